/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/** A folder of devices in a network. */
public class BNDeviceFolder extends BFolder
{
  public static final Type TYPE = Sys.loadType(BNDeviceFolder.class);

  @Override
  public Type getType() { return TYPE; }
}
