/*
 * Device-manager controller shared by the serial and TCP EXOline managers. It adds discovery to
 * the inherited command set and otherwise defers to NDeviceController.
 */
package com.galterel.EXOlineDriver.ui.device;

import com.tridium.ndriver.ui.NMgrControllerUtil;
import com.tridium.ndriver.ui.device.BNDeviceManager;
import com.tridium.ndriver.ui.device.NDeviceController;

import javax.baja.sys.Context;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.MgrController;

public class EXOlineDeviceController extends NDeviceController
{
  public EXOlineDeviceController(BNDeviceManager manager)
  {
    super(manager);
  }

  public CommandArtifact doDiscover(Context cx)
      throws Exception {
    // Discovery runs through the n-driver utility against the owning manager.
    return NMgrControllerUtil.doDiscover(getManager(), cx);
  }

  /**
   * Very Simple.
   * Just make sure our Manager supports Discovery via the NMgrControllerUtil
   */
  protected MgrController.IMgrCommand[] makeCommands()
  {
    // The inherited commands pass through NMgrControllerUtil, which combines them with discovery
    // support for this manager.
    return NMgrControllerUtil.makeCommands(super.makeCommands(), (BNDeviceManager) getManager());
  }

  public void updateCommands() {
      super.updateCommands();
  }

  public CommandArtifact doAdd(Context cx) throws Exception {
      return super.doAdd(cx);
  }

  public CommandArtifact doNew(Context cx) throws Exception {
      return super.doNew(cx);    
  }

  public CommandArtifact doEdit(Context cx) throws Exception {
      return super.doEdit(cx);
  }
}
