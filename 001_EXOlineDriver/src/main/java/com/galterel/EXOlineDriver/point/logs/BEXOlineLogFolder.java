package com.galterel.EXOlineDriver.point.logs;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.tridium.ndriver.point.BNPointFolder;

import javax.baja.agent.AgentList;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Folder for organizing logs. It may be placed under an
 * EXOline device, its log device extension or another log folder.
 *
 */
@NiagaraType
public class BEXOlineLogFolder 
  extends BNPointFolder 
{
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEXOlineLogFolder.class);
  
  public final IEXOlineDevice getEXOlineDevice()
  {
    return (IEXOlineDevice)getDevice();
  }
  
  @Override
  public AgentList getAgents(Context cx)
  {
    AgentList agents = super.getAgents(cx);
    // The generic NPointManager view is not offered on log folders.
    agents.remove("ndriver:NPointManager");
    return agents;
  }
  
  @Override
  public boolean isParentLegal(BComponent parent)
  {
    // Log folders may sit directly under an EXOline device, its log device extension or another log
    // folder, which lets folders nest to any depth.
    return parent instanceof IEXOlineDevice || parent instanceof BEXOlineLogDeviceExt || parent instanceof BEXOlineLogFolder;
  }


}
