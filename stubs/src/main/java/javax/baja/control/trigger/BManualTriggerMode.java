/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.control.trigger;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A trigger that fires only when asked to. */
public class BManualTriggerMode extends BSimple
{
  public static final BManualTriggerMode DEFAULT = new BManualTriggerMode();
  public static final Type TYPE = Sys.loadType(BManualTriggerMode.class);

  public static BManualTriggerMode make() { return DEFAULT; }

  @Override
  public boolean equals(Object o) { return o instanceof BManualTriggerMode; }

  @Override
  public int hashCode() { return 1; }

  @Override
  public Type getType() { return TYPE; }
}
