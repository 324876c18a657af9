/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.util;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;

/** An action call to run later: run() calls the component's do-method directly. */
public class Invocation implements Runnable
{
  private final BComponent target;
  private final Action action;
  private final BValue arg;
  private final Context cx;

  public Invocation(BComponent target, Action action, BValue arg, Context cx)
  {
    this.target = target;
    this.action = action;
    this.arg = arg;
    this.cx = cx;
  }

  @Override
  public void run() { target.doInvoke(action, arg, cx); }
}
