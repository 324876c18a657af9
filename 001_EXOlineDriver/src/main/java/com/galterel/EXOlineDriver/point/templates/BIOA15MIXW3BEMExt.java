/*
 * Supplies a hard-coded catalogue of EXOline variables for one IO module type to the Niagara
 * discovery framework. When discovery runs, getDiscoveryObjects builds five named groups in turn:
 * IP configuration, communications, universal inputs, digital outputs and digital inputs. The
 * private add helper fills each group by wrapping a name, read mode, data type, load number and
 * cell number in a variable leaf. The job's progress rises by 20 after each group. started() hides
 * the stored preferences slot and installs it as the discovery preferences, and
 * getDiscoveryObjects marks that object with setDoNotAskAgain(true) once all groups are built.
 */
package com.galterel.EXOlineDriver.point.templates;

import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.point.BEXOlinePointDiscoveryPreferences;
import com.galterel.EXOlineDriver.point.variables.BEXOlinePointDeviceExt;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariableLeaf;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.BEXOlineReadMode;
import com.tridium.ndriver.discover.BINDiscoveryGroup;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryGroup;
import com.tridium.ndriver.discover.BNDiscoveryJob;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BIOA15MIXW3BEMExt extends BEXOlinePointDeviceExt {

    /**
     * Holds the preferences object that started() passes to setDiscoveryPreferences, so the same
     * instance later receives setDoNotAskAgain(true) from getDiscoveryObjects. It is declared with
     * flags 0 and no facets, and started() sets it to HIDDEN at runtime.
     */
    public static final Property discoveryPreferences = newProperty(0, new BEXOlinePointDiscoveryPreferences(true), null);

    @Override
    public Type getType() {
        return TYPE;
    }

    /**
     * Registered through Sys.loadType so the Niagara type system can resolve this class, and
     * getType returns it for every instance.
     */
    public static final Type TYPE = Sys.loadType(BIOA15MIXW3BEMExt.class);

    @Override
    public void started() {
        // The declaration uses flags 0, so the slot is only hidden from the property sheet once
        // the component has started, and this happens again on every start.
        setFlags(discoveryPreferences, Flags.HIDDEN);
        // The cast requires the slot to still hold a BEXOlinePointDiscoveryPreferences; any other
        // value makes start fail with a ClassCastException.
        setDiscoveryPreferences((BEXOlinePointDiscoveryPreferences)get(discoveryPreferences));
    }
    

    @Override
    public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences preferences) {
        // Preferences of any other class make this cast throw a ClassCastException before any
        // group is built. Only the job is taken from the passed preferences, while the done flag
        // at the end goes to getDiscoveryPreferences().
        BEXOlinePointDiscoveryPreferences prefs = (BEXOlinePointDiscoveryPreferences)preferences;
        BNDiscoveryJob job = prefs.getJob();
        // Progress runs 0, 20, 40, 60, 80, 100, with one step after each of the five groups is
        // added to result.
        job.setProgress(0);
    	
    	// trim() yields an array of this component type.
    	Array<BINDiscoveryGroup> result = new Array<>(BINDiscoveryGroup.class);
        BNDiscoveryGroup grp;
    	
		grp = new BNDiscoveryGroup();
		// Every group sets its description before its first add call, because add reads
		// group.getDescription() into each leaf at the moment the leaf is created.
		grp.setDescription("IP Configuration");
    	// Nearly every variable in this method uses this load. DhcpEnable and
    	// MainComputerConnectionStatus pass 248 directly, so changing loadNumber does not move
    	// those two cells.
    	int loadNumber = 60;
        add(grp, "Enable", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 0);
        add(grp, "Commit", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 1);
        add(grp, "DhcpEnable", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, 248, 194);
        // The Set* cells sit 20 above the read-only cells further down: IpPart1 is cell 3 and
        // SetIpPart1 is cell 23. Subnet, Dns1 and Gw1 follow the same rule, with one unused cell
        // between quartets (23–26, 28–31, 33–36, 38–41 against 3–6, 8–11, 13–16, 18–21).
        add(grp, "SetIpPart1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 23);
        add(grp, "SetIpPart2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 24);
        add(grp, "SetIpPart3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 25);
        add(grp, "SetIpPart4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 26);
        add(grp, "SetSubnetPart1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 28);
        add(grp, "SetSubnetPart2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 29);
        add(grp, "SetSubnetPart3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 30);
        add(grp, "SetSubnetPart4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 31);
        add(grp, "SetDns1Part1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 33);
        add(grp, "SetDns1Part2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 34);
        add(grp, "SetDns1Part3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 35);
        add(grp, "SetDns1Part4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 36);
        add(grp, "SetGw1Part1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 38);
        add(grp, "SetGw1Part2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 39);
        add(grp, "SetGw1Part3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 40);
        add(grp, "SetGw1Part4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 41);
        // Like DhcpEnable, this entry reads from load 248 instead of loadNumber.
        add(grp, "MainComputerConnectionStatus", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, 248, 230);
        add(grp, "IpPart1", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 3);
        add(grp, "IpPart2", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 4);
        add(grp, "IpPart3", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 5);
        add(grp, "IpPart4", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 6);
        add(grp, "SubnetPart1", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 8);
        add(grp, "SubnetPart2", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 9);
        add(grp, "SubnetPart3", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 10);
        add(grp, "SubnetPart4", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 11);
        add(grp, "Dns1Part1", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 13);
        add(grp, "Dns1Part2", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 14);
        add(grp, "Dns1Part3", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 15);
        add(grp, "Dns1Part4", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 16);
        add(grp, "Gw1Part1", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 18);
        add(grp, "Gw1Part2", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 19);
        add(grp, "Gw1Part3", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 20);
        add(grp, "Gw1Part4", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, loadNumber, 21);
        result.add(grp);
        job.setProgress(20);

        BNDiscoveryGroup communications = new BNDiscoveryGroup();
        communications.setDescription("Communications");
        add(communications, "ComMode", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 99);
        add(communications, "MBusAdd", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Integer, loadNumber, 100);
        add(communications, "MBusBaud", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 102);
        add(communications, "BacnetId", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 103);
        add(communications, "BacnetMac", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 106);
        add(communications, "MBusParity", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 107);
        result.add(communications);
        job.setProgress(40);

        BNDiscoveryGroup universalInputs = new BNDiscoveryGroup();
        universalInputs.setDescription("Universal Inputs");
        // The raw inputs use cells 112, 115, 120 and 123, with gaps of 3, 5 and 3, and are
        // writable.
        add(universalInputs, "UI1_Raw", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 112);
        add(universalInputs, "UI2_Raw", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 115);
        add(universalInputs, "UI3_Raw", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 120);
        add(universalInputs, "UI4_Raw", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 123);
        // UI_UI1–4 reuse the raw cells 112, 115, 120 and 123, so each input cell appears twice in
        // this group: writable under the *_Raw name and read-only here. The names differ, which
        // keeps them unique within the group as add requires.
        add(universalInputs, "UI_UI1", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 112);
        add(universalInputs, "UI_UI2", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 115);
        add(universalInputs, "UI_UI3", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 120);
        add(universalInputs, "UI_UI4", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 123);
        // Mode, Status and Reset occupy consecutive cells in channel order: 126–129, 130–133 and
        // 146–149.
        add(universalInputs, "UI1_Mode", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 126);
        add(universalInputs, "UI2_Mode", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 127);
        add(universalInputs, "UI3_Mode", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 128);
        add(universalInputs, "UI4_Mode", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 129);
        add(universalInputs, "UI1_Status", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 130);
        add(universalInputs, "UI2_Status", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 131);
        add(universalInputs, "UI3_Status", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 132);
        add(universalInputs, "UI4_Status", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 133);
        add(universalInputs, "UI1_Reset", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 146);
        add(universalInputs, "UI2_Reset", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 147);
        add(universalInputs, "UI3_Reset", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 148);
        add(universalInputs, "UI4_Reset", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 149);
        result.add(universalInputs);
        job.setProgress(60);

        BNDiscoveryGroup digitalOutputs = new BNDiscoveryGroup();
        digitalOutputs.setDescription("Digital Outputs");
        // Each output's cells lie in a block of seven that starts at its mode cell: DO_L is
        // mode+1, DO_Period is mode+2 and DO_Width is mode+4. For output 2, mode cell 157 gives
        // 158, 159 and 161.
        add(digitalOutputs, "DO_Mode1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 150);
        add(digitalOutputs, "DO_Mode2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 157);
        add(digitalOutputs, "DO_Mode3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 164);
        add(digitalOutputs, "DO_Mode4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 171);
        add(digitalOutputs, "DO_L1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 151);
        add(digitalOutputs, "DO_L2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 158);
        add(digitalOutputs, "DO_L3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 165);
        add(digitalOutputs, "DO_L4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 172);
        add(digitalOutputs, "DO_Period1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Integer, loadNumber, 152);
        add(digitalOutputs, "DO_Period2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Integer, loadNumber, 159);
        add(digitalOutputs, "DO_Period3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Integer, loadNumber, 166);
        add(digitalOutputs, "DO_Period4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Integer, loadNumber, 173);
        add(digitalOutputs, "DO_Width1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 154);
        add(digitalOutputs, "DO_Width2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 161);
        add(digitalOutputs, "DO_Width3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 168);
        add(digitalOutputs, "DO_Width4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 175);
        // The read-only output states run in reverse order: DO_DO1 is cell 181 and DO_DO4 is cell
        // 178.
        add(digitalOutputs, "DO_DO1", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 181);
        add(digitalOutputs, "DO_DO2", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 180);
        add(digitalOutputs, "DO_DO3", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 179);
        add(digitalOutputs, "DO_DO4", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 178);
        result.add(digitalOutputs);
        job.setProgress(80);

        BNDiscoveryGroup digitalInputs = new BNDiscoveryGroup();
        digitalInputs.setDescription("Digital Inputs");
        // For inputs 1, 3 and 4 the cells follow fixed offsets from the DI_L cell: C +1, M +4, R
        // +5, DI +6, Count +7, so input 1 uses 198, 199, 202, 203, 204 and 205. Input 2 uses 219
        // and 222–225 for C through Count, with DI_L at 208. The blocks are not in channel order,
        // since input 3 at 209–216 sits below input 2.
        add(digitalInputs, "DI_L1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 198);
        add(digitalInputs, "DI_L2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 208);
        add(digitalInputs, "DI_L3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 209);
        add(digitalInputs, "DI_L4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 228);
        add(digitalInputs, "DI_C1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 199);
        add(digitalInputs, "DI_C2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 219);
        add(digitalInputs, "DI_C3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 210);
        add(digitalInputs, "DI_C4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 229);
        add(digitalInputs, "DI_M1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 202);
        add(digitalInputs, "DI_M2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 222);
        add(digitalInputs, "DI_M3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 213);
        add(digitalInputs, "DI_M4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 232);
        add(digitalInputs, "DI_R1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 203);
        add(digitalInputs, "DI_R2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 223);
        add(digitalInputs, "DI_R3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 214);
        add(digitalInputs, "DI_R4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 233);
        add(digitalInputs, "DI_DI1", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 204);
        add(digitalInputs, "DI_DI2", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 224);
        add(digitalInputs, "DI_DI3", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 215);
        add(digitalInputs, "DI_DI4", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 234);
        add(digitalInputs, "DI_Count1", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 205);
        add(digitalInputs, "DI_Count2", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 225);
        add(digitalInputs, "DI_Count3", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 216);
        add(digitalInputs, "DI_Count4", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 235);
        result.add(digitalInputs);
        // Progress reaches 100 only after the last group is in result, and nothing else is added
        // afterwards.
        job.setProgress(100);
        
        // The flag goes to the object installed by started(). Because this runs after every group
        // is built, an exception during the build leaves the flag unset.
        getDiscoveryPreferences().setDoNotAskAgain(true);

        // trim() returns a BINDiscoveryGroup[] holding the five groups. Returning it as
        // BINDiscoveryObject[] relies on Java array covariance, so a caller storing a non-group
        // object into it gets an ArrayStoreException.
        return result.trim();
    }
    
    /**
     * The name doubles as the child's name inside the group, so it must be unique within that
     * group. The same name may appear in different groups. The load and cell numbers are passed
     * through unchanged.
     */
    private void add(BNDiscoveryGroup group, String name, BEXOlineReadMode readMode, BEXOlineDataType dataType, int loadNumber, int cellNumber) {
        // Every leaf receives the literal "IOModule", the group's current description and the file
        // type VPac, so the variables here differ only in name, mode, type, load and cell. The
        // description is read at call time, so a group's setDescription must come before its add
        // calls.
        group.add(name, new BEXOlineVariableLeaf("IOModule", group.getDescription(), name, BDPEFileType.VPac, dataType, readMode, loadNumber, cellNumber)); //$NON-NLS-1$
    }
    
	
}
