/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.discover;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A discovered point: the types it may become and how it fills one. */
public abstract class BNPointDiscoveryLeaf extends BComponent implements BINDiscoveryObject
{
  public static final Type TYPE = Sys.loadType(BNPointDiscoveryLeaf.class);

  public abstract TypeInfo[] getValidDatabaseTypes();

  public abstract void updateTarget(BComponent target);

  public boolean isExisting(BComponent target) { return false; }

  public String getDiscoveryName() { return getName(); }

  /** The slot name a point made from this leaf gets. */
  public String getValidName() { return getDiscoveryName(); }

  @Override
  public Type getType() { return TYPE; }
}
