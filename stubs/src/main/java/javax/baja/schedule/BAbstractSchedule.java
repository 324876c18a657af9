/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.schedule;

import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A schedule. An edit anywhere inside the outermost schedule stamps its lastModified. */
public abstract class BAbstractSchedule extends BComponent
{
  public static final Property status = newProperty(3, BStatus.ok, null);
  public static final Property lastModified = newProperty(3, BAbsTime.NULL, null);
  public static final Type TYPE = Sys.loadType(BAbstractSchedule.class);

  public BStatus getStatus() { return (BStatus) get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }
  public BAbsTime getLastModified() { return (BAbsTime) get(lastModified); }

  @Override
  public void changed(Property p, Context cx)
  {
    if (p.equals(lastModified) || p.equals(status)) return;
    BAbstractSchedule root = this;
    for (BComplex c = getParent(); c != null; c = c.getParent())
      if (c instanceof BAbstractSchedule) root = (BAbstractSchedule) c;
    root.set(lastModified, BAbsTime.make(Math.max(System.currentTimeMillis(), root.getLastModified().getMillis() + 1)), cx);
  }

  @Override
  public Type getType() { return TYPE; }
}
