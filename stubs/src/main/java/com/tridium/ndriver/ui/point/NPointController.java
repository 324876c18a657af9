/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.ui.point;

import javax.baja.workbench.mgr.MgrController;

/** The commands of a point manager. */
public class NPointController extends MgrController
{
  public NPointController(BNPointManager manager) { super(manager); }
}
