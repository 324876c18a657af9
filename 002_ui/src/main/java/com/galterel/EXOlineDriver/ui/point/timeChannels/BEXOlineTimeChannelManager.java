/*
 * Provides the Workbench manager view for EXOline time channel points, offered as the preferred
 * view on the time channel device extension. Its factory methods create a nested table model, a
 * controller for discovery and commands, and a learn pane that is created only when a discovery
 * leaf type exists. The model shows only BEXOlineTimeChannel rows with synchronization times. Each
 * created point is given a time channel proxy extension, and new folders are generic EXOline point
 * folders.
 */
package com.galterel.EXOlineDriver.ui.point.timeChannels;

import com.galterel.EXOlineDriver.point.timeChannels.BEXOlineTimeChannel;
import com.galterel.EXOlineDriver.point.timeChannels.BEXOlineTimeChannelProxyExt;
import com.galterel.EXOlineDriver.point.variables.BEXOlinePointFolder;
import com.tridium.ndriver.ui.NMgrUtil;
import com.tridium.ndriver.ui.point.BNPointManager;
import com.tridium.ndriver.ui.point.NPointModel;

import javax.baja.control.BControlPoint;
import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

@NiagaraType(agent = @AgentOn(defaultAgent = AgentOn.Preference.PREFERRED, types = "EXOlineDriver:EXOlineTimeChannelDeviceExt"))
public class BEXOlineTimeChannelManager extends BNPointManager {
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BEXOlineTimeChannelManager.class);

    /**
     * Model defines the columns, the row filter and how instances are created.
     */
    protected MgrModel makeModel() {
        return new Model( this);
    }

    protected MgrController makeController() {
        return new EXOlineTimeChannelController(this);
    }

    protected MgrLearn makeLearn()
    {
        // Returning null when no discovery leaf type is found means no learn pane exists for this
        // manager.
        if (NMgrUtil.getDiscoveryLeafType(this) == null) return null;
            return new EXOlineTimeChannelMgrLearn(this);
    }


    ///////////////////////////////////////////////////////////////
// Model class
///////////////////////////////////////////////////////////////

    class Model extends NPointModel
    {
        public Model(BNPointManager manager)
        {
            super(manager);
        }

        /**
         * Both timing columns are read-only. "Next Synchronization" follows a two-step path: the
         * channel's automaticSynchronizeTrigger property, then that BTimeTrigger's nextTrigger.
         */
        protected MgrColumn[] makeColumns()
        {
            return new MgrColumn[]
                    {
                            new MgrColumn.Name(),
                            new MgrColumn.PropPath("Last Synchronization", new Property[] { BEXOlineTimeChannel.lastSuccessfulSynchronization }, MgrColumn.READONLY),
                            new MgrColumn.PropPath("Next Synchronization", new Property[] {BEXOlineTimeChannel.automaticSynchronizeTrigger, BTimeTrigger.nextTrigger}, MgrColumn.READONLY),
                    };
        }

        /**
         * The empty array means no point types are listed for direct creation.
         */
        public MgrTypeInfo[] getNewTypes()
        {
            return new MgrTypeInfo[0];
        }

        public Type[] getIncludeTypes()
        {
            // Only BEXOlineTimeChannel components are shown as rows.
            return new Type[] { BEXOlineTimeChannel.TYPE };
        }

        /**
         * The superclass instance is cast to BControlPoint, so it must be a control point or
         * creation fails with ClassCastException.
         */
        public BComponent newInstance(MgrTypeInfo typeInfo) throws Exception {
            BComponent newInstance = super.newInstance(typeInfo);
            
            // A new BEXOlineTimeChannelProxyExt is attached to each created point, replacing its
            // previous proxy extension.
            BEXOlineTimeChannelProxyExt pext = new BEXOlineTimeChannelProxyExt();
            ((BControlPoint)newInstance).setProxyExt(pext);

            return newInstance;
        }

        @Override
        public CommandArtifact addInstances(MgrEditRow[] rows, Context cx) throws Exception {
            return super.addInstances(rows, cx);
        }

        public Type getFolderType()
        {
            // New folders use BEXOlinePointFolder rather than a time-channel-specific folder type.
            return BEXOlinePointFolder.TYPE;
        }

    }
}
