/*
 * Builds a fixed catalogue of discoverable points for an EXOline I/O module point extension, using
 * only constants written in the code rather than anything read at run time. When the component
 * starts, the hidden discoveryPreferences slot is handed to the inherited preference holder.
 * getDiscoveryObjects later casts the preferences it is given, fills five BNDiscoveryGroup
 * instances through the private add helper, and raises the job's progress by 20 after each group.
 * Each entry is a BEXOlineVariableLeaf bound to the VPac file type with a literal load number and
 * channel number. After the last group it sets the stored preferences' do-not-ask-again flag and
 * returns the groups as an array.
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

/**
 * Registered as a Niagara type. It inherits preference storage and the discovery entry point from
 * BEXOlinePointDeviceExt, and overrides both the start hook and the discovery-object supplier.
 */
@NiagaraType
public class BIOA28MIXW3BEMExt
        extends BEXOlinePointDeviceExt
{

    @Override
    public Type getType() {
        return TYPE;
    }

    /**
     * Type handle returned by getType. Sys.loadType resolves it from this class so the framework
     * can create and persist instances under this type.
     */
    public static final Type TYPE = Sys.loadType(BIOA28MIXW3BEMExt.class);

    /**
     * Frozen slot holding this extension's preferences, with a default instance built with the
     * argument true. Its flags start at 0, so the slot is visible until started() hides it.
     * started() passes this value to the inherited setter, and getDiscoveryObjects reads it back
     * there to set its flag.
     */
    public static final Property discoveryPreferences =
            newProperty(0, new BEXOlinePointDiscoveryPreferences(true), null);

    /**
     * Hides the preferences slot and passes its current value to the inherited setter, so
     * getDiscoveryObjects works on this slot's object.
     */
    @Override
    public void started() {
        // setFlags replaces the slot's flags with HIDDEN on every start, so the slot stays out of
        // view even though it was created with flags 0.
        setFlags(discoveryPreferences, Flags.HIDDEN);
        // The cast needs the slot to still hold a BEXOlinePointDiscoveryPreferences; a value of
        // any other type would throw ClassCastException here.
        this.setDiscoveryPreferences(
                (BEXOlinePointDiscoveryPreferences) get(discoveryPreferences));
    }

    /**
     * Returns five groups in this order: IP Configuration, Communications, Universal Inputs,
     * Digital Outputs, Digital Inputs. Every call builds new groups and leaves, so repeated
     * discovery yields new objects with identical content.
     */
    @Override
    public BINDiscoveryObject[] getDiscoveryObjects(
            BNDiscoveryPreferences preferences) {

        // The argument must be a BEXOlinePointDiscoveryPreferences or this cast throws
        // ClassCastException. The only thing taken from it is the job.
        BEXOlinePointDiscoveryPreferences prefs =
                (BEXOlinePointDiscoveryPreferences) preferences;
        // A null job would make the next line throw NullPointerException, so callers must pass
        // preferences that carry a job.
        BNDiscoveryJob job = prefs.getJob();
        
        // Progress is reset to 0 and then raised by 20 after each of the five groups, reaching 100
        // only after the last group is in the result.
        job.setProgress(0);
        // Collects the groups in insertion order. The element class given here is what trim() uses
        // to build the typed array returned at the end.
        Array<BINDiscoveryGroup> result = new Array<>(
                BINDiscoveryGroup.class);

        // setDescription must come before any add on a group, because add copies
        // group.getDescription() into each leaf. Calling it later would leave earlier leaves with
        // the old description.
        BNDiscoveryGroup grp = new BNDiscoveryGroup();
        grp.setDescription("IP Configuration");
        
        // Shared load number for almost every point. Only DhcpEnable and
        // MainComputerConnectionStatus pass a different literal, 248.
        int loadNumber = 60; 
        add(grp, "Enable", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 0);
        add(grp, "Commit", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 1);
        // Uses load 248 with channel 194 instead of load 60. The same channel under load 60 is a
        // separate entry: DO_Width1 below also uses channel 194.
        add(grp, "DhcpEnable", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, 248, 194);
        
        // IP Configuration
        add(grp, "SetIpPart1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 23);
        // Writable address parts use four consecutive channels per address: IP 23 to 26, subnet 28
        // to 31, DNS 33 to 36 and gateway 38 to 41. Each block starts five channels after the
        // previous one.
        add(grp, "SetIpPart2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 24);
        add(grp, "SetIpPart3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 25);
        add(grp, "SetIpPart4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 26);
        
        // Subnet Mask
        add(grp, "SetSubnetPart1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 28);
        add(grp, "SetSubnetPart2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 29);
        add(grp, "SetSubnetPart3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 30);
        add(grp, "SetSubnetPart4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 31);
        
        // DNS Configuration
        add(grp, "SetDns1Part1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 33);
        add(grp, "SetDns1Part2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 34);
        add(grp, "SetDns1Part3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 35);
        add(grp, "SetDns1Part4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 36);
        
        // Gateway Configuration
        add(grp, "SetGw1Part1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 38);
        add(grp, "SetGw1Part2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 39);
        add(grp, "SetGw1Part3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 40);
        add(grp, "SetGw1Part4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 41);
        
        // Misc
        add(grp, "MainComputerConnectionStatus", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Index, 248, 230);
        
        // Read-only counterparts sit exactly 20 channels below their writable twins. For example,
        // IpPart1 is channel 3 and SetIpPart1 is 3 + 20 = 23. Likewise, Gw1Part4 is 21 against
        // SetGw1Part4 at 41.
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
        
        // The group is appended before progress moves, so progress 20 means the first of the five
        // groups is already in the result.
        result.add(grp);
        job.setProgress(20);
        
        BNDiscoveryGroup communications = new BNDiscoveryGroup();
        
        communications.setDescription("Communications");
        // This group mixes data types: MBusAdd is Integer and BacnetId is Real, while the other
        // four are Index. The type chosen here passes unchanged into each leaf.
        add(communications, "ComMode", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 99);
        add(communications, "MBusAdd", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Integer, loadNumber, 100);
        add(communications, "MBusBaud", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 102);
        add(communications, "BacnetId", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 103);
        add(communications, "BacnetMac", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 106);
        add(communications, "MBusParity", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 107);
        
        // Second of five groups; progress now reads 40.
        result.add(communications);
        job.setProgress(40);
        
        BNDiscoveryGroup universalInputs = new BNDiscoveryGroup();
        
        universalInputs.setDescription("Universal Inputs");
        
        // Raw
        add(universalInputs, "UI1_Raw", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 112);
        // Raw channels step by 3, except between UI2 and UI3, which jump by 5 (115 to 120). After
        // that the step of 3 continues up to 135.
        add(universalInputs, "UI2_Raw", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 115);
        add(universalInputs, "UI3_Raw", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 120);
        add(universalInputs, "UI4_Raw", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 123);
        add(universalInputs, "UI5_Raw", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 126);
        add(universalInputs, "UI6_Raw", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 129);
        add(universalInputs, "UI7_Raw", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 132);
        add(universalInputs, "UI8_Raw", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 135);
        
        // Converted
        add(universalInputs, "UI1", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 154);
        // Converted values are read-only Real points on channels 154 to 175, each 3 above the
        // previous. UI1 at 154 is 42 channels above UI1_Raw at 112.
        add(universalInputs, "UI2", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 157);
        add(universalInputs, "UI3", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 160);
        add(universalInputs, "UI4", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 163);
        add(universalInputs, "UI5", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 166);
        add(universalInputs, "UI6", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 169);
        add(universalInputs, "UI7", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 172);
        add(universalInputs, "UI8", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 175);
        
        // Modes
        add(universalInputs, "UI1_Mode", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 138);
        // Modes and statuses each use eight consecutive channels, so UIn_Mode is 137 + n and
        // UIn_Status is 145 + n. For n = 1 that gives 138 and 146.
        add(universalInputs, "UI2_Mode", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 139);
        add(universalInputs, "UI3_Mode", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 140);
        add(universalInputs, "UI4_Mode", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 141);
        add(universalInputs, "UI5_Mode", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 142);
        add(universalInputs, "UI6_Mode", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 143);
        add(universalInputs, "UI7_Mode", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 144);
        add(universalInputs, "UI8_Mode", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 145);
        
        // Status
        add(universalInputs, "UI1_Status", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 146);
        add(universalInputs, "UI2_Status", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 147);
        add(universalInputs, "UI3_Status", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 148);
        add(universalInputs, "UI4_Status", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 149);
        add(universalInputs, "UI5_Status", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 150);
        add(universalInputs, "UI6_Status", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 151);
        add(universalInputs, "UI7_Status", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 152);
        add(universalInputs, "UI8_Status", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 153);
        
        // Reset
        add(universalInputs, "UI1_Reset", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 178);
        // Resets follow the same pattern: UIn_Reset is 177 + n, covering 178 to 185.
        add(universalInputs, "UI2_Reset", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 179);
        add(universalInputs, "UI3_Reset", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 180);
        add(universalInputs, "UI4_Reset", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 181);
        add(universalInputs, "UI5_Reset", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 182);
        add(universalInputs, "UI6_Reset", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 183);
        add(universalInputs, "UI7_Reset", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 184);
        add(universalInputs, "UI8_Reset", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 185);
        
        // UI_L9 to UI_L12 continue the same run of Logical channels directly after UI8_Reset, from
        // 186 to 189.
        add(universalInputs, "UI_L9", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 186);
        add(universalInputs, "UI_L10", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 187);
        add(universalInputs, "UI_L11", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 188);
        add(universalInputs, "UI_L12", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 189);
        
        // Third of five groups; progress now reads 60.
        result.add(universalInputs);
        job.setProgress(60);
        
        
        BNDiscoveryGroup digitalOutputs = new BNDiscoveryGroup();
        digitalOutputs.setDescription("Digital Outputs");
        
        // Each output uses a block starting at its mode channel m: mode m, logical m + 1, period m
        // + 2 and width m + 4. For output 5, m = 222 gives 223, 224 and 226 below. Blocks are 7
        // apart, except between outputs 4 and 5, which are 11 apart (211 to 222).
        add(digitalOutputs, "DO_Mode1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 190);
        add(digitalOutputs, "DO_Mode2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 197);
        add(digitalOutputs, "DO_Mode3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 204);
        add(digitalOutputs, "DO_Mode4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 211);
        add(digitalOutputs, "DO_Mode5", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 222);
        add(digitalOutputs, "DO_Mode6", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 229);
        add(digitalOutputs, "DO_Mode7", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 236);
        
        // Logical points are the mode channel plus 1, for example 190 + 1 = 191 for output 1.
        add(digitalOutputs, "DO_L1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 191);
        add(digitalOutputs, "DO_L2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 198);
        add(digitalOutputs, "DO_L3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 205);
        add(digitalOutputs, "DO_L4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 212);
        add(digitalOutputs, "DO_L5", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 223);
        add(digitalOutputs, "DO_L6", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 230);
        add(digitalOutputs, "DO_L7", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 237);
        
        // Period points are the mode channel plus 2 and are the only Integer points in this group.
        add(digitalOutputs, "DO_Period1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Integer, loadNumber, 192);
        add(digitalOutputs, "DO_Period2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Integer, loadNumber, 199);
        add(digitalOutputs, "DO_Period3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Integer, loadNumber, 206);
        add(digitalOutputs, "DO_Period4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Integer, loadNumber, 213);
        add(digitalOutputs, "DO_Period5", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Integer, loadNumber, 224);
        add(digitalOutputs, "DO_Period6", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Integer, loadNumber, 231);
        add(digitalOutputs, "DO_Period7", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Integer, loadNumber, 238);
        
        // Width points are the mode channel plus 4 and are Real; channels m + 3 are not used by
        // any entry here.
        add(digitalOutputs, "DO_Width1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 194);
        add(digitalOutputs, "DO_Width2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 201);
        add(digitalOutputs, "DO_Width3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 208);
        add(digitalOutputs, "DO_Width4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 215);
        add(digitalOutputs, "DO_Width5", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 226);
        add(digitalOutputs, "DO_Width6", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 233);
        add(digitalOutputs, "DO_Width7", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 240);
        
        // Read-only output states do not follow the block layout. Outputs 1 to 4 take channels 221
        // down to 218, and outputs 5 to 7 take 245 down to 243, one lower per output.
        add(digitalOutputs, "DO_DO1", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 221);
        add(digitalOutputs, "DO_DO2", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 220);
        add(digitalOutputs, "DO_DO3", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 219);
        add(digitalOutputs, "DO_DO4", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 218);
        add(digitalOutputs, "DO_DO5", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 245);
        add(digitalOutputs, "DO_DO6", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 244);
        add(digitalOutputs, "DO_DO7", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 243);
        
        // Fourth of five groups; progress now reads 80.
        result.add(digitalOutputs);
        job.setProgress(80);
        
        
        BNDiscoveryGroup digitalInputs = new BNDiscoveryGroup();
        digitalInputs.setDescription("Digital Inputs");
        
        // The logical points DI_L1 to DI_L8 have their own list of channels (274, 284, 285, then
        // 304 to 308). This list does not follow the offsets the other five kinds share.
        add(digitalInputs, "DI_L1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 274);
        add(digitalInputs, "DI_L2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 284);
        add(digitalInputs, "DI_L3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 285);
        add(digitalInputs, "DI_L4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 304);
        
        add(digitalInputs, "DI_L5", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 305);
        add(digitalInputs, "DI_L6", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 306);
        add(digitalInputs, "DI_L7", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 307);
        add(digitalInputs, "DI_L8", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 308);
        
        // For each input n, the other points are offset from its DI_Cn channel c: DI_Mn is c + 3,
        // DI_Rn is c + 4, DI_DIn is c + 5 and DI_Countn is c + 6. For input 4, c = 345 gives 348,
        // 349, 350 and 351 below.
        add(digitalInputs, "DI_C1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 275);
        add(digitalInputs, "DI_C2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 295);
        add(digitalInputs, "DI_C3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 286);
        add(digitalInputs, "DI_C4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 345);
        
        // For inputs 5 to 8, c falls by 9 per input, from 336 to 309, so their blocks lie in
        // descending channel order.
        add(digitalInputs, "DI_C5", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 336);
        add(digitalInputs, "DI_C6", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 327);
        add(digitalInputs, "DI_C7", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 318);
        add(digitalInputs, "DI_C8", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Real, loadNumber, 309);
        
        // Mode points are Index values at c + 3, for example 275 + 3 = 278 for input 1.
        add(digitalInputs, "DI_M1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 278);
        add(digitalInputs, "DI_M2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 298);
        add(digitalInputs, "DI_M3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 289);
        add(digitalInputs, "DI_M4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 348);
        
        add(digitalInputs, "DI_M5", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 339);
        add(digitalInputs, "DI_M6", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 330);
        add(digitalInputs, "DI_M7", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 321);
        add(digitalInputs, "DI_M8", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Index, loadNumber, 312);
        
        // Logical DI_Rn points sit at c + 4, directly after the mode channel of the same input.
        add(digitalInputs, "DI_R1", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 279);
        add(digitalInputs, "DI_R2", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 299);
        add(digitalInputs, "DI_R3", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 290);
        add(digitalInputs, "DI_R4", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 349);
        
        add(digitalInputs, "DI_R5", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 340);
        add(digitalInputs, "DI_R6", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 331);
        add(digitalInputs, "DI_R7", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 322);
        add(digitalInputs, "DI_R8", BEXOlineReadMode.ReadWrite, BEXOlineDataType.Logical, loadNumber, 313);
        
        // Read-only states at c + 5, for example 309 + 5 = 314 for input 8.
        add(digitalInputs, "DI_DI1", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 280);
        add(digitalInputs, "DI_DI2", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 300);
        add(digitalInputs, "DI_DI3", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 291);
        add(digitalInputs, "DI_DI4", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 350);
        
        add(digitalInputs, "DI_DI5", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 341);
        add(digitalInputs, "DI_DI6", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 332);
        add(digitalInputs, "DI_DI7", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 323);
        add(digitalInputs, "DI_DI8", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Logical, loadNumber, 314);
        
        // Read-only Real counts at c + 6, the last channel of each input's block.
        add(digitalInputs, "DI_Count1", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 281);
        add(digitalInputs, "DI_Count2", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 301);
        add(digitalInputs, "DI_Count3", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 292);
        add(digitalInputs, "DI_Count4", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 351);
        
        add(digitalInputs, "DI_Count5", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 342);
        add(digitalInputs, "DI_Count6", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 333);
        add(digitalInputs, "DI_Count7", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 324);
        add(digitalInputs, "DI_Count8", BEXOlineReadMode.ReadOnly, BEXOlineDataType.Real, loadNumber, 315);
        
        
        // Last group. Progress reaches 100 before the flag is set and the array returned.
        result.add(digitalInputs);
        job.setProgress(100);
        
        // The flag goes on the preferences stored by started(), reached through
        // getDiscoveryPreferences(), not on the prefs argument; the two may or may not be the same
        // object.
        getDiscoveryPreferences().setDoNotAskAgain(true);
        // trim() turns the collected groups into an array of exactly five. It is typed
        // BINDiscoveryGroup[], which Java accepts as the declared BINDiscoveryObject[] through
        // array covariance.
        return result.trim();
    }


    /**
     * Builds one leaf and adds it to the group under the given name. Every leaf gets the literal
     * "IOModule", the group's current description, its own name and BDPEFileType.VPac; only data
     * type, read mode, load and channel vary between calls. loadNumber and channelNumber pass
     * through unchecked.
     */
    private void add(BNDiscoveryGroup group, String name,
            BEXOlineReadMode readMode, BEXOlineDataType dataType, int loadNumber, int channelNumber) {
        // The leaf constructor takes dataType before readMode, the reverse of this helper's
        // parameter order; because the two types differ, a mix-up fails to compile rather than
        // silently swapping values.
        group.add(name, new BEXOlineVariableLeaf("IOModule", group.getDescription(), name, BDPEFileType.VPac, dataType, readMode, loadNumber, channelNumber));
    }
    
}
