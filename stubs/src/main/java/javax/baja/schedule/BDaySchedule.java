/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.schedule;

import java.util.Arrays;
import java.util.Comparator;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The time ranges of a day, kept in one simple value so that an edit reaches the schedule. */
public class BDaySchedule extends BStruct
{
  public static final Property times = newProperty(0, BTimeRanges.EMPTY, null);
  public static final Type TYPE = Sys.loadType(BDaySchedule.class);

  /** Adds a range from start to finish, in minutes of the day. */
  public void add(int startMinute, int finishMinute)
  {
    int[][] old = ((BTimeRanges) get(times)).ranges;
    int[][] now = Arrays.copyOf(old, old.length + 1);
    now[old.length] = new int[] {startMinute, finishMinute};
    Arrays.sort(now, Comparator.comparingInt(r -> r[0]));
    set(times, new BTimeRanges(now), null);
  }

  /** The ranges as {start, finish} pairs of minutes, earliest first. */
  public int[][] getTimesInOrder() { return ((BTimeRanges) get(times)).ranges; }

  @Override
  public Type getType() { return TYPE; }
}
