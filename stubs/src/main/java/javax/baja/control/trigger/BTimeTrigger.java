/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.control.trigger;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BSimple;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 * Fires its fireTrigger topic; links carry it to actions. The stand-in keeps the mode and the
 * next trigger time and fires when told to (fire(fireTrigger, null, cx)).
 */
public class BTimeTrigger extends BComponent
{
  public static final Property triggerMode = newProperty(0, BManualTriggerMode.DEFAULT, null);
  public static final Property nextTrigger = newProperty(1, BAbsTime.NULL, null);
  public static final Topic fireTrigger = newTopic(0, null);
  public static final Type TYPE = Sys.loadType(BTimeTrigger.class);

  public BTimeTrigger() {}

  public BTimeTrigger(BSimple mode) { set(triggerMode, mode, null); }

  public BAbsTime getNextTrigger() { return (BAbsTime) get(nextTrigger); }

  @Override
  public Type getType() { return TYPE; }
}
