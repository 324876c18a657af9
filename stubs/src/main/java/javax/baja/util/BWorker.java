/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A component that owns a Worker thread while it runs. */
public abstract class BWorker extends BComponent
{
  public static final Type TYPE = Sys.loadType(BWorker.class);

  public abstract Worker getWorker();

  @Override
  public void started() throws Exception { getWorker().start(getType().getTypeName() + ":" + getName()); }

  @Override
  public void stopped() throws Exception { getWorker().stop(); }

  @Override
  public Type getType() { return TYPE; }
}
