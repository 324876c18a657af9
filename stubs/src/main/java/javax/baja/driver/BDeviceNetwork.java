/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.driver;

import java.util.ArrayList;
import java.util.List;
import javax.baja.driver.ping.BPingMonitor;
import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.license.FeatureNotLicensedException;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A network of devices. Its start asks for its licence feature: on refusal it goes to fault with
 * cause "unlicensed" and nothing more is started; otherwise it starts its comm and ping monitor.
 */
public abstract class BDeviceNetwork extends BComponent
{
  public static final Property status = newProperty(3, BStatus.ok, null);
  public static final Property enabled = newProperty(0, true, null);
  public static final Property faultCause = newProperty(3, "", null);
  public static final Property monitor = newProperty(0, new BPingMonitor(), null);
  public static final Property tuningPolicies = newProperty(0, new BTuningPolicyMap(), null);
  public static final Type TYPE = Sys.loadType(BDeviceNetwork.class);

  private volatile boolean licensed;

  public BStatus getStatus() { return (BStatus) get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }
  public BPingMonitor getMonitor() { return (BPingMonitor) get(monitor); }
  public BTuningPolicyMap getTuningPolicies() { return (BTuningPolicyMap) get(tuningPolicies); }

  public abstract Type getDeviceType();

  public abstract Type getDeviceFolderType();

  /** The devices under this network and its folders. */
  public BDevice[] getDevices()
  {
    List<BDevice> l = new ArrayList<>();
    collect(this, l);
    return l.toArray(new BDevice[0]);
  }

  private static void collect(BComponent c, List<BDevice> l)
  {
    for (BComponent child : c.getChildComponents())
    {
      if (child instanceof BDevice) l.add((BDevice) child);
      else if (!(child instanceof BDeviceNetwork)) collect(child, l);
    }
  }

  @Override
  protected void frameworkStarted() throws Exception
  {
    try
    {
      getLicenseFeature();
      licensed = true;
    }
    catch (FeatureNotLicensedException e)
    {
      licensed = false;
      setFaultCause("unlicensed");
      setStatus(BStatus.fault);
      return;
    }
    startNetwork();
  }

  @Override
  public void stopped() throws Exception { getMonitor().stop(); }

  /** Runs once the licence is granted. */
  protected void startNetwork() throws Exception { getMonitor().start(this); }

  public void updateStatus()
  {
    if (!licensed && isRunning()) setStatus(BStatus.fault);
    else setStatus(getEnabled() ? BStatus.ok : BStatus.disabled);
  }

  @Override
  public Type getType() { return TYPE; }
}
