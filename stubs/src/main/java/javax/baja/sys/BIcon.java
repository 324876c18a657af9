/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** An icon, kept by its file names only: the stand-in draws nothing. */
public final class BIcon extends BSimple
{
  public static final Type TYPE = Sys.loadType(BIcon.class);

  private final String names;

  private BIcon(String names) { this.names = names; }

  public static BIcon std(String file) { return new BIcon("module://icons/x16/" + file); }

  public static BIcon make(BIcon base, BIcon badge) { return new BIcon(base.names + "|" + badge.names); }

  @Override
  public boolean equals(Object o) { return o instanceof BIcon && ((BIcon) o).names.equals(names); }

  @Override
  public int hashCode() { return names.hashCode(); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return names; }
}
