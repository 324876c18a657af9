/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

public final class BDouble extends BNumber
{
  public static final BDouble DEFAULT = new BDouble(0.0);
  public static final Type TYPE = Sys.loadType(BDouble.class);

  private final double v;

  private BDouble(double v) { this.v = v; }

  public static BDouble make(double v) { return new BDouble(v); }

  public double getDouble() { return v; }

  @Override
  public double getNumber() { return v; }

  @Override
  public boolean equals(Object o) { return o instanceof BDouble && Double.compare(((BDouble) o).v, v) == 0; }

  @Override
  public int hashCode() { return Double.hashCode(v); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return String.valueOf(v); }
}
