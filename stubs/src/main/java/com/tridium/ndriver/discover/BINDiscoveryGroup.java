/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.discover;

/** A discovery object that holds others. */
public interface BINDiscoveryGroup extends BINDiscoveryObject
{
  BINDiscoveryObject[] getDiscoveryObjects();
}
