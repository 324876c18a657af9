/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.serial;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSerialDataBits extends BFrozenEnum
{
  public static final BSerialDataBits dataBits8 = new BSerialDataBits(8);
  public static final BSerialDataBits dataBits7 = new BSerialDataBits(7);
  public static final BSerialDataBits dataBits6 = new BSerialDataBits(6);
  public static final BSerialDataBits dataBits5 = new BSerialDataBits(5);
  public static final BSerialDataBits DEFAULT = dataBits8;
  public static final Type TYPE = Sys.loadType(BSerialDataBits.class);

  private BSerialDataBits(int ordinal) { super(ordinal); }

  public static BSerialDataBits make(int ordinal) { return (BSerialDataBits) dataBits8.getRange().get(ordinal, false); }

  public static BSerialDataBits make(String tag) { return (BSerialDataBits) dataBits8.getRange().get(tag); }

  @Override
  public Type getType() { return TYPE; }
}
