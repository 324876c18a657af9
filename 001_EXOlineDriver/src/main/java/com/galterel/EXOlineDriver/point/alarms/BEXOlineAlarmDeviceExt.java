/*
 * Supplies alarm point discovery for an EXOline device: it names the alarm folder and alarm proxy
 * extension types used for discovered points, removes the generic point manager agent, and builds
 * discovery leaves. getDiscoveryObjects takes the controller directory from the discovery
 * preferences, searches it for a folder named after the device, and passes that folder, or the
 * directory itself, to buildLeafs. buildLeafs parses the DPE files found there and pairs each
 * alarm listed in the AlaPts file with its matching variables from the Texts, AlaList, AlaData and
 * AlarmS files, reporting progress on the preferences' job.
 */
package com.galterel.EXOlineDriver.point.alarms;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.galterel.EXOlineDriver.dpes.BControllerDirectory;
import com.galterel.EXOlineDriver.dpes.BDPEFile;
import com.galterel.EXOlineDriver.dpes.BDPEParser;
import com.galterel.EXOlineDriver.point.BEXOlinePointDiscoveryPreferences;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.ndriver.point.BNPointDeviceExt;

import java.util.HashMap;
import java.util.Map;

import javax.baja.agent.AgentList;
import javax.baja.file.BIDirectory;
import javax.baja.file.BIFile;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This device extension class handles discovery and point discovery mount.
 *
 */
