/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.status;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Status bits of a value or a component. */
public final class BStatus extends BSimple
{
  public static final int DISABLED = 0x01;
  public static final int FAULT = 0x02;
  public static final int DOWN = 0x04;
  public static final int STALE = 0x10;
  public static final int NULL = 0x40;

  public static final BStatus ok = new BStatus(0);
  public static final BStatus disabled = new BStatus(DISABLED);
  public static final BStatus fault = new BStatus(FAULT);
  public static final BStatus down = new BStatus(DOWN);
  public static final BStatus stale = new BStatus(STALE);
  public static final BStatus nullStatus = new BStatus(NULL);
  public static final BStatus DEFAULT = ok;
  public static final Type TYPE = Sys.loadType(BStatus.class);

  private final int bits;

  private BStatus(int bits) { this.bits = bits; }

  public static BStatus make(int bits) { return new BStatus(bits); }

  public int getBits() { return bits; }
  public boolean isOk() { return (bits & (DISABLED | FAULT | DOWN | STALE)) == 0; }
  public boolean isNull() { return (bits & NULL) != 0; }
  public boolean isFault() { return (bits & FAULT) != 0; }
  public boolean isDown() { return (bits & DOWN) != 0; }
  public boolean isDisabled() { return (bits & DISABLED) != 0; }
  public boolean isStale() { return (bits & STALE) != 0; }
  public boolean isValid() { return isOk() && !isNull(); }

  @Override
  public boolean equals(Object o) { return o instanceof BStatus && ((BStatus) o).bits == bits; }

  @Override
  public int hashCode() { return bits; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString()
  {
    if (bits == 0) return "{ok}";
    StringBuilder sb = new StringBuilder("{");
    // Set bits whose name here is empty, and any bit above these seven, are left out of the text,
    // whereas Niagara's BStatus names each status bit it defines.
    String[] names = {"disabled", "fault", "down", "", "stale", "", "null"};
    for (int i = 0; i < names.length; i++) if ((bits & (1 << i)) != 0 && !names[i].isEmpty()) sb.append(sb.length() > 1 ? "," : "").append(names[i]);
    return sb.append('}').toString();
  }
}
