/*
 * Runs point discovery for an EXOline device's point folder. submitDiscoveryJob starts a discovery
 * job with this folder as its host. getDiscoveryObjects resolves the directory ord held in the
 * preferences and looks below it for a folder named after the device. It then passes the chosen
 * directory to buildLeafs, which parses the DPE files found there and returns one group per file,
 * with one leaf per variable. The preferences come from the device's point extension, so the
 * folder and the extension share them.
 */
package com.galterel.EXOlineDriver.point.variables;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.galterel.EXOlineDriver.dpes.BControllerDirectory;
import com.galterel.EXOlineDriver.dpes.BDPEFile;
import com.galterel.EXOlineDriver.dpes.BDPEParser;
import com.galterel.EXOlineDriver.point.BEXOlineLeaf;
import com.galterel.EXOlineDriver.point.BEXOlinePointDiscoveryPreferences;
import com.galterel.EXOlineDriver.utils.GeneralUtils;
import com.tridium.ndriver.discover.BINDiscoveryHost;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryGroup;
import com.tridium.ndriver.discover.BNDiscoveryJob;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.ndriver.point.BNPointFolder;

import java.util.Map;

import javax.baja.agent.AgentList;
import javax.baja.file.BIDirectory;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BEXOlinePointFolder extends BNPointFolder implements BINDiscoveryHost {	
	//////////////////////////////////////////////////////
	// BEXOlinePointFolder
	//////////////////////////////////////////////////////
	/* Type of this class */
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BEXOlinePointFolder.class);
	
	/* The Device instance that this folder is tied too */
	public final IEXOlineDevice getEXOlineDevice()
    {
        // The cast throws ClassCastException if the owning device does not implement
        // IEXOlineDevice.
        return (IEXOlineDevice) getDevice();
    }

	/**
	 * Removes the default NPointManager view from the agents.
	 * @returns the agent list without the NPointManager
	 */
	@Override
	public AgentList getAgents(Context cx) {
		AgentList agents = super.getAgents(cx);
		agents.remove("ndriver:NPointManager");
		return agents;
	}
	
	public BOrd submitDiscoveryJob(BNDiscoveryPreferences bnDiscoveryPreferences) {
		// The job is submitted with a null context, and the returned ord identifies that job.
		return new BNDiscoveryJob(this, bnDiscoveryPreferences).submit(null);
	}

	public BNDiscoveryPreferences getDiscoveryPreferences() {
		// Discovery from this folder reads the same preferences object as discovery from the
		// device extension.
		return getDeviceExt().getDiscoveryPreferences();
	}

	/**
     * Return a BINDiscoveryObject[] array based upon current preferences.
     * @param preferences the point discovery preferences
     * @return one discovery group per DPE file
     */
    public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences preferences)
    {
		// Preferences of any other class throw ClassCastException here.
		BEXOlinePointDiscoveryPreferences prefs = (BEXOlinePointDiscoveryPreferences)preferences;
		BIDirectory exoProjectDirectory = (BIDirectory)prefs.getControllerDirectory().get();
		prefs.getJob().log().message("Searching for controller folder");
		// The cast throws if the preference ord does not resolve to a directory. The folder named
		// after the device below it is used, else that directory itself.
		BIDirectory found = findControllerFolder(exoProjectDirectory, getDevice().getName());
		BIDirectory controller = found != null ? found : exoProjectDirectory;
        // trim() returns an array sized to the groups actually built, one per DPE file that
        // remains.
        return buildLeafs(controller, prefs).trim();
    }

	/**
	 * The search is depth-first in listFiles order. A subdirectory with a different name is
	 * searched completely before its later siblings. Once res is set, the remaining entries are
	 * skipped. The result is null for an empty tree or when no folder matches.
	 */
	public BIDirectory findControllerFolder(BIDirectory directory, String deviceId) {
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
		// makes next() throw NoSuchElementException.
		BControllerDirectory sourceDirectory = dpeSourceDirectories.values().iterator().next();
		Map<String, BDPEFile> dpeFiles = sourceDirectory.getAllDpeFiles();
		// Removing this entry before the loop gives CommSettings no group and keeps it out of
		// size() for progress.
		dpeFiles.remove("CommSettings");
		for (String dpeFileName : dpeFiles.keySet()) {
			BDPEFile dpeFile = dpeFiles.get(dpeFileName);

			BNDiscoveryGroup grp = new BNDiscoveryGroup();
			grp.setDescription(dpeFileName);
			Map<String,BEXOlineVariable> vars = dpeFile.getAllVariablesAlphabetically();
			for (String varName : vars.keySet()) {
				BEXOlineVariable var = vars.get(varName);
				BEXOlineLeaf leaf = new BEXOlineVariableLeaf(var);
				grp.add(GeneralUtils.getComponentValidName(leaf.getVariableName()), leaf);
			}
			result.add(grp);
			// i is used before it is incremented, so with 4 files progress goes 0, 0, 25, 50, 75
			// and never reaches 100. Inside the loop size() is at least 1, so the division cannot
			// be by zero.
			prefs.getJob().setProgress((i*100)/dpeFiles.size());
			i++;
		}
		return result;
	}
}
