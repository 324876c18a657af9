/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.control;

import javax.baja.status.BStatusEnum;
import javax.baja.sys.Action;
import javax.baja.sys.BEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A Enum point whose value is set by its set action. */
public class BEnumWritable extends BEnumPoint implements BIWritablePoint
{
  public static final Action set = newAction(0, null);
  public static final Type TYPE = Sys.loadType(BEnumWritable.class);

  public void set(BEnum v) { invoke(set, v, null); }

  public void doSet(BEnum v) { write(new BStatusEnum(v, javax.baja.status.BStatus.ok), null); }

  @Override
  public Type getType() { return TYPE; }
}
