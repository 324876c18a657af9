/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.discover;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** What a discovery asks for; doNotAskAgain skips the dialog. The running job is set on it. */
public class BNDiscoveryPreferences extends BStruct
{
  public static final Property doNotAskAgain = newProperty(0, false, null);
  public static final Type TYPE = Sys.loadType(BNDiscoveryPreferences.class);

  private BNDiscoveryJob job;

  public boolean getDoNotAskAgain() { return getBoolean(doNotAskAgain); }
  public void setDoNotAskAgain(boolean v) { setBoolean(doNotAskAgain, v, null); }

  public BNDiscoveryJob getJob() { return job; }
  public void setJob(BNDiscoveryJob job) { this.job = job; }

  public Type getDiscoveryLeafType() { return null; }

  @Override
  public Type getType() { return TYPE; }
}