@NiagaraType
public class BEXOlineAlarmDeviceExt extends BNPointDeviceExt
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	////////////////////////////////////////////////////////////////
	// Properties
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the discoveryPreferences property.
	 * @see #getDiscoveryPreferences
	 * @see #setDiscoveryPreferences
	 */
	public static final Property discoveryPreferences = newProperty(0, new BEXOlinePointDiscoveryPreferences(false), null);

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	@Override
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BEXOlineAlarmDeviceExt.class);


	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	private static final BIcon icon = BIcon.std("alarm/alarmClass.png");
	public BIcon getIcon() {
		BValue dynamic = get("icon");
		return dynamic instanceof BIcon ? (BIcon) dynamic : icon;
	}
	
	public final IEXOlineDevice getEXOlineDevice() {
		// Throws ClassCastException if the parent device does not implement IEXOlineDevice.
		return (IEXOlineDevice) this.getDevice();
	}

	/**
	 * @return the type of the EXOline device
	 */
	@Override
	public Type getDeviceType() {
		return getEXOlineDevice().getType();
	}

	@Override
	public Type getPointFolderType() {
		return BEXOlineAlarmFolder.TYPE;
	}

	@Override
	public Type getProxyExtType() {
		return BEXOlineAlarmProxyExt.TYPE;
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
	public void started() throws Exception {
		super.started();
		// Clears the do-not-ask-again flag on every start, so a value set before a restart does
		// not carry over.
		getDiscoveryPreferences().setDoNotAskAgain(false);
	}
	
	/**
	 * Loads up the Leaf objects used as the BNDiscoveryObjects
	 */
	@Override
	public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences preferences)
	{
		// The preferences must be BEXOlinePointDiscoveryPreferences. Leaves are built from the
		// folder named after the device below the configured directory, else from that directory,
		// and trim() turns the list into an array of its exact size.
		BEXOlinePointDiscoveryPreferences prefs = (BEXOlinePointDiscoveryPreferences) preferences;
		BIDirectory exoProjectDirectory = (BIDirectory) prefs.getControllerDirectory().get();
		prefs.getJob().log().message("Searching for controller folder");
		BIDirectory found = findControllerFolder(exoProjectDirectory, getDevice().getName());
		BIDirectory controller = found != null ? found : exoProjectDirectory;
		return buildLeafs(controller, prefs).trim();
	}
	
	/**
	 * Depth-first search that returns the first directory, in listing order, whose name equals
	 * deviceId, or null if none matches; the starting directory's own name is never compared.
	 */
	public BIDirectory findControllerFolder(BIDirectory directory, String deviceId) {
		BIDirectory res = null;
		for (BIFile file : directory.listFiles()) {
			
			// Once a match is found, the remaining entries are still iterated but neither compared
			// nor searched.
			if (res == null && file.isDirectory()) {
				if (file.getFileName().equals(deviceId)) {
					res = (BIDirectory) file;
				} else {
					res = findControllerFolder((BIDirectory) file, deviceId);
				}
			} 
		}
		return res;
	}
	
	/**
	 * Parses the DPE files and builds one alarm leaf per alarm.
	 */
	public Array<BEXOlineAlarmLeaf> buildLeafs(BIDirectory controllerFolder, BEXOlinePointDiscoveryPreferences prefs) {
		
		Array<BEXOlineAlarmLeaf> result = new Array<BEXOlineAlarmLeaf>(BEXOlineAlarmLeaf.class);
		 
		int alarmIndex = 0;
		prefs.getJob().setProgress(alarmIndex);
		
		BDPEParser parser = new BDPEParser(controllerFolder.getNavOrd());
		Map<String, BControllerDirectory> dpeSourceDirectories = parser.getDPESourceDirectories();
		// Uses whichever source directory the map yields first; next() throws
		// NoSuchElementException if the parser found none.
		BControllerDirectory sourceDirectory = dpeSourceDirectories.values().iterator().next();
		Map<String,BDPEFile> dpeFiles = sourceDirectory.getAllDpeFiles();
		
		// For every alarm, get the associated DPE variables and create a BEXOlineAlarmLeaf out of them.
		int totalAlarms = 0;
		Map<Integer, String> indexName = new HashMap<Integer, String>();
		// Numbers the AlaPts variable names by position, starting at 0.
		for (String name: dpeFiles.get("AlaPts").getAllVariablesOrder().keySet()) {
			indexName.put(totalAlarms, name);
			totalAlarms++;
		}
		// The name at position 0 is dropped and the count reduced, so alarm numbers run from 1 to
		// totalAlarms and line up with the Records(n) entries in AlaList. For example, AlaPts
		// names A, B, C give {1: B, 2: C} and totalAlarms 2, and B reads Records(1).FN1 and FN2.
		// An empty AlaPts leaves totalAlarms at -1 and no leaves are built.
		indexName.remove(0);
		totalAlarms--;
		for (alarmIndex = 1; alarmIndex <= totalAlarms; alarmIndex++) {
			String varName = indexName.get(alarmIndex);
			BEXOlineVariable input = dpeFiles.get("AlaPts").getAllVariablesOrder().get(varName);
			BEXOlineVariable text = dpeFiles.get("Texts").getAllVariablesOrder().get(varName + "_Text");
			BEXOlineVariable priority = dpeFiles.get("AlaList").getAllVariablesOrder().get("Records(" + alarmIndex + ").FN1");
			BEXOlineVariable delayType = dpeFiles.get("AlaList").getAllVariablesOrder().get("Records(" + alarmIndex + ").FN2");
			BEXOlineVariable delay = dpeFiles.get("AlaData").getAllVariablesOrder().get(varName + "_DelayValue");
			BEXOlineVariable delayUnit = dpeFiles.get("AlaData").getAllVariablesOrder().get(varName + "_DelayUnit");
			BEXOlineVariable status = dpeFiles.get("AlaData").getAllVariablesOrder().get(varName + "_Status");
			BEXOlineVariable state = dpeFiles.get("AlaData").getAllVariablesOrder().get(varName + "_State");
			
			// These three AlarmS variables are looked up by fixed names, so every leaf receives
			// the same acknowledge, block and unblock variables alongside its own alarm index.
			BEXOlineVariable acknowledge = dpeFiles.get("AlarmS").getAllVariablesOrder().get("AlaAcknow");
			BEXOlineVariable block = dpeFiles.get("AlarmS").getAllVariablesOrder().get("AlaBlock");
			BEXOlineVariable unblock = dpeFiles.get("AlarmS").getAllVariablesOrder().get("AlaUnblock");
			
			result.add(new BEXOlineAlarmLeaf(alarmIndex, input, text, priority, delayType, delay, delayUnit, status, state, acknowledge, block, unblock));
			// Integer percentage of alarms processed; with 3 alarms it reports 33, 66 and then 100
			// on the last one.
			prefs.getJob().setProgress(alarmIndex * 100 / totalAlarms);
		} //end counter loop
		return result;
	}

}
