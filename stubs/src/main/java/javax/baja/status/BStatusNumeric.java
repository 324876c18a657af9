/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.status;

import javax.baja.sys.BDouble;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStatusNumeric extends BStatusValue
{
  public static final Property value = newProperty(0, BDouble.make(0), null);
  public static final Type TYPE = Sys.loadType(BStatusNumeric.class);

  public BStatusNumeric() {}

  public BStatusNumeric(double v) { this(v, BStatus.ok); }

  public BStatusNumeric(double v, BStatus s)
  {
    setValue(v);
    setStatus(s);
  }

  public double getValue() { return ((BDouble) get(value)).getDouble(); }

  public void setValue(double v) { set(value, BDouble.make(v), null); }

  public double getDouble() { return getValue(); }

  @Override
  public Type getType() { return TYPE; }
}
