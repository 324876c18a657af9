/*
 * A folder for the variables parsed into a BDPEFile that moves the property sheet to the top of
 * its views, so opening it in Workbench lists the variable slots directly.
 */
package com.galterel.EXOlineDriver.dpes;

import javax.baja.agent.AgentList;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

@NiagaraType
public class BDPEVariableFolder extends BFolder
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDPEVariableFolder.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  @Override
  public AgentList getAgents(Context cx) {
    AgentList agents = super.getAgents(cx);
    agents.toTop("workbench:PropertySheet");
    return agents;
  }

}
