/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.ui.point;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;

/** The point manager of a driver's points ext or point folder. */
public abstract class BNPointManager extends BAbstractManager
{
  public static final Type TYPE = Sys.loadType(BNPointManager.class);

  @Override
  public Type getType() { return TYPE; }
}
