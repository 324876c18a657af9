/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

public final class BInteger extends BNumber
{
  public static final BInteger DEFAULT = new BInteger(0);
  public static final Type TYPE = Sys.loadType(BInteger.class);

  private final int v;

  private BInteger(int v) { this.v = v; }

  public static BInteger make(int v) { return new BInteger(v); }

  public int getInt() { return v; }

  @Override
  public double getNumber() { return v; }

  @Override
  public boolean equals(Object o) { return o instanceof BInteger && Integer.compare(((BInteger) o).v, v) == 0; }

  @Override
  public int hashCode() { return Integer.hashCode(v); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return String.valueOf(v); }
}
