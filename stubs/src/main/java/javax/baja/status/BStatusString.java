/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.status;

import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStatusString extends BStatusValue
{
  public static final Property value = newProperty(0, BString.make(""), null);
  public static final Type TYPE = Sys.loadType(BStatusString.class);

  public BStatusString() {}

  public BStatusString(String v) { this(v, BStatus.ok); }

  public BStatusString(String v, BStatus s)
  {
    setValue(v);
    setStatus(s);
  }

  public String getValue() { return ((BString) get(value)).getString(); }

  public void setValue(String v) { set(value, BString.make(v), null); }

  public String getString() { return getValue(); }

  @Override
  public Type getType() { return TYPE; }
}
