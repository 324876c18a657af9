/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.point;

import javax.baja.driver.BDevice;
import javax.baja.sys.BComplex;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/** A folder of points in a points ext. */
public class BNPointFolder extends BFolder
{
  public static final Type TYPE = Sys.loadType(BNPointFolder.class);

  public BDevice getDevice()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BDevice)) p = p.getParent();
    return (BDevice) p;
  }

  public BNPointDeviceExt getDeviceExt()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BNPointDeviceExt)) p = p.getParent();
    return (BNPointDeviceExt) p;
  }

  @Override
  public Type getType() { return TYPE; }
}
