/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.control;

import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A Boolean point whose value is set by its set action. */
public class BBooleanWritable extends BBooleanPoint implements BIWritablePoint
{
  public static final Action set = newAction(0, null);
  public static final Type TYPE = Sys.loadType(BBooleanWritable.class);

  public void set(BBoolean v) { invoke(set, v, null); }

  public void doSet(BBoolean v) { write(new BStatusBoolean(v.getBoolean(), javax.baja.status.BStatus.ok), null); }

  @Override
  public Type getType() { return TYPE; }
}
