/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A folder on disk, named by its ord. */
public class BDirectory extends BDataFile implements BIDirectory
{
  public static final Type TYPE = Sys.loadType(BDirectory.class);

  public BDirectory(File file, BOrd ord) { super(file, ord); }

  @Override
  public BIFile[] listFiles()
  {
    File[] files = file.listFiles();
    if (files == null) return new BIFile[0];
    Arrays.sort(files, Comparator.comparing(f -> f.getName().toLowerCase()));
    String base = getNavOrd().toString();
    BIFile[] res = new BIFile[files.length];
    for (int i = 0; i < files.length; i++)
    {
      BOrd o = BOrd.make(base + (base.endsWith("/") || base.endsWith("^") ? "" : "/") + files[i].getName());
      res[i] = files[i].isDirectory() ? new BDirectory(files[i], o) : new BDataFile(files[i], o);
    }
    return res;
  }

  @Override
  public boolean isDirectory() { return true; }

  @Override
  public String getExtension() { return null; }

  @Override
  public InputStream getInputStream() throws IOException { throw new IOException("a folder has no content"); }

  @Override
  public Type getType() { return TYPE; }
}
