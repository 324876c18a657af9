/*
 * Provides the Workbench manager view that is registered as the preferred view on EXOline point
 * device extensions and point folders. It builds a table model, a controller and, only when a
 * discovery leaf type is defined, a learn pane. The nested Model reads most columns through each
 * point's proxy extension and offers eight standard control point types for creation. Every new
 * point gets an EXOline variable proxy extension. Writable points are switched to read/write mode,
 * while the others keep the extension's default mode.
 */
package com.galterel.EXOlineDriver.ui.point.variables;

import com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt;
import com.galterel.EXOlineDriver.specs.BEXOlineReadMode;
import com.tridium.ndriver.ui.NMgrUtil;
import com.tridium.ndriver.ui.point.BNPointManager;
import com.tridium.ndriver.ui.point.NPointModel;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BIWritablePoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringPoint;
import javax.baja.control.BStringWritable;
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
 * BEXOlinePointManager is a subclass of BNPointManager and contains the main UI views associated with the PointDeviceExt and 
 * PointFolder.  It contains the main table being viewed and also the controls at the bottom of the table.
 */ 
@NiagaraType
(
    agent = @AgentOn
    (
        types = { 
            "EXOlineDriver:EXOlinePointDeviceExt", 
            "EXOlineDriver:EXOlinePointFolder" },
        defaultAgent = AgentOn.Preference.PREFERRED
    )
)
public class BEXOlinePointManager extends BNPointManager
{
    @Override
    public Type getType() { return TYPE; }
    // Loaded once from this class; getType returns it so the framework resolves the registered
    // type for each instance.
    public static final Type TYPE = Sys.loadType(BEXOlinePointManager.class);

    /**
     * BEXOlinePointManager Constructor
     */
    public BEXOlinePointManager() {}
    
    @Override
    protected MgrModel makeModel() { return new Model(this); }
    
    @Override
    protected MgrController makeController() { return new EXOlinePointController(this); }
        
    /**
     * Learn support is only available when a discovery leaf type is defined.
     */
    @Override
    protected MgrLearn makeLearn() 
    { 
        // Looks up the discovery leaf type configured for this manager; without one there is
        // nothing for a learn table to list.
        Type discoveryLeafType = NMgrUtil.getDiscoveryLeafType(this);
        // A null learn is returned instead of an EXOlineMgrLearn, which leaves this manager
        // without the discovery pane.
        return discoveryLeafType == null ? null : new EXOlineMgrLearn(this);
    }

    // Inner (non-static) class, so each Model is tied to the enclosing manager instance as well as
    // to the manager passed in.
    class Model extends NPointModel
    {
        /**
         * Constructor for Model
         * @param manager
         */
        public Model(BNPointManager manager)
        {
            super(manager);
        }

