/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.control;

import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBooleanPoint extends BControlPoint
{
  public static final Property out = newProperty(1, new BStatusBoolean(), null);
  public static final Type TYPE = Sys.loadType(BBooleanPoint.class);

  public BStatusBoolean getOut() { return (BStatusBoolean) get(out); }
  public void setOut(BStatusBoolean v) { set(out, v, null); }

  @Override
  public BStatusValue getOutStatusValue() { return getOut(); }

  @Override
  public Type getType() { return TYPE; }
}
