/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.serial;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSerialStopBits extends BFrozenEnum
{
  public static final BSerialStopBits stopBit1 = new BSerialStopBits(1);
  public static final BSerialStopBits stopBit2 = new BSerialStopBits(2);
  public static final BSerialStopBits DEFAULT = stopBit1;
  public static final Type TYPE = Sys.loadType(BSerialStopBits.class);

  private BSerialStopBits(int ordinal) { super(ordinal); }

  public static BSerialStopBits make(int ordinal) { return (BSerialStopBits) stopBit1.getRange().get(ordinal, false); }

  public static BSerialStopBits make(String tag) { return (BSerialStopBits) stopBit1.getRange().get(tag); }

  @Override
  public Type getType() { return TYPE; }
}
