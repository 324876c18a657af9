/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.ui.point;

import com.tridium.ndriver.point.BNPointDeviceExt;
import com.tridium.ndriver.ui.NMgrUtil;
import javax.baja.control.BControlPoint;
import javax.baja.sys.BComponent;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrModel;

/**
 * The table of a point manager: the rows are the control points (of the include types) whose
 * proxy ext is of the points ext's proxy ext type, found in the target and its folders. New
 * Folder makes the points ext's point folder type.
 */
public abstract class NPointModel extends MgrModel
{
  protected NPointModel(BNPointManager manager) { super(manager); }

  @Override
  public Type[] getIncludeTypes() { return new Type[] { BControlPoint.TYPE }; }

  @Override
  public Type getFolderType()
  {
    BNPointDeviceExt ext = NMgrUtil.getDeviceExt(getManager());
    return ext == null ? null : ext.getPointFolderType();
  }

  /** The proxy ext type of the points ext the target is in; null when there is none. */
  public Type getProxyExtType()
  {
    BNPointDeviceExt ext = NMgrUtil.getDeviceExt(getManager());
    return ext == null ? null : ext.getProxyExtType();
  }

  @Override
  public boolean isIncluded(BComponent c)
  {
    if (!(c instanceof BControlPoint) || !super.isIncluded(c)) return false;
    Type pt = getProxyExtType();
    return pt == null || ((BControlPoint) c).getProxyExt().getType().is(pt);
  }
}
