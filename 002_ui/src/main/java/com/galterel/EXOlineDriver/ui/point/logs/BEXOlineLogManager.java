/*
 * Provides the Workbench manager view for EXOline log points, which is offered as the preferred
 * view on the log device extension and on log folders. The manager builds three helpers on demand:
 * a table model, a controller for discovery and commands, and a learn pane that exists only when a
 * discovery leaf type is registered. Through the nested model the table holds only BEXOlineLog
 * points with read-only status columns. Each point created from it gets an EXOline log proxy
 * extension, and new folders are log folders.
 */
package com.galterel.EXOlineDriver.ui.point.logs;

import com.galterel.EXOlineDriver.point.logs.BEXOlineLog;
import com.galterel.EXOlineDriver.point.logs.BEXOlineLogFolder;
import com.galterel.EXOlineDriver.point.logs.BEXOlineLogProxyExt;
import com.tridium.ndriver.ui.NMgrUtil;
import com.tridium.ndriver.ui.point.BNPointManager;
import com.tridium.ndriver.ui.point.NPointModel;

import javax.baja.control.BControlPoint;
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

/**
 * EXOline log manager
 */
@NiagaraType(agent = @AgentOn(defaultAgent = AgentOn.Preference.PREFERRED, types = {"EXOlineDriver:EXOlineLogDeviceExt","EXOlineDriver:EXOlineLogFolder"}))
public class BEXOlineLogManager extends BNPointManager {
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEXOlineLogManager.class);

    // Table columns, row filtering and instance creation come from the nested Model below.
    protected MgrModel makeModel() {
        return new BEXOlineLogManager.Model(this);
    }

    protected MgrController makeController() {
        return new EXOlineLogController(this);
    }

    protected MgrLearn makeLearn()
    {
        // When NMgrUtil finds no discovery leaf type for this manager, null is returned, so no
        // learn pane can be built and EXOlineLogMgrLearn is never created.
        if (NMgrUtil.getDiscoveryLeafType(this) == null) return null;
        return new EXOlineLogMgrLearn(this);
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
         * Every column except the name is READONLY. The "Communication Description" column reads
         * the state property, not a description property.
         */
        protected MgrColumn[] makeColumns()
        {
            return new MgrColumn[]
                    {
                            new MgrColumn.Name(),
                            new MgrColumn.PropPath("Log", new Property[] { BEXOlineLog.log }, MgrColumn.READONLY),
                            new MgrColumn.PropPath("Device", new Property[] { BEXOlineLog.deviceName }, MgrColumn.READONLY),
                            new MgrColumn.PropPath("Log Variables", new Property[] { BEXOlineLog.logVariables }, MgrColumn.READONLY),
                            new MgrColumn.PropPath("Communication Status", new Property[] { BEXOlineLog.communicationStatus }, MgrColumn.READONLY),
                            new MgrColumn.PropPath("Communication Description", new Property[] { BEXOlineLog.state }, MgrColumn.READONLY),
                    };
        }

        /**
         * An empty array means the model lists no point types to create directly.
         */
        public MgrTypeInfo[] getNewTypes()
        {
            return new MgrTypeInfo[0];
        }

        /**
         * Only components of type BEXOlineLog appear as rows; other children of the extension are
         * filtered out.
         */
        public Type[] getIncludeTypes()
        {
            return new Type[] { BEXOlineLog.TYPE };
        }

        /**
         * The component built by the superclass must be a BControlPoint, or the cast below throws
         * ClassCastException.
         */
        public BComponent newInstance(MgrTypeInfo typeInfo) throws Exception {
            BComponent newInstance = super.newInstance(typeInfo);

            // A fresh BEXOlineLogProxyExt replaces whatever proxy extension the new point carried,
            // so each created log point gets its own extension.
            BEXOlineLogProxyExt pext = new BEXOlineLogProxyExt();
            ((BControlPoint)newInstance).setProxyExt(pext);

            return newInstance;
        }

        @Override
        public CommandArtifact addInstances(MgrEditRow[] rows, Context cx) throws Exception {
            return super.addInstances(rows, cx);
        }

        /**
         * New folders made from this manager are BEXOlineLogFolder instances, which are also a
         * type this manager is registered on.
         */
        public Type getFolderType()
        {
            return BEXOlineLogFolder.TYPE;
        }

    }
}
