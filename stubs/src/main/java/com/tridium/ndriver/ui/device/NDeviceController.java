/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.ui.device;

import javax.baja.workbench.mgr.MgrController;

/** The commands of a device manager. */
public class NDeviceController extends MgrController
{
  public NDeviceController(BNDeviceManager manager) { super(manager); }
}
