/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

public final class BLong extends BNumber
{
  public static final BLong DEFAULT = new BLong(0L);
  public static final Type TYPE = Sys.loadType(BLong.class);

  private final long v;

  private BLong(long v) { this.v = v; }

  public static BLong make(long v) { return new BLong(v); }

  public long getLong() { return v; }

  @Override
  public double getNumber() { return v; }

  @Override
  public boolean equals(Object o) { return o instanceof BLong && Long.compare(((BLong) o).v, v) == 0; }

  @Override
  public int hashCode() { return Long.hashCode(v); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return String.valueOf(v); }
}
