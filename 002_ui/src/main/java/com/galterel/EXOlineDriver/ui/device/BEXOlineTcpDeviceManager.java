/*
 * Workbench manager for EXOline TCP networks, working like the serial device manager. Its Model
 * adds an editable Address column reached through the device's TCP config, and it offers new
 * devices in a disabled state. The controller and learn classes are the same EXOline classes the
 * serial manager uses, and learn support again depends on a discovery leaf type being present.
 */
package com.galterel.EXOlineDriver.ui.device;

import com.galterel.EXOlineDriver.devices.BEXOlineTcpDevice;
import com.galterel.EXOlineDriver.devices.deviceConfigs.BEXOlineTcpDeviceConfig;
import com.galterel.EXOlineDriver.devices.folders.BEXOlineTcpDeviceFolder;
import com.tridium.ndriver.ui.NMgrUtil;
import com.tridium.ndriver.ui.device.BNDeviceManager;
import com.tridium.ndriver.ui.device.NDeviceModel;

import javax.baja.driver.BDevice;
import javax.baja.driver.ui.device.DeviceExtsColumn;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * BEXOlineTcpDeviceManager
 */
@NiagaraType(
  agent=@AgentOn(
    types={
      "EXOlineDriver:EXOlineTcpNetwork"
    },
    defaultAgent= AgentOn.Preference.PREFERRED
  )
)
public class BEXOlineTcpDeviceManager
  extends BNDeviceManager
{


  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEXOlineTcpDeviceManager.class);

  protected MgrModel makeModel()
  {
    return new Model(this);
  }
  protected MgrController makeController()
  {
    return new EXOlineDeviceController(this);
  }
  protected MgrLearn makeLearn()
  {
    Type t = NMgrUtil.getDiscoveryLeafType(this);
    // Null when no discovery leaf type exists, which leaves the manager without learn support.
    return t == null ? null : new EXOlineMgrLearn(this);
  }

  class Model extends NDeviceModel
  {
     public Model(BNDeviceManager manager) { super(manager); }
    /**
     * Return column headers for the Manager table
     */
    MgrColumn[] cols = {
        new MgrColumn.Name(),
        new MgrColumn.Type(),
        new DeviceExtsColumn((BDevice) NMgrUtil.getDatabaseInstanceDefault(getManager())),
        new MgrColumn.PropPath("Enabled", new Property[]{BEXOlineTcpDevice.enabled},MgrColumn.EDITABLE),
        new MgrColumn.PropPath("PLA", new Property[]{BEXOlineTcpDevice.exolineTcpConfig,BEXOlineTcpDeviceConfig.PLA},MgrColumn.EDITABLE),
        new MgrColumn.PropPath("ELA", new Property[]{BEXOlineTcpDevice.exolineTcpConfig,BEXOlineTcpDeviceConfig.ELA},MgrColumn.EDITABLE),
        new MgrColumn.PropPath("Address", new Property[]{BEXOlineTcpDevice.exolineTcpConfig,BEXOlineTcpDeviceConfig.IpAddress},MgrColumn.EDITABLE),
        new MgrColumn.PropPath("Status", new Property[]{BEXOlineTcpDevice.status},MgrColumn.READONLY),
        new MgrColumn.PropPath("Fault Cause", new Property[]{BEXOlineTcpDevice.faultCause},MgrColumn.READONLY)
    };
    /**
     * The column array is built once, when the Model is constructed. This happens after
     * super(manager) has set the manager that getDatabaseInstanceDefault reads, and every
     * makeColumns call returns that same array. The Address, PLA and ELA paths step through
     * exolineTcpConfig before reaching the leaf property.
     */
    protected MgrColumn[] makeColumns()
    {
      return cols;
    }

    public int getSubscribeDepth()
    {
      // Subscribing two levels deep keeps the values inside exolineTcpConfig, such as Address, PLA
      // and ELA, current in the table.
      return 2;
    }

    /**
     * Types offered when creating a new device; new devices start disabled.
     */
    public MgrTypeInfo[] getNewTypes()
    {
      BEXOlineTcpDevice dev = new BEXOlineTcpDevice();
      // The template device is created with Enabled set to false, so a new device stays disabled
      // until someone switches it on in the Enabled column.
      dev.setEnabled(false);      
      return new MgrTypeInfo[]
      {
        MgrTypeInfo.make(dev)        

      };
    }
    /**
     * When we choose to create a new Folder, this is the Type of the Folder we create.
     */
    public Type getFolderType()
    {
      return BEXOlineTcpDeviceFolder.TYPE;
    }
  }

  public void doLoadValue(BObject bobject, Context cx) {
      // Loading is left unchanged to the base manager.
      super.doLoadValue(bobject, cx);
  }
  
}
