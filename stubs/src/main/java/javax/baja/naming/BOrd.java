/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.naming;

import java.io.File;
import javax.baja.file.BDirectory;
import javax.baja.file.BDataFile;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A name for an object. "file:^a/b" resolves to a file or folder under the station home. */
public final class BOrd extends BSimple
{
  public static final BOrd NULL = new BOrd("null");
  public static final BOrd DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BOrd.class);

  private final String ord;

  private BOrd(String ord) { this.ord = ord; }

  public static BOrd make(String ord) { return new BOrd(ord); }

  public boolean isNull() { return "null".equals(ord); }

  /** Resolves a file ord or the ord of a submitted job; any other cannot be resolved here. */
  public BObject get()
  {
    if (ord.startsWith("job:") && javax.baja.job.BJob.lookup(ord) != null) return javax.baja.job.BJob.lookup(ord);
    if (!ord.startsWith("file:")) throw new UnresolvedException(ord);
    String path = ord.substring(5);
    File f = path.startsWith("^") ? new File(Sys.getStationHome(), path.substring(1)) : new File(path);
    if (!f.exists()) throw new UnresolvedException(ord);
    return f.isDirectory() ? new BDirectory(f, this) : new BDataFile(f, this);
  }

  @Override
  public boolean equals(Object o) { return o instanceof BOrd && ((BOrd) o).ord.equals(ord); }

  @Override
  public int hashCode() { return ord.hashCode(); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return ord; }
}
