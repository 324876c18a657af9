/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** A duration in milliseconds. */
public final class BRelTime extends BSimple
{
  public static final BRelTime DEFAULT = new BRelTime(0);
  public static final Type TYPE = Sys.loadType(BRelTime.class);

  private final long millis;

  private BRelTime(long millis) { this.millis = millis; }

  public static BRelTime make(long millis) { return new BRelTime(millis); }

  public static BRelTime makeMinutes(int m) { return new BRelTime(m * 60000L); }

  public long getMillis() { return millis; }

  @Override
  public boolean equals(Object o) { return o instanceof BRelTime && ((BRelTime) o).millis == millis; }

  @Override
  public int hashCode() { return Long.hashCode(millis); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return millis + "ms"; }
}
