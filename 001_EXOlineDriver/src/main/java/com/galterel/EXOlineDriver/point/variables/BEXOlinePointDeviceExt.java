package com.galterel.EXOlineDriver.point.variables;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.galterel.EXOlineDriver.dpes.BControllerDirectory;
import com.galterel.EXOlineDriver.dpes.BDPEFile;
import com.galterel.EXOlineDriver.dpes.BDPEParser;
import com.galterel.EXOlineDriver.point.BEXOlineLeaf;
import com.galterel.EXOlineDriver.point.BEXOlinePointDiscoveryPreferences;
import com.galterel.EXOlineDriver.utils.GeneralUtils;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryGroup;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.ndriver.point.BNPointDeviceExt;

import java.util.Map;

import javax.baja.agent.AgentList;
import javax.baja.file.BIDirectory;
import javax.baja.file.BIFile;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Device extension holding the EXOline points. Discovery builds one group per DPE file found under
 * the controller directory chosen in the discovery preferences.
 */
@NiagaraType
@NiagaraProperty(
	name = "discoveryPreferences",
	type = "BEXOlinePointDiscoveryPreferences",
	defaultValue = "new BEXOlinePointDiscoveryPreferences(false)"
)
public class BEXOlinePointDeviceExt extends BNPointDeviceExt {	

	/*+------------------------------------------------------------------------+ 
	 *|                 "discoveryPreferences" - Property                      |
	 *+------------------------------------------------------------------------+*/
	/**
	* Slot for the <code>discoveryPreferences</code> property.
	* @see com.galterel.EXOlineDriver.point.variables.BEXOlinePointDeviceExt#getDiscoveryPreferences
	* @see com.galterel.EXOlineDriver.point.variables.BEXOlinePointDeviceExt#setDiscoveryPreferences
	*/
	public static final Property discoveryPreferences = newProperty(0, new BEXOlinePointDiscoveryPreferences(false), null);
	
	/**
	* Get the <code>discoveryPreferences</code> property.
	* @see com.galterel.EXOlineDriver.point.variables.BEXOlinePointDeviceExt#discoveryPreferences
	*/
	@Override
	public BEXOlinePointDiscoveryPreferences getDiscoveryPreferences() { return (BEXOlinePointDiscoveryPreferences)get(discoveryPreferences); }
	
	/**
	* Set the <code>discoveryPreferences</code> property.
	* @see com.galterel.EXOlineDriver.point.variables.BEXOlinePointDeviceExt#discoveryPreferences
	*/
	public void setDiscoveryPreferences(BEXOlinePointDiscoveryPreferences v) { set(discoveryPreferences, v, null); }