        @Override
        protected MgrColumn[] makeColumns()
        {
            // The trailing column indices only hold while this order is kept, so inserting a
            // column shifts every later index. Each PropPath column reads from the point, through
            // its proxy extension, to one extension property. Value, Mode, Status and Fault Cause
            // are READONLY; the other path columns are EDITABLE in the manager.
            return new MgrColumn[] {
                new MgrColumn.Name(), //Col 0
                new MgrColumn.Type(), //Col 1
                new MgrColumn.PropPath("Value", new Property[] {BControlPoint.proxyExt, BEXOlineVariableProxyExt.readValue}, MgrColumn.READONLY),  //Col 2  
                new MgrColumn.PropPath("Device", new Property[] {BControlPoint.proxyExt, BEXOlineVariableProxyExt.DeviceName}, MgrColumn.EDITABLE), //Col 3  
                new MgrColumn.PropPath("Original Name", new Property[] {BControlPoint.proxyExt, BEXOlineVariableProxyExt.OriginalName}, MgrColumn.EDITABLE), //Col 4 
                new MgrColumn.PropPath("Description", new Property[] {BControlPoint.proxyExt, BEXOlineVariableProxyExt.Description}, MgrColumn.EDITABLE), //Col 5 
                new MgrColumn.PropPath("DPE Name", new Property[] {BControlPoint.proxyExt, BEXOlineVariableProxyExt.DpeFile}, MgrColumn.EDITABLE), //Col 6  
                new MgrColumn.PropPath("Source DPE Type", new Property[] {BControlPoint.proxyExt, BEXOlineVariableProxyExt.SourceDpeType}, MgrColumn.EDITABLE), //Col 7  
                new MgrColumn.PropPath("EXOline Data Type", new Property[] {BControlPoint.proxyExt, BEXOlineVariableProxyExt.EXOlineDataType}, MgrColumn.EDITABLE), //Col 8  
                new MgrColumn.PropPath("Mode", new Property[] {BControlPoint.proxyExt, BEXOlineVariableProxyExt.ReadMode}, MgrColumn.READONLY), //Col 9
                new MgrColumn.PropPath("Load Number", new Property[] {BControlPoint.proxyExt, BEXOlineVariableProxyExt.LoadNumber}, MgrColumn.EDITABLE), // Col 10
                new MgrColumn.PropPath("Cell Number", new Property[] {BControlPoint.proxyExt, BEXOlineVariableProxyExt.CellNumber}, MgrColumn.EDITABLE), // Col 11
                new MgrColumn.PropPath("Status", new Property[] {BControlPoint.proxyExt, BEXOlineVariableProxyExt.status}, MgrColumn.READONLY), //Col 12, Status
                new MgrColumn.PropPath("Fault Cause", new Property[] {BControlPoint.proxyExt, BEXOlineVariableProxyExt.faultCause}, MgrColumn.READONLY) // Col 13,  Fault Cause
            };
        }
        
        /**
         * Get the control point types that can be added as new items
         */
        @Override
        public MgrTypeInfo[] getNewTypes()
        {
            // These eight types are the only choices offered for new rows; each MgrTypeInfo is
            // built from a fresh default instance of its type.
            return new MgrTypeInfo[] {
                MgrTypeInfo.make(new BBooleanPoint()),
                MgrTypeInfo.make(new BBooleanWritable()),
                MgrTypeInfo.make(new BEnumPoint()),
                MgrTypeInfo.make(new BEnumWritable()),
                MgrTypeInfo.make(new BNumericPoint()),
                MgrTypeInfo.make(new BNumericWritable()),
                MgrTypeInfo.make(new BStringPoint()),
                MgrTypeInfo.make(new BStringWritable())};
        }

        /**
         * Create a new point with an EXOline proxy extension; writable points default to read/write mode
         */
        @Override
        public BComponent newInstance(MgrTypeInfo typeInfo) throws Exception
        {            
            // The base model creates the component of the chosen type; every offered type is a
            // BControlPoint, which makes the casts below hold.
            BComponent newInstance = super.newInstance(typeInfo);
            ((BControlPoint)newInstance).setProxyExt(new BEXOlineVariableProxyExt());
            // Reads the extension back from the point after setting it, so the mode is applied to
            // the extension the point actually holds.
            BEXOlineVariableProxyExt proxyExt = (BEXOlineVariableProxyExt) ((BControlPoint)newInstance).getProxyExt();
            // BBooleanWritable, BEnumWritable, BNumericWritable and BStringWritable implement
            // BIWritablePoint and get ReadWrite. The four plain point types skip this branch and
            // keep the extension's default mode.
            if (newInstance instanceof BIWritablePoint) proxyExt.setReadMode(BEXOlineReadMode.ReadWrite);
            return newInstance;
        }

        /**
         * Add an instance to the table of points
         */
        @Override
        public CommandArtifact addInstances(MgrEditRow[] rows, Context cx) throws Exception
        {
            // Adds nothing to the base behaviour, so rows are added exactly as NPointModel does.
            return super.addInstances(rows, cx);
        }
    }
}
