/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.point;

import com.tridium.ndriver.discover.BINDiscoveryHost;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryJob;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A device's points, with the discovery that finds them. */
public abstract class BNPointDeviceExt extends BComponent implements BINDiscoveryHost
{
  public static final Property discoveryPreferences = newProperty(0, new BNDiscoveryPreferences(), null);
  public static final Type TYPE = Sys.loadType(BNPointDeviceExt.class);

  public BDevice getDevice()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BDevice)) p = p.getParent();
    return (BDevice) p;
  }

  public BDeviceNetwork getNetwork() { return getDevice() == null ? null : getDevice().getNetwork(); }

  public abstract Type getDeviceType();

  public abstract Type getPointFolderType();

  public abstract Type getProxyExtType();

  @Override
  public BNDiscoveryPreferences getDiscoveryPreferences() { return (BNDiscoveryPreferences) get(discoveryPreferences); }

  @Override
  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception
  {
    return new BINDiscoveryObject[0];
  }

  /** Runs a discovery job for the preferences; the ord names the job, which keeps what it found. */
  @Override
  public BOrd submitDiscoveryJob(BNDiscoveryPreferences prefs)
  {
    return new BNDiscoveryJob(this, prefs).submit(null);
  }

  @Override
  public Type getType() { return TYPE; }
}
