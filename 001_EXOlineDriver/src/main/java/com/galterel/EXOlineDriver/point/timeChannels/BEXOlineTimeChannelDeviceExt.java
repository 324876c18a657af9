/*
 * Discovers the time channels of an EXOline controller and serves as the parent extension for
 * their proxies. getDiscoveryObjects resolves the project directory from the discovery preferences
 * and searches it with findControllerFolder for a subfolder named after the device. It hands that
 * folder to buildLeafs, which parses its DPE files and turns each eight-record block of the TimeDp
 * file into a time channel leaf, reporting progress on the preferences' job. The point folder and
 * proxy extension types link discovered leaves to the time channel point classes.
 */
package com.galterel.EXOlineDriver.point.timeChannels;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.galterel.EXOlineDriver.dpes.BControllerDirectory;
import com.galterel.EXOlineDriver.dpes.BDPEFile;
import com.galterel.EXOlineDriver.dpes.BDPEParser;
import com.galterel.EXOlineDriver.point.BEXOlinePointDiscoveryPreferences;
import com.galterel.EXOlineDriver.point.timeChannels.support.BEXOlineTimeChannelLeafModel;
import com.galterel.EXOlineDriver.point.variables.BEXOlinePointFolder;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.ndriver.point.BNPointDeviceExt;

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
 * This class loads all available time schedulers from a controller.
 */
@NiagaraType
public class BEXOlineTimeChannelDeviceExt
        extends BNPointDeviceExt{
//region Properties
    ///////////////////////////////////////////////////////////////
// Properties
///////////////////////////////////////////////////////////////

    public static final Property discoveryPreferences = newProperty(0, new BEXOlinePointDiscoveryPreferences(false), null);
//endregion Properties

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEXOlineTimeChannelDeviceExt.class);

    /**
     * Assign the default icon.
     */
    private static final BIcon icon = BIcon.std("schedule.png");

    public BIcon getIcon()
    {
        // A dynamic slot named icon takes precedence when it holds a BIcon; when there is no such
        // slot, or it holds anything else, the standard schedule icon is used.
        BValue value = get("icon");
        return value instanceof BIcon ? (BIcon) value : icon;
    }

    /**
     * The cast is unchecked, so the parent device must implement IEXOlineDevice or a
     * ClassCastException is thrown.
     */
    public final IEXOlineDevice getEXOlineDevice() { return (IEXOlineDevice) getDevice(); }

    /**
     * Return the device type.
     */
    public Type getDeviceType()
    {
        return getEXOlineDevice().getType();
    }

    @Override
    public Type getPointFolderType()
    {
        return BEXOlinePointFolder.TYPE;
    }

    /**
     * Proxy ext type for the discovered records.
     */
    @Override
    public Type getProxyExtType()
    {
        return BEXOlineTimeChannelProxyExt.TYPE;
    }

    /**
     * Get the device ext's agent list.
     */
    @Override
    public AgentList getAgents(Context cx)
    {
        AgentList agents = super.getAgents(cx);

        // Drops the generic point manager view from the agents the superclass offers and leaves
        // the other views in place.
        agents.remove("ndriver:NPointManager");

        return agents;
    }


    /**
     * Started is overridden in order to set the default
     * discovery preferences.
     */
    @Override
    public void started()
            throws Exception
    {
        super.started();

        // Runs after the superclass start and clears the do-not-ask-again flag on every start, so
        // a value set in an earlier run never carries over.
        getDiscoveryPreferences().setDoNotAskAgain(false);
    }

    /**
     * Build a time channel record for every time channel found
     * in the controller directory of the preferences.
     */
    public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences preferences)
    {
        BEXOlinePointDiscoveryPreferences prefs = (BEXOlinePointDiscoveryPreferences) preferences;
        // The controller directory preference is an ord that must resolve to a directory, or the
        // cast fails.
        BIDirectory exoProjectDirectory = (BIDirectory)prefs.getControllerDirectory().get();
        prefs.getJob().log().message("Searching for controller folder");
        BIDirectory found = findControllerFolder(exoProjectDirectory, getDevice().getName());
        // If no folder anywhere below carries the device's name, the whole project directory is
        // parsed instead.
        BIDirectory controller = found != null ? found : exoProjectDirectory;
        // trim returns an array sized to the leaves actually added.
        return buildLeafs(controller, prefs).trim();
    }

    /**
     * Depth-first search for the first subdirectory, at any depth, whose file name equals
     * deviceId; plain files are ignored and null comes back when nothing matches. Once res is set,
     * later entries are skipped, so for deviceId X with a/b/X listed before c/X, the folder under
     * a is returned.
     */
    public BIDirectory findControllerFolder(BIDirectory directory, String deviceId){
        BIDirectory res = null;
        for(BIFile file : directory.listFiles()){
            if (res==null && file.isDirectory()){
                if (file.getFileName().equals(deviceId)){
                    res = (BIDirectory)file;}
                else
                    res = findControllerFolder((BIDirectory)file, deviceId);
            }
        }
        return res;
    }

    public Array<BEXOlineTimeChannelLeaf> buildLeafs(BIDirectory controllerFolder, BEXOlinePointDiscoveryPreferences prefs){
        Array<BEXOlineTimeChannelLeaf> result = new Array<>(BEXOlineTimeChannelLeaf.class);
        prefs.getJob().setProgress(0);
        // The parser works on the chosen folder's ord, and its source-directory map supplies the
        // DPE files.
        BDPEParser parser = new BDPEParser(controllerFolder.getNavOrd());
        Map<String, BControllerDirectory> dpeSourceDirectories = parser.getDPESourceDirectories();
        prefs.getJob().setProgress(20);
        // Only the first source directory the map yields is used; an empty map makes next() throw
        // NoSuchElementException.
        BControllerDirectory sourceDirectory = dpeSourceDirectories.values().iterator().next();
        Map<String, BDPEFile> dpeFiles = sourceDirectory.getAllDpeFiles();
        prefs.getJob().setProgress(50);
        // A DPE set without a "TimeDp" file holds no time channels.
        if (dpeFiles.get("TimeDp") == null) {
            return result;
        }
        // count the records of TimeDp; every eight of them make one time channel
        int i = 1;
        // Counting stops at the first missing index. With Records(1..16).T1 present, i ends at 17
        // and 17 / 8 gives 2 channels.
        while (dpeFiles.get("TimeDp").getAllVariablesOrder().containsKey("Records(" + i + ").T1")){
            i++;
        }
        // Integer division drops any remainder: for Records(1..24), i is 25 and 25 / 8 gives 3.
        i = i / 8;
        prefs.getJob().setProgress(75);
        System.out.println("Found " + i + "time schedules.");
        Map<String, BEXOlineVariable> variables = dpeFiles.get("TimeDp").getAllVariablesOrder();
        for(int j = 1; j <= i; j++){
            // Every model receives the whole TimeDp variable map together with its channel number
            // j, which runs from 1 to i; the result stays empty when i is 0.
            BEXOlineTimeChannelLeafModel timeChannelModel = BEXOlineTimeChannelLeafModel.make(j, "Placeholder Device Name", "TimeDp", "Time Channel " + j, variables);
            result.add(timeChannelModel.toLeaf());
        }
        prefs.getJob().setProgress(100);
        return result;
    }
}
