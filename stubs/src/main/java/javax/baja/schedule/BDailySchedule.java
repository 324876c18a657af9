/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.schedule;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** One day of a week schedule. */
public class BDailySchedule extends BStruct
{
  public static final Property day = newProperty(0, new BDaySchedule(), null);
  public static final Type TYPE = Sys.loadType(BDailySchedule.class);

  public BDaySchedule getDay() { return (BDaySchedule) get(day); }

  @Override
  public Type getType() { return TYPE; }
}
