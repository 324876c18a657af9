/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.util;

import javax.baja.sys.BFacets;

/** Facets the managers read: "Mgr" tells how a slot shows in a manager. */
public final class SfUtil
{
  private SfUtil() {}

  public static final String KEY_MGR = "Mgr";
  public static final String MGR_EDIT_READONLY = "ed.ro";

  public static BFacets incl(String mgrFlags) { return BFacets.make(KEY_MGR, mgrFlags); }
}
