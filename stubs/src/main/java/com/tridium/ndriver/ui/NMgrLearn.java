/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.ui;

import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrLearn;

/** The discovery table of a driver manager. */
public abstract class NMgrLearn extends MgrLearn
{
  protected NMgrLearn(BAbstractManager manager) { super(manager); }
}
