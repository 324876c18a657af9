/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.driver;

import javax.baja.status.BStatus;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;

/** A device of a network. ping() calls postPing(); pingOk and pingFail set it up or down. */
public abstract class BDevice extends BComponent
{
  public static final Property status = newProperty(3, BStatus.ok, null);
  public static final Property enabled = newProperty(0, true, null);
  public static final Property faultCause = newProperty(3, "", null);
  public static final Type TYPE = Sys.loadType(BDevice.class);

  private volatile boolean down;

  public BStatus getStatus() { return (BStatus) get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  public abstract Type getNetworkType();

  public BDeviceNetwork getNetwork()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BDeviceNetwork)) p = p.getParent();
    return (BDeviceNetwork) p;
  }

  @Override
  protected void frameworkStarted() { updateStatus(); }

  public boolean isDown() { return down; }

  public void ping() { postPing(); }

  protected abstract IFuture postPing();

  public void doPing() {}

  public void pingOk()
  {
    down = false;
    setFaultCause("");
    updateStatus();
  }

  public void pingFail(String cause)
  {
    down = true;
    setFaultCause(cause);
    updateStatus();
  }

  /** disabled when not enabled, down after a failed ping, otherwise ok unless in fault. */
  public void updateStatus()
  {
    if (!getEnabled()) setStatus(BStatus.disabled);
    else if (down) setStatus(BStatus.down);
    else if (!getStatus().isFault()) setStatus(BStatus.ok);
  }

  @Override
  public Type getType() { return TYPE; }
}
