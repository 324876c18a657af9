/*
 * Point controller for the alarm manager. It adds discovery commands to the inherited set and
 * delegates everything else to NPointController.
 */
package com.galterel.EXOlineDriver.ui.point.alarms;

import com.tridium.ndriver.ui.NMgrControllerUtil;
import com.tridium.ndriver.ui.point.BNPointManager;
import com.tridium.ndriver.ui.point.NPointController;

import javax.baja.sys.Context;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.MgrController;

public class EXOlineAlarmController extends NPointController
{
  public EXOlineAlarmController(BNPointManager manager)
  {
    super(manager);
  }
  public CommandArtifact doDiscover(Context cx)
      throws Exception {
    // Discovery is delegated to the n-driver utility for the owning alarm manager.
    return NMgrControllerUtil.doDiscover(getManager(), cx);
  }

  /**
   * Very Simple.
   * Just make sure our Manager supports Discovery via the NMgrControllerUtil
   */
  protected MgrController.IMgrCommand[] makeCommands()
  {
    // Wraps the inherited commands with discovery support through NMgrControllerUtil.
    return NMgrControllerUtil.makeCommands(super.makeCommands(), (BNPointManager) getManager());
  }
  public void updateCommands() {
      super.updateCommands();
  }
}
