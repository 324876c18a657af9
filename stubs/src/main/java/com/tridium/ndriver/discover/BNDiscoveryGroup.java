/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.discover;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A group of discovered objects, held as its dynamic slots. */
public class BNDiscoveryGroup extends BComponent implements BINDiscoveryGroup
{
  public static final Property description = newProperty(0, "", null);
  public static final Type TYPE = Sys.loadType(BNDiscoveryGroup.class);

  public String getDescription() { return getString(description); }
  public void setDescription(String v) { setString(description, v, null); }

  @Override
  public BINDiscoveryObject[] getDiscoveryObjects() { return getChildren(BINDiscoveryObject.class); }

  @Override
  public Type getType() { return TYPE; }
}
