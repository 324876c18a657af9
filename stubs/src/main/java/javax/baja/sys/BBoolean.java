/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

public final class BBoolean extends BSimple
{
  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);
  public static final BBoolean DEFAULT = FALSE;
  public static final Type TYPE = Sys.loadType(BBoolean.class);

  private final boolean v;

  private BBoolean(boolean v) { this.v = v; }

  public static BBoolean make(boolean v) { return v ? TRUE : FALSE; }

  public boolean getBoolean() { return v; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return String.valueOf(v); }
}
