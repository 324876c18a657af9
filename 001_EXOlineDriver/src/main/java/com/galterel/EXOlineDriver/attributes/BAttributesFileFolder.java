/*
 * Folder that holds the parsed attributes, may only be placed under a BAttributeFile, and opens on
 * the property sheet.
 */
package com.galterel.EXOlineDriver.attributes;

import javax.baja.agent.AgentList;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

@NiagaraType

public class BAttributesFileFolder extends BFolder
{
  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAttributesFileFolder.class);

  //endregion Type

  public boolean isParentLegal( BComponent c )
  {
    // Any other kind of parent is refused.
    if( c instanceof BAttributeFile ) return true;
    return false;
  }

  @Override public AgentList getAgents(Context cx)
  {
    AgentList agents = super.getAgents(cx);
    // Moving the property sheet to the top makes it the first view offered for this folder.
    agents.toTop("workbench:PropertySheet");
    return agents;
  }

}
