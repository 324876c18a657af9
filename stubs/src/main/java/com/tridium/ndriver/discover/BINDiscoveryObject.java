/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.discover;

/** Something a discovery finds: a group or a leaf. */
public interface BINDiscoveryObject
{
}
