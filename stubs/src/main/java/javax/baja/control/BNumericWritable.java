/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.control;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BDouble;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A Numeric point whose value is set by its set action. */
public class BNumericWritable extends BNumericPoint implements BIWritablePoint
{
  public static final Action set = newAction(0, null);
  public static final Type TYPE = Sys.loadType(BNumericWritable.class);

  public void set(BDouble v) { invoke(set, v, null); }

  public void doSet(BDouble v) { write(new BStatusNumeric(v.getDouble(), javax.baja.status.BStatus.ok), null); }

  @Override
  public Type getType() { return TYPE; }
}
