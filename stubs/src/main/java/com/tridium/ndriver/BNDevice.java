/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver;

import javax.baja.driver.BDevice;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A device of an BNNetwork. */
public abstract class BNDevice extends BDevice
{
  public static final Type TYPE = Sys.loadType(BNDevice.class);

  @Override
  public Type getType() { return TYPE; }
}
