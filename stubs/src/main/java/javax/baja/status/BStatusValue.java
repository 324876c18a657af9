/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.status;

import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A value with a status. Subclasses declare the value slot. */
public class BStatusValue extends BStruct
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public static final Type TYPE = Sys.loadType(BStatusValue.class);

  public BStatus getStatus() { return (BStatus) get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  /** The slot named value, which every kind declares. */
  public Property getValueProperty() { return getProperty("value"); }

  public BValue getValueValue() { return get(getValueProperty()); }

  public void setValueValue(BValue v) { set(getValueProperty(), v, null); }

  public BValue getNvalue() { return getValueValue(); }

  public String valueToString(javax.baja.sys.Context cx) { return String.valueOf(getValueValue()); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return getValueValue() + " " + getStatus(); }
}
