/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.control;

import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEnumPoint extends BControlPoint
{
  public static final Property out = newProperty(1, new BStatusEnum(), null);
  public static final Type TYPE = Sys.loadType(BEnumPoint.class);

  public BStatusEnum getOut() { return (BStatusEnum) get(out); }
  public void setOut(BStatusEnum v) { set(out, v, null); }

  @Override
  public BStatusValue getOutStatusValue() { return getOut(); }

  @Override
  public Type getType() { return TYPE; }
}
