/*
 * A folder that may only sit directly under a BDPEFile and opens on the property sheet first in
 * Workbench.
 */
package com.galterel.EXOlineDriver.dpes;

import javax.baja.agent.AgentList;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

@NiagaraType
public class BDPEFileFolder extends BFolder
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDPEFileFolder.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  public boolean isParentLegal(BComponent parent) {
    // Returning false for any other parent stops the folder from being placed anywhere else in the
    // station.
    return parent instanceof BDPEFile;
  }

  @Override
  public AgentList getAgents(Context cx) {
    AgentList agents = super.getAgents(cx);
    agents.toTop("workbench:PropertySheet");
    return agents;
  }

}
