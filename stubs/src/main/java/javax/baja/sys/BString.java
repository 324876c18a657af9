/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

public final class BString extends BSimple
{
  public static final BString DEFAULT = new BString("");
  public static final Type TYPE = Sys.loadType(BString.class);

  private final String v;

  private BString(String v) { this.v = v; }

  public static BString make(String v) { return new BString(v); }

  public String getString() { return v; }

  @Override
  public boolean equals(Object o) { return o instanceof BString && ((BString) o).v.equals(v); }

  @Override
  public int hashCode() { return v.hashCode(); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return v; }
}
