/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.status;

import javax.baja.sys.BBoolean;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStatusBoolean extends BStatusValue
{
  public static final Property value = newProperty(0, BBoolean.make(false), null);
  public static final Type TYPE = Sys.loadType(BStatusBoolean.class);

  public BStatusBoolean() {}

  public BStatusBoolean(boolean v) { this(v, BStatus.ok); }

  public BStatusBoolean(boolean v, BStatus s)
  {
    setValue(v);
    setStatus(s);
  }

  public boolean getValue() { return ((BBoolean) get(value)).getBoolean(); }

  public void setValue(boolean v) { set(value, BBoolean.make(v), null); }

  public boolean getBoolean() { return getValue(); }

  @Override
  public Type getType() { return TYPE; }
}
