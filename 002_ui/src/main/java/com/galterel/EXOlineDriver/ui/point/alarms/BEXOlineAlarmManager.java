/*
 * Workbench manager for EXOline alarms, preferred on the alarm device extension and on alarm
 * folders. Its Model shows only BEXOlineAlarm points and reads most values through each point's
 * BEXOlineAlarmProxyExt and the variable components nested in it. The Model offers no types for
 * the New command; points are created through newInstance, which gives each one a fresh alarm
 * proxy extension, set to read-write when the point is writable. EXOlineAlarmController and
 * EXOlineAlarmMgrLearn supply discovery.
 */
package com.galterel.EXOlineDriver.ui.point.alarms;

import com.galterel.EXOlineDriver.point.alarms.BEXOlineAlarm;
import com.galterel.EXOlineDriver.point.alarms.BEXOlineAlarmFolder;
import com.galterel.EXOlineDriver.point.alarms.BEXOlineAlarmProxyExt;
import com.galterel.EXOlineDriver.point.variables.values.BEXOlineBooleanValueVariable;
import com.galterel.EXOlineDriver.point.variables.values.BEXOlineNumericValueVariable;
import com.galterel.EXOlineDriver.point.variables.values.BEXOlineStringValueVariable;
import com.galterel.EXOlineDriver.specs.BEXOlineAlarmDelayType;
import com.galterel.EXOlineDriver.specs.BEXOlineAlarmDelayUnit;
import com.galterel.EXOlineDriver.specs.BEXOlineAlarmPriority;
import com.galterel.EXOlineDriver.specs.BEXOlineAlarmStatus;
import com.galterel.EXOlineDriver.specs.BEXOlineReadMode;
import com.tridium.ndriver.ui.NMgrUtil;
import com.tridium.ndriver.ui.point.BNPointManager;
import com.tridium.ndriver.ui.point.NPointModel;

import javax.baja.control.BControlPoint;
import javax.baja.control.BIWritablePoint;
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
 * BEXOlineAlarmManager
 */
