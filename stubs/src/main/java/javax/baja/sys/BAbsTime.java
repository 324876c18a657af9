/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/** A point in time, in the machine's time zone. */
public final class BAbsTime extends BSimple
{
  public static final BAbsTime NULL = new BAbsTime(0);
  public static final BAbsTime DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BAbsTime.class);

  private final long millis;

  private BAbsTime(long millis) { this.millis = millis; }

  public static BAbsTime make() { return now(); }

  public static BAbsTime now() { return new BAbsTime(System.currentTimeMillis()); }

  public static BAbsTime make(long millis) { return new BAbsTime(millis); }

  public static BAbsTime make(int year, BMonth month, int day, int hour, int minute)
  {
    return make(year, month, day, hour, minute, 0);
  }

  public static BAbsTime make(int year, BMonth month, int day, int hour, int minute, int second)
  {
    LocalDateTime t = LocalDateTime.of(year, month.getOrdinal() + 1, day, hour, minute, second);
    return new BAbsTime(t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
  }

  /**
   * Date and time fields are read in the machine's default zone, whereas Niagara's BAbsTime
   * carries its own time zone and reads them in that zone.
   */
  private LocalDateTime local() { return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()); }

  public long getMillis() { return millis; }
  public boolean isNull() { return millis == 0; }
  public int getYear() { return local().getYear(); }
  public BMonth getMonth() { return BMonth.make(local().getMonthValue() - 1); }
  public int getDay() { return local().getDayOfMonth(); }
  public int getHour() { return local().getHour(); }
  public int getMinute() { return local().getMinute(); }
  public BAbsTime add(BRelTime r) { return new BAbsTime(millis + r.getMillis()); }
  public String toDateString() { return local().format(DateTimeFormatter.ISO_LOCAL_DATE); }
  public String toDateString(Context cx) { return toDateString(); }
  public String toTimeString() { return local().format(DateTimeFormatter.ofPattern("HH:mm:ss")); }
  public String toTimeString(Context cx) { return toTimeString(); }

  @Override
  public boolean equals(Object o) { return o instanceof BAbsTime && ((BAbsTime) o).millis == millis; }

  @Override
  public int hashCode() { return Long.hashCode(millis); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return isNull() ? "null" : toDateString() + " " + toTimeString(); }
}
