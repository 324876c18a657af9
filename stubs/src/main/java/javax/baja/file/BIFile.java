/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;
import javax.baja.naming.BOrd;

/** A file of the station's file space. */
public interface BIFile
{
  String getFileName();
  /** The part after the last dot, or null when there is none. */
  String getExtension();
  boolean isDirectory();
  String getNavName();
  String getName();
  BOrd getNavOrd();
  BOrd getAbsoluteOrd();
  InputStream getInputStream() throws IOException;
}
