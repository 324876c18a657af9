/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.ui.device;

import com.tridium.ndriver.ui.NMgrUtil;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * The table of a device manager: by default the rows are the devices of the network's device
 * type, found in the target and its device folders; New offers that type and New Folder makes the
 * network's device folder type.
 */
public abstract class NDeviceModel extends MgrModel
{
  protected NDeviceModel(BNDeviceManager manager) { super(manager); }

  @Override
  public Type[] getIncludeTypes()
  {
    BDeviceNetwork n = NMgrUtil.getNetwork(getManager());
    return new Type[] { n != null && n.getDeviceType() != null ? n.getDeviceType() : BDevice.TYPE };
  }

  @Override
  public MgrTypeInfo[] getNewTypes()
  {
    BDeviceNetwork n = NMgrUtil.getNetwork(getManager());
    return n == null || n.getDeviceType() == null ? new MgrTypeInfo[0] : new MgrTypeInfo[] { MgrTypeInfo.make(n.getDeviceType()) };
  }

  @Override
  public Type getFolderType()
  {
    BDeviceNetwork n = NMgrUtil.getNetwork(getManager());
    return n == null ? null : n.getDeviceFolderType();
  }
}
