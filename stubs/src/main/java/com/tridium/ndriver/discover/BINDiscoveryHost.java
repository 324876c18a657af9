/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.discover;

import javax.baja.naming.BOrd;

/** A component that runs discovery jobs. */
public interface BINDiscoveryHost
{
  BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception;

  BNDiscoveryPreferences getDiscoveryPreferences();

  BOrd submitDiscoveryJob(BNDiscoveryPreferences prefs);
}
