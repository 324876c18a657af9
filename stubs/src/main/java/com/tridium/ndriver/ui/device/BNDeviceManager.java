/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.ui.device;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;

/** The device manager of a driver network: rows are the network's devices. */
public abstract class BNDeviceManager extends BAbstractManager
{
  public static final Type TYPE = Sys.loadType(BNDeviceManager.class);

  @Override
  public Type getType() { return TYPE; }
}
