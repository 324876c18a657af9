/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.control;

import javax.baja.driver.point.BReadWriteMode;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** What joins a control point to a driver. */
public abstract class BAbstractProxyExt extends BComponent
{
  public static final Type TYPE = Sys.loadType(BAbstractProxyExt.class);

  public void readSubscribed(Context cx) {}

  public void readUnsubscribed(Context cx) {}

  public BReadWriteMode getMode() { return BReadWriteMode.readonly; }

  /** Called with the point's new value when the point is written. */
  public void pointWritten(BStatusValue v, Context cx) {}

  @Override
  public Type getType() { return TYPE; }
}
