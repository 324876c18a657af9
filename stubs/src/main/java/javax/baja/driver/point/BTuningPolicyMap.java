/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.driver.point;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A network's tuning policies: the default one and any added by name. */
public class BTuningPolicyMap extends BComponent
{
  public static final Property defaultPolicy = newProperty(0, new BTuningPolicy(), null);
  public static final Type TYPE = Sys.loadType(BTuningPolicyMap.class);

  public BTuningPolicy getDefaultPolicy() { return (BTuningPolicy) get(defaultPolicy); }
  public void setDefaultPolicy(BTuningPolicy v) { set(defaultPolicy, v, null); }

  @Override
  public Type getType() { return TYPE; }
}
