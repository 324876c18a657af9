/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.file;

/** A folder of the station's file space. */
public interface BIDirectory extends BIFile
{
  /** The folder's entries in name order, case ignored. */
  BIFile[] listFiles();
}
