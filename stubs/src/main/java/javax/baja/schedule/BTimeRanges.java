/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.schedule;

import java.util.Arrays;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** An immutable list of {start, finish} minute pairs. */
public final class BTimeRanges extends BSimple
{
  public static final BTimeRanges EMPTY = new BTimeRanges(new int[0][]);
  public static final Type TYPE = Sys.loadType(BTimeRanges.class);

  final int[][] ranges;

  BTimeRanges(int[][] ranges) { this.ranges = ranges; }

  @Override
  public boolean equals(Object o) { return o instanceof BTimeRanges && Arrays.deepEquals(((BTimeRanges) o).ranges, ranges); }

  @Override
  public int hashCode() { return Arrays.deepHashCode(ranges); }

  @Override
  public Type getType() { return TYPE; }
}
