/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.ui;

import com.tridium.ndriver.discover.BINDiscoveryHost;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.ndriver.point.BNPointDeviceExt;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;
import javax.baja.workbench.mgr.BAbstractManager;

/** What a driver manager finds from its target: network, points ext, discovery host. */
public final class NMgrUtil
{
  private NMgrUtil() {}

  /** The network the target is in or is; null if none. */
  public static BDeviceNetwork getNetwork(BAbstractManager mgr)
  {
    for (BComplex c = mgr.getTarget(); c != null; c = c.getParent())
      if (c instanceof BDeviceNetwork) return (BDeviceNetwork) c;
    return null;
  }

  /** The points ext the target is in or is; null if none. */
  public static BNPointDeviceExt getDeviceExt(BAbstractManager mgr)
  {
    for (BComplex c = mgr.getTarget(); c != null; c = c.getParent())
      if (c instanceof BNPointDeviceExt) return (BNPointDeviceExt) c;
    return null;
  }

  /**
   * The component that discovers for the manager: the target when it is a discovery host with
   * preferences; for a folder, the nearest such host holding it.
   */
  public static BINDiscoveryHost getDiscoveryHost(BAbstractManager mgr)
  {
    for (BComplex c = mgr.getTarget(); c != null; c = c.getParent())
    {
      if (c instanceof BINDiscoveryHost && preferencesOf((BINDiscoveryHost) c) != null) return (BINDiscoveryHost) c;
      if (!(c instanceof BFolder)) break;
    }
    return null;
  }

  public static BNDiscoveryPreferences preferencesOf(BINDiscoveryHost host) { return host.getDiscoveryPreferences(); }

  /** The discovery host's preferences; null when the manager has no host. */
  public static BNDiscoveryPreferences getDiscoveryPreferences(BAbstractManager mgr)
  {
    BINDiscoveryHost host = getDiscoveryHost(mgr);
    return host == null ? null : preferencesOf(host);
  }

  /** The leaf type the host's preferences name; null when the manager has no discovery. */
  public static Type getDiscoveryLeafType(BAbstractManager mgr)
  {
    BNDiscoveryPreferences p = getDiscoveryPreferences(mgr);
    return p == null ? null : p.getDiscoveryLeafType();
  }

  /** A new instance of the network's device type; null when the target is in no network. */
  public static BComponent getDatabaseInstanceDefault(BAbstractManager mgr)
  {
    BDeviceNetwork n = getNetwork(mgr);
    return n == null || n.getDeviceType() == null ? null : (BComponent) n.getDeviceType().getInstance();
  }
}
