/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.control;

/** A point whose value can be set. */
public interface BIWritablePoint
{
}