@NiagaraType(
  agent=@AgentOn(
    types={
      "EXOlineDriver:EXOlineAlarmDeviceExt","EXOlineDriver:EXOlineAlarmFolder"
    },
    defaultAgent= AgentOn.Preference.PREFERRED
  )
)
public class BEXOlineAlarmManager
  extends BNPointManager
{


  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEXOlineAlarmManager.class);

  protected MgrModel makeModel()
  {
    return new Model(this);
  }
  protected MgrController makeController()
  {
    return new EXOlineAlarmController(this);
  }
  protected MgrLearn makeLearn()
  {
    Type t = NMgrUtil.getDiscoveryLeafType(this);
    // When there is no discovery leaf type, no learn object is built.
    return t == null ? null : new EXOlineAlarmMgrLearn(this);
  }

  class Model extends NPointModel
  {
     public Model(BNPointManager manager) { super(manager); }
    /**
     * Return column headers for the Manager table
     */
    protected MgrColumn[] makeColumns()
    {
      // Three-step paths such as proxyExt, input, value walk from the point into its proxy
      // extension, then into the variable component, then to that variable's value slot. Every
      // column here is read-only.
      return new MgrColumn[]
      {
        new MgrColumn.Name(),
        new MgrColumn.Type(),
        new MgrColumn.PropPath("Alarm Index",new Property[]{BControlPoint.proxyExt,BEXOlineAlarmProxyExt.alarmIndex},MgrColumn.READONLY),
        new MgrColumn.PropPath("Input",new Property[]{BControlPoint.proxyExt,BEXOlineAlarmProxyExt.input,BEXOlineBooleanValueVariable.value},MgrColumn.READONLY),                
        new MgrColumn.PropPath("Alarm Text",new Property[]{BControlPoint.proxyExt,BEXOlineAlarmProxyExt.alarmText,BEXOlineStringValueVariable.value},MgrColumn.READONLY),
        new MgrColumn("Priority")
        {
          public Object get(Object row)
          {
            // Each row is cast to BEXOlineAlarm, which relies on getIncludeTypes limiting rows to
            // alarms. The priority enum is converted to BEXOlineAlarmPriority by ordinal: an alarm
            // whose priority ordinal is 2 shows the BEXOlineAlarmPriority entry with ordinal 2.
            BEXOlineAlarm alarm = (BEXOlineAlarm) row;
            return BEXOlineAlarmPriority.make(alarm.getPriority().getEnum().getOrdinal());
          }
        },
        new MgrColumn("Delay Type")
        {
          public Object get(Object row)
          {
            BEXOlineAlarm alarm = (BEXOlineAlarm) row;
            // The same ordinal conversion, this time into BEXOlineAlarmDelayType.
            return BEXOlineAlarmDelayType.make(alarm.getDelayType().getEnum().getOrdinal());
          }
        },        
        new MgrColumn.PropPath("Delay",new Property[]{BControlPoint.proxyExt,BEXOlineAlarmProxyExt.delay,BEXOlineNumericValueVariable.value},MgrColumn.READONLY),
        new MgrColumn("Delay Unit")
        {
          public Object get(Object row)
          {
            BEXOlineAlarm alarm = (BEXOlineAlarm) row;
            // The same ordinal conversion, this time into BEXOlineAlarmDelayUnit.
            return BEXOlineAlarmDelayUnit.make(alarm.getDelayUnit().getEnum().getOrdinal());
          }
        },
        new MgrColumn("Alarm Status")
        {
          public Object get(Object row)
          {
            BEXOlineAlarm alarm = (BEXOlineAlarm) row;
            // The same ordinal conversion, this time into BEXOlineAlarmStatus.
            return BEXOlineAlarmStatus.make(alarm.getAlarmStatus().getEnum().getOrdinal());
          }
        },
        new MgrColumn.PropPath("State",new Property[]{BControlPoint.proxyExt,BEXOlineAlarmProxyExt.state,BEXOlineBooleanValueVariable.value},MgrColumn.READONLY),
        new MgrColumn.PropPath("Status",new Property[]{BControlPoint.proxyExt,BEXOlineAlarmProxyExt.status},MgrColumn.READONLY),
        new MgrColumn.PropPath("Fault Cause",new Property[]{BControlPoint.proxyExt,BEXOlineAlarmProxyExt.faultCause},MgrColumn.READONLY),
      };
    }


    public MgrTypeInfo[] getNewTypes()
    {
      // An empty array gives the New command no types to offer.
      return new MgrTypeInfo[0];
    }

    public Type[] getIncludeTypes()
    {
      // Restricts the table to BEXOlineAlarm points, so other components under the extension or
      // folder are not listed.
      return new Type[]{BEXOlineAlarm.TYPE};
    }

    public BComponent newInstance(MgrTypeInfo mti) throws Exception
    {
      BComponent bc = super.newInstance(mti);
      // The cast requires the base model to return a control point; any other component throws
      // ClassCastException here.
      BControlPoint point = (BControlPoint) bc;
      BEXOlineAlarmProxyExt ext = new BEXOlineAlarmProxyExt();
      // A new extension is set as the proxy, so every alarm created here is bound through
      // BEXOlineAlarmProxyExt rather than whatever proxy the base model attached.
      point.setProxyExt(ext);
      // Only writable points switch to ReadWrite; read-only points keep the extension's default
      // read mode.
      if (bc instanceof BIWritablePoint)
      {
        ext.setReadMode(BEXOlineReadMode.ReadWrite);
      }
      return bc;
    }

    public CommandArtifact addInstances(MgrEditRow[] newRows, Context cx) throws Exception {
        // Adding rows is left unchanged to the base model.
        return super.addInstances(newRows,cx);
    }

    /**
     * When we choose to create a new Folder, this is the Type of the Folder we create.
     */
    public Type getFolderType()
    {
      // Folders made here are alarm folders, a type this manager is also registered on, so
      // alarms placed in them stay under this manager.
      return BEXOlineAlarmFolder.TYPE;
    }
  }
}
