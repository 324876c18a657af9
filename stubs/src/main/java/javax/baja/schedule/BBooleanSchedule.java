/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.schedule;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A boolean schedule; its schedule holds a week schedule. */
public class BBooleanSchedule extends BAbstractSchedule
{
  public static final Property schedule = newProperty(0, weekComposite(), null);
  public static final Type TYPE = Sys.loadType(BBooleanSchedule.class);

  private static BCompositeSchedule weekComposite()
  {
    BCompositeSchedule c = new BCompositeSchedule();
    c.add("week", new BWeekSchedule());
    return c;
  }

  public BCompositeSchedule getSchedule() { return (BCompositeSchedule) get(schedule); }

  @Override
  public Type getType() { return TYPE; }
}
