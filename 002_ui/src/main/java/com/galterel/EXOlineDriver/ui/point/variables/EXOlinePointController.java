package com.galterel.EXOlineDriver.ui.point.variables;

import com.tridium.ndriver.ui.NMgrControllerUtil;
import com.tridium.ndriver.ui.point.BNPointManager;
import com.tridium.ndriver.ui.point.NPointController;

import javax.baja.sys.Context;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.MgrController;

/**
 * EXOlinePointController extends NPointController and contains that code that will be executed after the various discover buttons on the 
 * BEXOlinePointManager view has been clicked
 */
public class EXOlinePointController extends NPointController
{
    /**
    * Constructor EXOlinePointController
    * @param manager
    */
    public EXOlinePointController(BNPointManager manager)
    {
        super(manager);
    }

    public CommandArtifact doDiscover(Context cx) throws Exception
    {
        // Discovery runs through the shared ndriver helper for this manager.
        return NMgrControllerUtil.doDiscover(getManager(), cx);
    }
    
    @Override
    protected MgrController.IMgrCommand[] makeCommands()
    {
        // The base commands are passed to the ndriver helper, which returns the final command set
        // for this manager.
        return NMgrControllerUtil.makeCommands(super.makeCommands(), (BNPointManager)getManager());
    }

    @Override
    public void updateCommands()
    {
        // Adds nothing to the base update.
        super.updateCommands();
    }
}
