/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.point;

import javax.baja.control.BAbstractProxyExt;
import javax.baja.control.BControlPoint;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComplex;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A driver's proxy ext: readOk puts the read value, with its status, on the point's out and sets
 * the ext ok; readFail puts the point in
 * fault with the cause; a write to the point calls write(cx) when the mode allows writing.
 */
public abstract class BNProxyExt extends BAbstractProxyExt
{
  public static final Property status = newProperty(3, BStatus.ok, null);
  public static final Property faultCause = newProperty(3, "", null);
  public static final Property enabled = newProperty(0, true, null);
  public static final Property readValue = newProperty(3, new BStatusNumeric(), null);
  public static final Property writeValue = newProperty(3, new BStatusNumeric(), null);
  public static final Type TYPE = Sys.loadType(BNProxyExt.class);

  public BStatus getStatus() { return (BStatus) get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }
  public BStatusValue getReadValue() { return (BStatusValue) get(readValue); }
  public void setReadValue(BStatusValue v) { set(readValue, v, null); }
  public BStatusValue getWriteValue() { return (BStatusValue) get(writeValue); }
  public void setWriteValue(BStatusValue v) { set(writeValue, v, null); }

  public BControlPoint getParentPoint() { return (BControlPoint) getParent(); }

  public BDevice getDevice()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BDevice)) p = p.getParent();
    return (BDevice) p;
  }

  public BDeviceNetwork getNetwork() { return getDevice() == null ? null : getDevice().getNetwork(); }

  public BNPointDeviceExt getDeviceExt()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BNPointDeviceExt)) p = p.getParent();
    return (BNPointDeviceExt) p;
  }

  public abstract Type getDeviceExtType();

  public BPollFrequency getPollFrequency() { return BPollFrequency.normal; }

  public boolean write(Context cx) { return false; }

  public void facetsChanged(Slot slot, Context cx) {}

  public void readOk(BStatusValue v)
  {
    setReadValue((BStatusValue) v.newCopy());
    BStatusValue out = getParentPoint().getOutStatusValue();
    // The read value goes to out unchanged; Niagara's proxy ext first converts it through its
    // conversion and device facets.
    out.setValueValue(v.getValueValue().newCopy());
    out.setStatus(v.getStatus());
    setFaultCause("");
    setStatus(BStatus.ok);
  }

  public void readFail(String cause)
  {
    setFaultCause(cause == null ? "" : cause);
    setStatus(BStatus.fault);
    if (getParentPoint() != null) getParentPoint().getOutStatusValue().setStatus(BStatus.fault);
  }

  public void writeOk(BStatusValue v)
  {
    setFaultCause("");
    setStatus(BStatus.ok);
  }

  public void writeFail(String cause)
  {
    setFaultCause(cause == null ? "" : cause);
    setStatus(BStatus.fault);
  }

  /** Fault while the device is down or disabled; otherwise as the last read or write left it. */
  public void updateStatus()
  {
    BDevice d = getDevice();
    if (d != null && !d.getStatus().isOk() && getStatus().isOk()) setStatus(BStatus.fault);
  }

  @Override
  public void pointWritten(BStatusValue v, Context cx)
  {
    setWriteValue((BStatusValue) v.newCopy());
    if (getMode() != BReadWriteMode.readonly) write(cx);
  }

  @Override
  public Type getType() { return TYPE; }
}
