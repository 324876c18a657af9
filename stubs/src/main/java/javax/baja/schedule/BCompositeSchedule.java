/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.schedule;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A schedule made of the schedules it holds. */
public class BCompositeSchedule extends BAbstractSchedule
{
  public static final Type TYPE = Sys.loadType(BCompositeSchedule.class);

  public BAbstractSchedule[] getSchedules() { return getChildren(BAbstractSchedule.class); }

  @Override
  public Type getType() { return TYPE; }
}
