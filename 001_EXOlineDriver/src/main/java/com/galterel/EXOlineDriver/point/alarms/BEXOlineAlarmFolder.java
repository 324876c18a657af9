package com.galterel.EXOlineDriver.point.alarms;

import com.galterel.EXOlineDriver.devices.BEXOlineSerialDevice;
import com.tridium.ndriver.point.BNPointFolder;

import javax.baja.agent.AgentList;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Point folder for alarm points. isParentLegal allows it directly under a BEXOlineSerialDevice or
 * the alarm device extension, or nested inside another alarm folder.
 */
@NiagaraType
public class BEXOlineAlarmFolder extends BNPointFolder {

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	// Type
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BEXOlineAlarmFolder.class);

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	public final BEXOlineSerialDevice getEXOlineDevice() {
		// Throws ClassCastException when the device is not a BEXOlineSerialDevice.
		return (BEXOlineSerialDevice) this.getDevice(); 
	}
	
	/**
	 * Removes the NPointManager agent from the inherited agent list.
	 */
	@Override
	public AgentList getAgents(Context cx) {
    	AgentList agents = super.getAgents(cx);
    	agents.remove("ndriver:NPointManager");
    	return agents;
	}
	
	@Override
	public boolean isParentLegal(BComponent parent) {
		return parent instanceof BEXOlineSerialDevice || parent instanceof BEXOlineAlarmDeviceExt || parent instanceof BEXOlineAlarmFolder;
	}
}
