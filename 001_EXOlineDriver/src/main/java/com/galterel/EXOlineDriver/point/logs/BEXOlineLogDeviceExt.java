/*
 * Holds an EXOline device's log points and finds them in project files during discovery. Discovery
 * takes the directory chosen in the preferences, searches below it for a folder named after the
 * device, and parses that folder's DPE sources. Entries of the Logger attribute file are grouped
 * by log number into one leaf per log, and each entry adds one channel to its leaf. The reported
 * folder and proxy-extension types tie the logs to BEXOlineLogFolder and BEXOlineLogProxyExt.
 */
package com.galterel.EXOlineDriver.point.logs;

import com.galterel.EXOlineDriver.attributes.BAttribute;
import com.galterel.EXOlineDriver.attributes.BAttributeFile;
import com.galterel.EXOlineDriver.attributes.BLogAttribute;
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
 * The device extension holding the logs of an EXOline device.
 *
 */
@NiagaraType
public class BEXOlineLogDeviceExt
        extends BNPointDeviceExt {

    ////////////////////////////////////////////////////////////////
    // Property "discoveryPreferences"
    ////////////////////////////////////////////////////////////////

    public static final Property discoveryPreferences = newProperty(0, new BEXOlinePointDiscoveryPreferences(false), null);

    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEXOlineLogDeviceExt.class);

    ////////////////////////////////////////////////////////////////
    // Lifecycle
    ////////////////////////////////////////////////////////////////

    private static final BIcon icon = BIcon.std("books.png");

    public BIcon getIcon() {
        // A dynamic slot named "icon" holding a BIcon takes precedence over the default books
        // icon; any other value there is ignored.
        BValue i = get("icon");
        return i instanceof BIcon ? (BIcon) i : icon;
    }

    public final IEXOlineDevice getEXOlineDevice() {
        // The cast fails with a ClassCastException if the parent device does not implement
        // IEXOlineDevice, and getDeviceType depends on it.
        return (IEXOlineDevice) getDevice();
    }

    @Override
    public Type getDeviceType() {
        return getEXOlineDevice().getType();
    }

    @Override
    public Type getPointFolderType() {
        return BEXOlineLogFolder.TYPE;
    }

    @Override
    public Type getProxyExtType() {
        return BEXOlineLogProxyExt.TYPE;
    }

    @Override
    public AgentList getAgents(Context cx) {
        AgentList agents = super.getAgents(cx);
        // Removes the generic point manager view from the agent list, so that it is not offered
        // for this extension.
        agents.remove("ndriver:NPointManager");
        return agents;
    }

    @Override
    public void started() throws Exception {
        super.started();

        // reset the discovery "do not ask again" choice on start
        getDiscoveryPreferences().setDoNotAskAgain(false);
    }


    ///////////////////////////////////////////////////////////////////////////
    // Discovery
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns the logs found in the controller directory
     * selected in the discovery preferences.
     */
    @Override
    public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences preferences) {

        // The cast assumes discovery was started with this extension's own preference type, as
        // declared by the discoveryPreferences slot.
        final BEXOlinePointDiscoveryPreferences prefs = (BEXOlinePointDiscoveryPreferences) preferences;
        BIDirectory exoProjectDirectory = (BIDirectory) prefs.getControllerDirectory().get();

        prefs.getJob().log().message("Searching for controller folder");

        // the device's controller folder below the chosen directory, else the directory itself
        BIDirectory found = findControllerFolder(exoProjectDirectory, getDevice().getName());
        // Falls back to the chosen directory itself when no folder below it carries the device's
        // name.
        final BIDirectory controller = found != null ? found : exoProjectDirectory;

        Array<BEXOlineLogLeaf> result = buildLeafs(controller, prefs);

        // trim() gives an array sized to its contents.
        return result.trim();
    }

    /**
     * Depth-first search that returns the first directory whose file name equals deviceId, or null
     * if there is none. Once a match is set, the null check skips every remaining entry, so a
     * match in an earlier sibling's subtree wins over a later sibling with the exact name. Plain
     * files are never entered.
     */
    public BIDirectory findControllerFolder(BIDirectory exoProjectDir, String deviceId) {
        BIDirectory controllerFolder = null;
        for (BIFile it : exoProjectDir.listFiles())
            if (controllerFolder == null && it.isDirectory()) {
                if (it.getFileName().equals(deviceId)) {
                    controllerFolder = (BIDirectory) it;
                } else {
                    // A null result from a subtree leaves controllerFolder null, so the loop goes
                    // on to the next sibling.
                    controllerFolder = findControllerFolder((BIDirectory) it, deviceId);
                }
            }
        return controllerFolder;
    }

    public Array<BEXOlineLogLeaf> buildLeafs(BIDirectory controllerFolder, BEXOlinePointDiscoveryPreferences prefs) {

        Array<BEXOlineLogLeaf> result = new Array<>(BEXOlineLogLeaf.class);

        prefs.getJob().setProgress(0);

        BDPEParser parser = new BDPEParser(controllerFolder.getNavOrd());
        Map<String, BControllerDirectory> dpeSourceDirectories = parser.getDPESourceDirectories();
        // Only the first source directory in the map's iteration order is read; an empty map makes
        // next() throw.
        BControllerDirectory sourceDirectory = dpeSourceDirectories.values().iterator().next();
        Map<String, BDPEFile> dpeFiles = sourceDirectory.getAllDpeFiles();

        Map<String, BAttributeFile> attributeFiles = sourceDirectory.getAllAttributeFiles();
        int totalLogs = 0;
        // Only attributes of the "Logger" attribute file become logs; if that file is missing, get
        // returns null and the call throws.
        Map<String, BAttribute> attributes = attributeFiles.get("Logger").getAllLogAttributesOrder();

        // Keyed by log number, so that all attributes of the same log fill a single leaf.
        Map<Integer, BEXOlineLogLeaf> logs = new HashMap<Integer,BEXOlineLogLeaf>();

        // one leaf per log, each attribute adds a channel to its log
        for(BAttribute baseAttribute: attributes.values()) {
            BLogAttribute attribute = (BLogAttribute)baseAttribute;
            int log = attribute.getLog();
            BEXOlineLogLeaf leaf;
            // Only the first attribute seen for a log sets the leaf's device, file, load number,
            // function, period and flag variables; later attributes for that log only add
            // channels.
            if (logs.containsKey(log)) {
                leaf = logs.get(log);
            } else {
                leaf = new BEXOlineLogLeaf();
                leaf.setDevice(baseAttribute.getDeviceName());
                leaf.setDpeName(baseAttribute.getFileName());
                // The load number comes from the DPE file named "Log" plus the log number, e.g.
                // "Log2" for log 2.
                leaf.setLoadNumber(dpeFiles.get("Log" + log).getLoadNumber());
                leaf.setVariableName("Log " + log);
                leaf.setLog(log);
                leaf.setFunction(attribute.getFunction());
                leaf.setPeriod(attribute.getPeriod());
                leaf.setChannels(0);
                BDPEFile logger = dpeFiles.get("Logger");
                BEXOlineVariable eoFlags, loggerFlags;
                // Log 0 uses the unprefixed flag variable names, while log 3, for example, uses
                // "Page(3).EO_Flags" and "Page(3).Logger_Flags".
                if (log == 0) {
                 eoFlags = logger.getAllVariablesOrder().get("EO_Flags");
                 loggerFlags = logger.getAllVariablesOrder().get("Logger_Flags");
                } else {
                    eoFlags = logger.getAllVariablesOrder().get("Page(" + log +").EO_Flags");
                    loggerFlags = logger.getAllVariablesOrder().get("Page(" + log +").Logger_Flags");
                }
                leaf.allocateEOFlagsVariable(eoFlags);
                leaf.allocateLoggerFlagsVariable(loggerFlags);
            }
            // The channel count is raised once per attribute, so it equals the number of
            // attributes grouped under this log.
            int numChannels = leaf.getChannels();
            leaf.setChannels(numChannels+1);
            switch (attribute.getChannel()) {
                case 0: leaf.setChannel0(attribute.getOriginalName());break;
                case 1: leaf.setChannel1(attribute.getOriginalName());break;
                case 2: leaf.setChannel2(attribute.getOriginalName());break;
                case 3: leaf.setChannel3(attribute.getOriginalName());break;
                case 4: leaf.setChannel4(attribute.getOriginalName());break;
                case 5: leaf.setChannel5(attribute.getOriginalName());break;
                case 6: leaf.setChannel6(attribute.getOriginalName());break;
                // Every channel index outside 0 to 6 lands in channel7, so several such attributes
                // overwrite each other there.
                default: leaf.setChannel7(attribute.getOriginalName());break;
            }
            logs.put(log,leaf);
        }
        // The leaves come out in HashMap iteration order, not necessarily ordered by log number.
        result.addAll(logs.values());
        return result;
    }
}
