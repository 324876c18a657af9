/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.discover;

import javax.baja.job.BJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Asks a discovery host for its objects, with the preferences' job set, and keeps them. */
public class BNDiscoveryJob extends BJob
{
  public static final Type TYPE = Sys.loadType(BNDiscoveryJob.class);

  private final BINDiscoveryHost host;
  private final BNDiscoveryPreferences prefs;
  private BINDiscoveryObject[] objects = new BINDiscoveryObject[0];

  public BNDiscoveryJob() { this(null, null); }

  public BNDiscoveryJob(BINDiscoveryHost host, BNDiscoveryPreferences prefs)
  {
    this.host = host;
    this.prefs = prefs;
  }

  public BINDiscoveryObject[] getDiscoveryObjects() { return objects; }

  @Override
  public void doRun(Context cx) throws Exception
  {
    prefs.setJob(this);
    BINDiscoveryObject[] found = host.getDiscoveryObjects(prefs);
    objects = found != null ? found : new BINDiscoveryObject[0];
    setProgress(100);
  }

  @Override
  public Type getType() { return TYPE; }
}
