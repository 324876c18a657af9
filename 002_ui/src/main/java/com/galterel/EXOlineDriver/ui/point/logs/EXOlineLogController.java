/*
 * Drives discovery and the command set for the log manager by delegating to the generic
 * NMgrControllerUtil helpers with the owning BNPointManager.
 */
package com.galterel.EXOlineDriver.ui.point.logs;

import com.tridium.ndriver.ui.NMgrControllerUtil;
import com.tridium.ndriver.ui.point.BNPointManager;
import com.tridium.ndriver.ui.point.NPointController;

import javax.baja.sys.Context;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.MgrController;

/**
 * EXOlineLogController is the controller for the log manager.
 *
 */

public class EXOlineLogController extends NPointController
{
    public EXOlineLogController(BNPointManager manager)
    {
        super(manager);
    }

    public CommandArtifact doDiscover(Context cx)
            throws Exception
    {

        // Discovery is run entirely by NMgrControllerUtil against the manager this controller was
        // built with.
        return NMgrControllerUtil.doDiscover(getManager(), cx);
    }

    protected MgrController.IMgrCommand[] makeCommands()
    {
        // The inherited commands are passed to NMgrControllerUtil, which builds the final command
        // array for the point manager.
        return NMgrControllerUtil.makeCommands(super.makeCommands(), (BNPointManager) getManager());
    }

    public void updateCommands()
    {
        super.updateCommands();
    }
}
