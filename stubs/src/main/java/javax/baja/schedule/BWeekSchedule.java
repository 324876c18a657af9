/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.schedule;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Seven days of time ranges. */
public class BWeekSchedule extends BAbstractSchedule
{
  public static final Property sunday = newProperty(0, new BDailySchedule(), null);
  public static final Property monday = newProperty(0, new BDailySchedule(), null);
  public static final Property tuesday = newProperty(0, new BDailySchedule(), null);
  public static final Property wednesday = newProperty(0, new BDailySchedule(), null);
  public static final Property thursday = newProperty(0, new BDailySchedule(), null);
  public static final Property friday = newProperty(0, new BDailySchedule(), null);
  public static final Property saturday = newProperty(0, new BDailySchedule(), null);
  public static final Type TYPE = Sys.loadType(BWeekSchedule.class);

  public BDailySchedule getSunday() { return (BDailySchedule) get(sunday); }
  public BDailySchedule getMonday() { return (BDailySchedule) get(monday); }
  public BDailySchedule getTuesday() { return (BDailySchedule) get(tuesday); }
  public BDailySchedule getWednesday() { return (BDailySchedule) get(wednesday); }
  public BDailySchedule getThursday() { return (BDailySchedule) get(thursday); }
  public BDailySchedule getFriday() { return (BDailySchedule) get(friday); }
  public BDailySchedule getSaturday() { return (BDailySchedule) get(saturday); }

  @Override
  public Type getType() { return TYPE; }
}