	//////////////////////////////////////////////////////
	// BEXOlinePointDeviceExt
	//////////////////////////////////////////////////////
	/* Type of this class */
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BEXOlinePointDeviceExt.class);
	
	/* The Device instance that this extension is tied too */
	public final IEXOlineDevice getEXOlineDevice()
    {
        // Throws ClassCastException if the parent device does not implement IEXOlineDevice, and
        // every accessor that goes through this method depends on that.
        return (IEXOlineDevice) getDevice();
    }

	/**
     * @returns the type of the device this extension is attached to
     */
    public Type getDeviceType() { return getEXOlineDevice().getType(); }

    public Type getPointFolderType() { return BEXOlinePointFolder.TYPE; }

    /**
	 * @returns the supported proxy extension type
     */
    public Type getProxyExtType() { return BEXOlineVariableProxyExt.TYPE; }

	/**
	 * Removes the default NPointManager view from the agents.
	 * @returns the agent list without the NPointManager
	 */
	@Override
	public AgentList getAgents(Context cx) {
		AgentList agents = super.getAgents(cx);
		// Removes the stock point manager view by its type spec, so only the views left in the
		// list are offered for this extension.
		agents.remove("ndriver:NPointManager");
		return agents;
	}
	
	/**
     * Started.
     */
	@Override
    public void started() throws Exception
    {
        super.started();
        // Reset on every start, so a "do not ask again" choice from a previous run does not carry
        // over.
        getDiscoveryPreferences().setDoNotAskAgain(false);
    }
    
	/**
     * Return a BINDiscoveryObject[] array based upon current preferences.
     * @param preferences the point discovery preferences
     * @return one discovery group per DPE file
     */
    public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences preferences)
    {
		BEXOlinePointDiscoveryPreferences prefs = (BEXOlinePointDiscoveryPreferences)preferences;
		BIDirectory exoProjectDirectory = (BIDirectory)prefs.getControllerDirectory().get();
		prefs.getJob().log().message("Searching for controller folder");
		// The folder named after the device below the preference ord, else that directory itself;
		// the cast throws if the ord resolves to anything other than a BIDirectory. trim() sizes
		// the array to the groups actually built.
		BIDirectory found = findControllerFolder(exoProjectDirectory, getDevice().getName());
		BIDirectory controller = found != null ? found : exoProjectDirectory;
        return buildLeafs(controller, prefs).trim();

    }

	/**
	 * Recursively searches the directory tree for a folder named after the device.
	 * @param directory The directory to search in.
	 * @param deviceId The folder name to look for.
	 * @returns The first matching folder, or null if none is found.
	 */
	public BIDirectory findControllerFolder(BIDirectory directory, String deviceId) {
		// Depth-first search with an exact, case-sensitive name match. Once res is set the
		// remaining entries are skipped, so the first match in listing order wins and a matching
		// folder's subfolders are not searched. Returns null when nothing matches.
		BIDirectory res = null;
		for (BIFile file : directory.listFiles()) {
            if (res == null) {
				if (file.isDirectory()) {
					if (file.getFileName().equals(deviceId)) {
						res = (BIDirectory)file;
					} else {
						res = findControllerFolder((BIDirectory)file, deviceId);
					}
				}
            }
        }
		return res;
	}

	public Array<BNDiscoveryGroup> buildLeafs(BIDirectory controllerFolder, BEXOlinePointDiscoveryPreferences prefs) {
        Array<BNDiscoveryGroup> result = new Array<>(BNDiscoveryGroup.class);
		int i = 0;
		prefs.getJob().setProgress(i);		
		BDPEParser parser = new BDPEParser(controllerFolder.getNavOrd());
		Map<String, BControllerDirectory> dpeSourceDirectories = parser.getDPESourceDirectories();
		// Only the first source directory in the map's iteration order is used, and an empty map
		// throws NoSuchElementException.
		BControllerDirectory sourceDirectory = dpeSourceDirectories.values().iterator().next();
		Map<String, BDPEFile> dpeFiles = sourceDirectory.getAllDpeFiles();
		// CommSettings is never offered as a point group.
		dpeFiles.remove("CommSettings");
		for (String dpeFileName : dpeFiles.keySet()) {
			BDPEFile dpeFile = dpeFiles.get(dpeFileName);

			BNDiscoveryGroup grp = new BNDiscoveryGroup();
			grp.setDescription(dpeFileName);
			Map<String,BEXOlineVariable> vars = dpeFile.getAllVariablesAlphabetically();
			for (String varName : vars.keySet()) {
				BEXOlineVariable var = vars.get(varName);
				BEXOlineLeaf leaf = new BEXOlineVariableLeaf(var);
				// Only the child name is made component-valid; the leaf keeps the original
				// variable name.
				grp.add(GeneralUtils.getComponentValidName(leaf.getVariableName()), leaf);
			}
			result.add(grp);
			// Progress is reported before i is incremented, so with 4 files the job reports 0, 25,
			// 50 and 75 using integer division. An empty map skips the loop, so a size of 0 is
			// never divided by.
			prefs.getJob().setProgress((i*100)/dpeFiles.size());
			i++;
		}
		return result;
	}
}
