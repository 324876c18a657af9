/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.status;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStatusEnum extends BStatusValue
{
  public static final Property value = newProperty(0, BDynamicEnum.DEFAULT, null);
  public static final Type TYPE = Sys.loadType(BStatusEnum.class);

  public BStatusEnum() {}

  public BStatusEnum(BEnum v) { this(v, BStatus.ok); }

  public BStatusEnum(BEnum v, BStatus s)
  {
    setValue(v);
    setStatus(s);
  }

  public BEnum getValue() { return (BEnum) get(value); }

  public void setValue(BEnum v) { set(value, v, null); }

  public BEnum getEnum() { return getValue(); }

  @Override
  public Type getType() { return TYPE; }
}
