/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.control;

import javax.baja.status.BStatusString;
import javax.baja.sys.Action;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A String point whose value is set by its set action. */
public class BStringWritable extends BStringPoint implements BIWritablePoint
{
  public static final Action set = newAction(0, null);
  public static final Type TYPE = Sys.loadType(BStringWritable.class);

  public void set(BString v) { invoke(set, v, null); }

  public void doSet(BString v) { write(new BStatusString(v.getString(), javax.baja.status.BStatus.ok), null); }

  @Override
  public Type getType() { return TYPE; }
}
