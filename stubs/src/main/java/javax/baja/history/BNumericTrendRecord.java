/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.history;

import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A numeric history record: time, value and status. */
public class BNumericTrendRecord extends BStruct implements java.io.Serializable
{
  /**
   * Niagara inherits timestamp, status and trend flags from a trend record base; this struct
   * declares its own.
   */
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);
  public static final Property value = newProperty(0, 0.0, null);
  public static final Property status = newProperty(0, BStatus.ok, null);
  public static final Type TYPE = Sys.loadType(BNumericTrendRecord.class);

  public BAbsTime getTimestamp() { return (BAbsTime) get(timestamp); }
  public double getValue() { return getDouble(value); }
  public BStatus getStatus() { return (BStatus) get(status); }

  public BNumericTrendRecord set(BAbsTime t, double v, BStatus s)
  {
    set(timestamp, t, null);
    setDouble(value, v, null);
    set(status, s, null);
    return this;
  }

  @Override
  public Type getType() { return TYPE; }
}
