/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.driver.util;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** How often a pollable is polled: fast every second, normal every 5 s, slow every 30 s. */
public final class BPollFrequency extends BFrozenEnum
{
  public static final BPollFrequency fast = new BPollFrequency(0);
  public static final BPollFrequency normal = new BPollFrequency(1);
  public static final BPollFrequency slow = new BPollFrequency(2);
  public static final BPollFrequency DEFAULT = normal;
  public static final Type TYPE = Sys.loadType(BPollFrequency.class);

  private BPollFrequency(int ordinal) { super(ordinal); }

  public static BPollFrequency make(int ordinal) { return (BPollFrequency) normal.getRange().get(ordinal, false); }

  public static BPollFrequency make(String tag) { return (BPollFrequency) normal.getRange().get(tag); }

  public long getInterval() { return new long[] {1000, 5000, 30000}[getOrdinal()]; }

  @Override
  public Type getType() { return TYPE; }
}
