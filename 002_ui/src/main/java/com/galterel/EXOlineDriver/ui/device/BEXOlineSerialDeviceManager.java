/*
 * Workbench manager view registered as the preferred agent on EXOline serial networks, listing the
 * serial devices under the network. On request it builds three collaborators: a Model that defines
 * the table columns, the addable types and the folder type; an EXOlineDeviceController that adds
 * discovery to the stock commands; and an EXOlineMgrLearn for discovered items, built only when a
 * discovery leaf type is found. Editable columns write back through property paths into each
 * device's serial config component.
 */
package com.galterel.EXOlineDriver.ui.device;

import com.galterel.EXOlineDriver.devices.BEXOlineSerialDevice;
import com.galterel.EXOlineDriver.devices.deviceConfigs.BEXOlineSerialDeviceConfig;
import com.galterel.EXOlineDriver.devices.folders.BEXOlineSerialDeviceFolder;
import com.tridium.ndriver.ui.NMgrUtil;
import com.tridium.ndriver.ui.device.BNDeviceManager;
import com.tridium.ndriver.ui.device.NDeviceModel;

import javax.baja.driver.BDevice;
import javax.baja.driver.ui.device.DeviceExtsColumn;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * BEXOlineSerialDeviceManager
 */
@NiagaraType(
  agent=@AgentOn(
    types={
      "EXOlineDriver:EXOlineSerialNetwork"
    },
    defaultAgent= AgentOn.Preference.PREFERRED
  )
)
public class BEXOlineSerialDeviceManager
  extends BNDeviceManager
{


  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEXOlineSerialDeviceManager.class);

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
    // A null discovery leaf type means there is nothing to learn, so null is returned and no learn
    // object is built.
    Type t = NMgrUtil.getDiscoveryLeafType(this);
    return t == null ? null : new EXOlineMgrLearn(this);
  }

  class Model extends NDeviceModel
  {
     public Model(BNDeviceManager manager) { super(manager); }
    /**
     * Return column headers for the Manager table
     */
    protected MgrColumn[] makeColumns()
    {
      // Two-step property paths reach into the device's exolineSerialConfig component, so PLA and
      // ELA are edited in place on that child, while Status and Fault Cause stay read-only.
      // DeviceExtsColumn takes a default database instance, cast to BDevice, as its template.
      return new MgrColumn[]
      {
        new MgrColumn.Name(),
        new MgrColumn.Type(),
        new DeviceExtsColumn((BDevice) NMgrUtil.getDatabaseInstanceDefault(getManager())),        
        new MgrColumn.PropPath("Enabled", new Property[]{BEXOlineSerialDevice.enabled},MgrColumn.EDITABLE),
        new MgrColumn.PropPath("PLA", new Property[]{BEXOlineSerialDevice.exolineSerialConfig,BEXOlineSerialDeviceConfig.PLA},MgrColumn.EDITABLE),
        new MgrColumn.PropPath("ELA", new Property[]{BEXOlineSerialDevice.exolineSerialConfig,BEXOlineSerialDeviceConfig.ELA},MgrColumn.EDITABLE),
        new MgrColumn.PropPath("Status", new Property[]{BEXOlineSerialDevice.status},MgrColumn.READONLY),
        new MgrColumn.PropPath("Fault Cause", new Property[]{BEXOlineSerialDevice.faultCause},MgrColumn.READONLY),
      };
    }

    /**
     * Depth 2 reaches the config component's slots, so the two-step PLA and ELA columns update
     * live rather than only the top-level slots.
     */
    public int getSubscribeDepth()
    {
      return 2;
    }

    /**
     * Types offered when creating a new device.
     */
    public MgrTypeInfo[] getNewTypes()
    {
      // Offers a single type, built from a freshly constructed device that keeps its default slot
      // values.
      return new MgrTypeInfo[]
      {
        MgrTypeInfo.make(new BEXOlineSerialDevice()),

      };
    }

    public Type[] getIncludeTypes()
    {
      // Only rows of this device type appear in the table.
      return new Type[]{BEXOlineSerialDevice.TYPE};
    }

    public BComponent newInstance(MgrTypeInfo mti) throws Exception
    {
      // Creation is left entirely to the base model.
      return super.newInstance(mti);
    }

    /**
     * When we choose to create a new Folder, this is the Type of the Folder we create.
     */
    public Type getFolderType()
    {
      return BEXOlineSerialDeviceFolder.TYPE;
    }
  }
}
