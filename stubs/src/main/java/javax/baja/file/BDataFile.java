/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A file on disk, named by its ord. */
public class BDataFile extends BObject implements BIFile
{
  public static final Type TYPE = Sys.loadType(BDataFile.class);

  protected final File file;
  private final BOrd ord;

  /**
   * Takes a java.io.File and an ord here; Niagara's data file is built on a file store instead.
   */
  public BDataFile(File file, BOrd ord)
  {
    this.file = file;
    this.ord = ord;
  }

  @Override
  public String getFileName() { return file.getName(); }

  @Override
  public String getExtension()
  {
    int i = file.getName().lastIndexOf('.');
    return i < 0 ? null : file.getName().substring(i + 1);
  }

  @Override
  public boolean isDirectory() { return false; }

  @Override
  public String getNavName() { return file.getName(); }

  @Override
  public String getName() { return file.getName(); }

  @Override
  public BOrd getNavOrd() { return ord; }

  @Override
  public BOrd getAbsoluteOrd() { return ord; }

  @Override
  public InputStream getInputStream() throws IOException { return new FileInputStream(file); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return ord.toString(); }
}
