/*
 * Holds the addresses of the eleven controller variables that together describe one alarm, and
 * turns them back into typed variables on an alarm's proxy extension. The full constructor copies
 * eight descriptive values from each passed variable into read-only slots, along with an alarm
 * index: device, DPE name, original name, file type, data type, read mode, load number and cell
 * number. These slots are the leaf's only state, and the variable objects themselves are not kept.
 * updateTarget later reads the slots back, builds a variable of a fixed kind for each role, and
 * hands all eleven plus the index to the target's proxy extension. The base leaf is built from the
 * input variable's device, DPE file and original name, so the input variable also gives the leaf
 * its own identity.
 */
package com.galterel.EXOlineDriver.point.alarms;

import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.point.BEXOlineLeaf;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.galterel.EXOlineDriver.point.variables.values.BEXOlineBooleanValueVariable;
import com.galterel.EXOlineDriver.point.variables.values.BEXOlineEnumValueVariable;
import com.galterel.EXOlineDriver.point.variables.values.BEXOlineNumericValueVariable;
import com.galterel.EXOlineDriver.point.variables.values.BEXOlineStringValueVariable;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.BEXOlineReadMode;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Registers the class as a Niagara type. The annotation block lists eighty-nine read-only slots:
 * the alarm index, then the same eight address fields for each of eleven roles (input, text,
 * priority, delay type, delay, delay unit, state, status, acknowledge, block, unblock). The
 * Property constants and accessors further down spell out the same names, defaults and flags by
 * hand. A slot added, renamed or re-defaulted in one place must be changed in the other to keep
 * them in step.
 */
@NiagaraType
@NiagaraProperties(
        {
                // The alarm index is the one slot not tied to a variable. Like every slot here it
                // carries Flags.READONLY, which keeps it from being edited from the property sheet
                // while the setters in this class still write it. Its default of -1 is what a leaf
                // built with the no-argument constructor keeps.
                @NiagaraProperty(
                        name = "alarmIndex",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "inputDevice",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "inputDpeName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "inputOriginalName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "inputFileType",
                        type = "BDPEFileType",
                        defaultValue = "BDPEFileType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "inputEXOlineDataType",
                        type = "BEXOlineDataType",
                        defaultValue = "BEXOlineDataType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "inputEXOlineReadMode",
                        type = "BEXOlineReadMode",
                        defaultValue = "BEXOlineReadMode.ReadOnly",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "inputLoadNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "inputCellNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "textDevice",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "textDpeName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "textOriginalName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "textFileType",
                        type = "BDPEFileType",
                        defaultValue = "BDPEFileType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "textEXOlineDataType",
                        type = "BEXOlineDataType",
                        defaultValue = "BEXOlineDataType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "textEXOlineReadMode",
                        type = "BEXOlineReadMode",
                        defaultValue = "BEXOlineReadMode.ReadOnly",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "textLoadNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "textCellNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "priorityDevice",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "priorityDpeName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "priorityOriginalName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "priorityFileType",
                        type = "BDPEFileType",
                        defaultValue = "BDPEFileType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "priorityEXOlineDataType",
                        type = "BEXOlineDataType",
                        defaultValue = "BEXOlineDataType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "priorityEXOlineReadMode",
                        type = "BEXOlineReadMode",
                        defaultValue = "BEXOlineReadMode.ReadOnly",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "priorityLoadNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "priorityCellNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayTypeDevice",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayTypeDpeName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayTypeOriginalName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayTypeFileType",
                        type = "BDPEFileType",
                        defaultValue = "BDPEFileType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayTypeEXOlineDataType",
                        type = "BEXOlineDataType",
                        defaultValue = "BEXOlineDataType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayTypeEXOlineReadMode",
                        type = "BEXOlineReadMode",
                        defaultValue = "BEXOlineReadMode.ReadOnly",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayTypeLoadNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayTypeCellNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayDevice",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayDpeName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayOriginalName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayFileType",
                        type = "BDPEFileType",
                        defaultValue = "BDPEFileType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayEXOlineDataType",
                        type = "BEXOlineDataType",
                        defaultValue = "BEXOlineDataType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayEXOlineReadMode",
                        type = "BEXOlineReadMode",
                        defaultValue = "BEXOlineReadMode.ReadOnly",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayLoadNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayCellNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayUnitDevice",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayUnitDpeName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayUnitOriginalName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayUnitFileType",
                        type = "BDPEFileType",
                        defaultValue = "BDPEFileType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayUnitEXOlineDataType",
                        type = "BEXOlineDataType",
                        defaultValue = "BEXOlineDataType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayUnitEXOlineReadMode",
                        type = "BEXOlineReadMode",
                        defaultValue = "BEXOlineReadMode.ReadOnly",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayUnitLoadNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "delayUnitCellNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "stateDevice",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "stateDpeName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "stateOriginalName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "stateFileType",
                        type = "BDPEFileType",
                        defaultValue = "BDPEFileType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "stateEXOlineDataType",
                        type = "BEXOlineDataType",
                        defaultValue = "BEXOlineDataType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "stateEXOlineReadMode",
                        type = "BEXOlineReadMode",
                        defaultValue = "BEXOlineReadMode.ReadOnly",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "stateLoadNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "stateCellNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "statusDevice",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "statusDpeName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "statusOriginalName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "statusFileType",
                        type = "BDPEFileType",
                        defaultValue = "BDPEFileType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "statusEXOlineDataType",
                        type = "BEXOlineDataType",
                        defaultValue = "BEXOlineDataType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "statusEXOlineReadMode",
                        type = "BEXOlineReadMode",
                        defaultValue = "BEXOlineReadMode.ReadOnly",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "statusLoadNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "statusCellNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "acknowledgeDevice",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "acknowledgeDpeName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "acknowledgeOriginalName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "acknowledgeFileType",
                        type = "BDPEFileType",
                        defaultValue = "BDPEFileType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "acknowledgeEXOlineDataType",
                        type = "BEXOlineDataType",
                        defaultValue = "BEXOlineDataType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "acknowledgeEXOlineReadMode",
                        type = "BEXOlineReadMode",
                        defaultValue = "BEXOlineReadMode.ReadOnly",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "acknowledgeLoadNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "acknowledgeCellNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "blockDevice",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "blockDpeName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "blockOriginalName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "blockFileType",
                        type = "BDPEFileType",
                        defaultValue = "BDPEFileType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "blockEXOlineDataType",
                        type = "BEXOlineDataType",
                        defaultValue = "BEXOlineDataType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "blockEXOlineReadMode",
                        type = "BEXOlineReadMode",
                        defaultValue = "BEXOlineReadMode.ReadOnly",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "blockLoadNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "blockCellNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "unblockDevice",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "unblockDpeName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "unblockOriginalName",
                        type = "BString",
                        defaultValue = "BString.make(\"unknown\")",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "unblockFileType",
                        type = "BDPEFileType",
                        defaultValue = "BDPEFileType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "unblockEXOlineDataType",
                        type = "BEXOlineDataType",
                        defaultValue = "BEXOlineDataType.Unknown",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "unblockEXOlineReadMode",
                        type = "BEXOlineReadMode",
                        defaultValue = "BEXOlineReadMode.ReadOnly",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "unblockLoadNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "unblockCellNumber",
                        type = "BInteger",
                        defaultValue = "BInteger.make(-1)",
                        flags = Flags.READONLY
                )
        }
)
@SuppressWarnings("unused")
public class BEXOlineAlarmLeaf extends BEXOlineLeaf {

    // Returns the index written by the full constructor, or -1 on a default-constructed leaf.
    // updateTarget copies this number onto the proxy extension, so the index set at construction
    // is the one the alarm point receives.
    public int getAlarmIndex(){
        return getInt(alarmIndex);
    }

    // Writes with a null Context, as every setter in this class does. The full constructor calls
    // it once, before any of the eleven variable groups are filled.
    public void setAlarmIndex(int index) {
        setInt(alarmIndex, index, null);
    }

    // The default is passed as a plain int taken from BInteger.make(-1).getInt(), so the slot
    // starts out reading -1 through getInt.
    public static final Property alarmIndex = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // The input group starts here. Its eight slots record where the alarm's trigger variable
    // lives, and updateTarget rebuilds that variable from them as a boolean value variable handed
    // to setInput.
    public String getInputDevice(){
        return getString(inputDevice);
    }

    // setupInput fills this with the input variable's device name. The constructor also passes the
    // same name to the base class, so right after construction the base leaf and this slot hold
    // the same device.
    public void setInputDevice(String deviceName) {
        setString(inputDevice, deviceName, null);
    }

    // Every string slot in this class starts as the text unknown, and stays that way only on a
    // leaf built without variables.
    public static final Property inputDevice = newProperty(Flags.READONLY, BString.make("unknown"), null);

    // Returns the input variable's DPE file name, which updateTarget passes as the second
    // constructor argument when it rebuilds the variable.
    public String getInputDpeName(){
        return getString(inputDpeName);
    }

    // setupInput fills this from the variable's getDpeFileName. The slot is named DpeName while
    // the source getter is DpeFileName, but they carry the same value.
    public void setInputDpeName(String dpeName) {
        setString(inputDpeName, dpeName, null);
    }

    public static final Property inputDpeName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    // The original name of the input variable, as read from it at construction. The base class
    // receives this same string as its own original name.
    public String getInputOriginalName(){
        return getString(inputOriginalName);
    }

    public void setInputOriginalName(String originalName) {
        setString(inputOriginalName, originalName, null);
    }

    public static final Property inputOriginalName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    // get returns a generic value, so the result is cast to BDPEFileType. The slot is declared
    // with that type and written only through the typed setter below, which keeps the cast
    // matching what is stored.
    public BDPEFileType getInputFileType(){
        return (BDPEFileType) get(inputFileType);
    }

    // Uses the generic set because the value is an enumerated object rather than a primitive or
    // string. The same pattern applies to every file type, data type and read mode slot in this
    // class.
    public void setInputFileType(BDPEFileType dpeFileType) {
        set(inputFileType, dpeFileType, null);
    }

    // Starts at BDPEFileType.Unknown, which a default-constructed leaf keeps for all eleven file
    // type slots.
    public static final Property inputFileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);

    // The stored data type is passed unchanged to the rebuilt input variable. It is independent of
    // the boolean wrapper class that updateTarget picks for this role, so the two are not checked
    // against each other here.
    public BEXOlineDataType getInputEXOlineDataType(){
        return (BEXOlineDataType) get(inputEXOlineDataType);
    }

    public void setInputEXOlineDataType(BEXOlineDataType dataType) {
        set(inputEXOlineDataType, dataType, null);
    }

    // Starts at BEXOlineDataType.Unknown until setupInput writes the variable's own data type.
    public static final Property inputEXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);

    // Returns the read mode copied from the input variable. updateTarget passes it as the sixth
    // constructor argument of the rebuilt variable.
    public BEXOlineReadMode getInputEXOlineReadMode(){
        return (BEXOlineReadMode) get(inputEXOlineReadMode);
    }

    public void setInputEXOlineReadMode(BEXOlineReadMode readMode) {
        set(inputEXOlineReadMode, readMode, null);
    }

    // Unlike the file type and data type slots, which start at Unknown, the read mode slots start
    // at ReadOnly.
    public static final Property inputEXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);

    // Returns the input variable's load number. This int slot reads -1 until setupInput runs, and
    // becomes the seventh argument when the variable is rebuilt.
    public int getInputLoadNumber(){
        return getInt(inputLoadNumber);
    }

    // setInt stores the raw int with a null Context. Any int, including negatives, is accepted
    // here without range checks.
    public void setInputLoadNumber(int loadNumber) {
        setInt(inputLoadNumber, loadNumber, null);
    }

    public static final Property inputLoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // Returns the cell number, the last of the eight input values and the last argument when
    // updateTarget rebuilds the input variable.
    public int getInputCellNumber(){
        return getInt(inputCellNumber);
    }

    public void setInputCellNumber(int cellNumber) {
        setInt(inputCellNumber, cellNumber, null);
    }

    // The eight input slots end here. Every later group repeats this layout (device, DPE name,
    // original name, file type, data type, read mode, load number, cell number) with only its
    // prefix changed.
    public static final Property inputCellNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // The text group describes the variable holding the alarm's text. updateTarget rebuilds it as
    // a string value variable and hands it to setAlarmText.
    public String getTextDevice(){
        return getString(textDevice);
    }

    // setupText fills this from the constructor argument named alarmText. The slot prefix is text,
    // not alarmText, so a search by the argument name will not find these accessors.
    public void setTextDevice(String deviceName) {
        setString(textDevice, deviceName, null);
    }

    public static final Property textDevice = newProperty(Flags.READONLY, BString.make("unknown"), null);

    // Returns the text variable's DPE file name, the second argument when the string value
    // variable is rebuilt.
    public String getTextDpeName(){
        return getString(textDpeName);
    }

    public void setTextDpeName(String dpeName) {
        setString(textDpeName, dpeName, null);
    }

    public static final Property textDpeName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getTextOriginalName(){
        return getString(textOriginalName);
    }

    public void setTextOriginalName(String originalName) {
        setString(textOriginalName, originalName, null);
    }

    public static final Property textOriginalName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    // Same cast pattern as the input file type. It reads BDPEFileType.Unknown on a leaf that never
    // ran setupText.
    public BDPEFileType getTextFileType(){
        return (BDPEFileType) get(textFileType);
    }

    public void setTextFileType(BDPEFileType dpeFileType) {
        set(textFileType, dpeFileType, null);
    }

    public static final Property textFileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);

    // The text variable's data type is passed unchanged to BEXOlineStringValueVariable in
    // updateTarget.
    public BEXOlineDataType getTextEXOlineDataType(){
        return (BEXOlineDataType) get(textEXOlineDataType);
    }

    public void setTextEXOlineDataType(BEXOlineDataType dataType) {
        set(textEXOlineDataType, dataType, null);
    }

    public static final Property textEXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);

    // Returns the read mode of the text variable. It defaults to ReadOnly like every read mode
    // slot.
    public BEXOlineReadMode getTextEXOlineReadMode(){
        return (BEXOlineReadMode) get(textEXOlineReadMode);
    }

    public void setTextEXOlineReadMode(BEXOlineReadMode readMode) {
        set(textEXOlineReadMode, readMode, null);
    }

    public static final Property textEXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);

    // Returns the text variable's load number, -1 until setupText runs.
    public int getTextLoadNumber(){
        return getInt(textLoadNumber);
    }

    public void setTextLoadNumber(int loadNumber) {
        setInt(textLoadNumber, loadNumber, null);
    }

    public static final Property textLoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // Returns the text variable's cell number, the final argument when the string variable is
    // rebuilt.
    public int getTextCellNumber(){
        return getInt(textCellNumber);
    }

    public void setTextCellNumber(int cellNumber) {
        setInt(textCellNumber, cellNumber, null);
    }

    public static final Property textCellNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // The priority group is rebuilt as an enum value variable and handed to the proxy's
    // setPriority. It is the third variable the constructor takes.
    public String getPriorityDevice(){
        return getString(priorityDevice);
    }

    // setupPriority writes this from the priority argument's getDeviceName. There is no check that
    // it matches the input variable's device, so each role may sit on a different device.
    public void setPriorityDevice(String deviceName) {
        setString(priorityDevice, deviceName, null);
    }

    public static final Property priorityDevice = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getPriorityDpeName(){
        return getString(priorityDpeName);
    }

    public void setPriorityDpeName(String dpeName) {
        setString(priorityDpeName, dpeName, null);
    }

    public static final Property priorityDpeName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    // Returns the priority variable's original name as copied at construction.
    public String getPriorityOriginalName(){
        return getString(priorityOriginalName);
    }

    public void setPriorityOriginalName(String originalName) {
        setString(priorityOriginalName, originalName, null);
    }

    public static final Property priorityOriginalName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public BDPEFileType getPriorityFileType(){
        return (BDPEFileType) get(priorityFileType);
    }

    public void setPriorityFileType(BDPEFileType dpeFileType) {
        set(priorityFileType, dpeFileType, null);
    }

    public static final Property priorityFileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);

    // Returns the data type read from the priority variable. It is kept apart from the enum
    // wrapper chosen in updateTarget and is passed to it as the fifth argument.
    public BEXOlineDataType getPriorityEXOlineDataType(){
        return (BEXOlineDataType) get(priorityEXOlineDataType);
    }

    public void setPriorityEXOlineDataType(BEXOlineDataType dataType) {
        set(priorityEXOlineDataType, dataType, null);
    }

    public static final Property priorityEXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);

    public BEXOlineReadMode getPriorityEXOlineReadMode(){
        return (BEXOlineReadMode) get(priorityEXOlineReadMode);
    }

    public void setPriorityEXOlineReadMode(BEXOlineReadMode readMode) {
        set(priorityEXOlineReadMode, readMode, null);
    }

    public static final Property priorityEXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);

    // Returns the priority variable's load number, -1 on a default-constructed leaf.
    public int getPriorityLoadNumber(){
        return getInt(priorityLoadNumber);
    }

    public void setPriorityLoadNumber(int loadNumber) {
        setInt(priorityLoadNumber, loadNumber, null);
    }

    public static final Property priorityLoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // Returns the priority variable's cell number, the last of the eight values copied in
    // setupPriority.
    public int getPriorityCellNumber(){
        return getInt(priorityCellNumber);
    }

    public void setPriorityCellNumber(int cellNumber) {
        setInt(priorityCellNumber, cellNumber, null);
    }

    public static final Property priorityCellNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // The delay-type group is also rebuilt as an enum value variable. Priority, delay unit and
    // status use the same wrapper class.
    public String getDelayTypeDevice(){
        return getString(delayTypeDevice);
    }

    // setupDelayType fills this from the delayType argument, which is the fourth variable the
    // constructor takes.
    public void setDelayTypeDevice(String deviceName) {
        setString(delayTypeDevice, deviceName, null);
    }

    public static final Property delayTypeDevice = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getDelayTypeDpeName(){
        return getString(delayTypeDpeName);
    }

    public void setDelayTypeDpeName(String dpeName) {
        setString(delayTypeDpeName, dpeName, null);
    }

    public static final Property delayTypeDpeName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getDelayTypeOriginalName(){
        return getString(delayTypeOriginalName);
    }

    public void setDelayTypeOriginalName(String originalName) {
        setString(delayTypeOriginalName, originalName, null);
    }

    public static final Property delayTypeOriginalName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public BDPEFileType getDelayTypeFileType(){
        return (BDPEFileType) get(delayTypeFileType);
    }

    public void setDelayTypeFileType(BDPEFileType dpeFileType) {
        set(delayTypeFileType, dpeFileType, null);
    }

    public static final Property delayTypeFileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);

    // Returns the delay-type variable's stored data type, which is passed through unchanged to its
    // enum wrapper.
    public BEXOlineDataType getDelayTypeEXOlineDataType(){
        return (BEXOlineDataType) get(delayTypeEXOlineDataType);
    }

    public void setDelayTypeEXOlineDataType(BEXOlineDataType dataType) {
        set(delayTypeEXOlineDataType, dataType, null);
    }

    public static final Property delayTypeEXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);

    public BEXOlineReadMode getDelayTypeEXOlineReadMode(){
        return (BEXOlineReadMode) get(delayTypeEXOlineReadMode);
    }

    public void setDelayTypeEXOlineReadMode(BEXOlineReadMode readMode) {
        set(delayTypeEXOlineReadMode, readMode, null);
    }

    public static final Property delayTypeEXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);

    // Returns the delay-type variable's load number, -1 until setupDelayType runs.
    public int getDelayTypeLoadNumber(){
        return getInt(delayTypeLoadNumber);
    }

    public void setDelayTypeLoadNumber(int loadNumber) {
        setInt(delayTypeLoadNumber, loadNumber, null);
    }

    public static final Property delayTypeLoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    public int getDelayTypeCellNumber(){
        return getInt(delayTypeCellNumber);
    }

    public void setDelayTypeCellNumber(int cellNumber) {
        setInt(delayTypeCellNumber, cellNumber, null);
    }

    public static final Property delayTypeCellNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // The delay group is the only role rebuilt as a numeric value variable, and updateTarget hands
    // it to setDelay.
    public String getDelayDevice(){
        return getString(delayDevice);
    }

    // setupDelay fills this from the fifth variable passed to the constructor.
    public void setDelayDevice(String deviceName) {
        setString(delayDevice, deviceName, null);
    }

    public static final Property delayDevice = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getDelayDpeName(){
        return getString(delayDpeName);
    }

    public void setDelayDpeName(String dpeName) {
        setString(delayDpeName, dpeName, null);
    }

    public static final Property delayDpeName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getDelayOriginalName(){
        return getString(delayOriginalName);
    }

    public void setDelayOriginalName(String originalName) {
        setString(delayOriginalName, originalName, null);
    }

    public static final Property delayOriginalName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public BDPEFileType getDelayFileType(){
        return (BDPEFileType) get(delayFileType);
    }

    public void setDelayFileType(BDPEFileType dpeFileType) {
        set(delayFileType, dpeFileType, null);
    }

    public static final Property delayFileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);

    // Returns the delay variable's data type, which is handed to BEXOlineNumericValueVariable
    // unchanged. Whatever type was recorded for the delay variable travels with it into the
    // numeric wrapper.
    public BEXOlineDataType getDelayEXOlineDataType(){
        return (BEXOlineDataType) get(delayEXOlineDataType);
    }

    public void setDelayEXOlineDataType(BEXOlineDataType dataType) {
        set(delayEXOlineDataType, dataType, null);
    }

    public static final Property delayEXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);

    public BEXOlineReadMode getDelayEXOlineReadMode(){
        return (BEXOlineReadMode) get(delayEXOlineReadMode);
    }

    public void setDelayEXOlineReadMode(BEXOlineReadMode readMode) {
        set(delayEXOlineReadMode, readMode, null);
    }

    public static final Property delayEXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);

    // Returns the delay variable's load number, the seventh argument of the numeric variable's
    // constructor.
    public int getDelayLoadNumber(){
        return getInt(delayLoadNumber);
    }

    public void setDelayLoadNumber(int loadNumber) {
        setInt(delayLoadNumber, loadNumber, null);
    }

    public static final Property delayLoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // Returns the delay variable's cell number, -1 until setupDelay writes it.
    public int getDelayCellNumber(){
        return getInt(delayCellNumber);
    }

    public void setDelayCellNumber(int cellNumber) {
        setInt(delayCellNumber, cellNumber, null);
    }

    public static final Property delayCellNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // The delay-unit group is rebuilt as an enum value variable and passed to setDelayUnit.
    public String getDelayUnitDevice(){
        return getString(delayUnitDevice);
    }

    // setupDelayUnit fills this from the sixth constructor argument.
    public void setDelayUnitDevice(String deviceName) {
        setString(delayUnitDevice, deviceName, null);
    }

    public static final Property delayUnitDevice = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getDelayUnitDpeName(){
        return getString(delayUnitDpeName);
    }

    public void setDelayUnitDpeName(String dpeName) {
        setString(delayUnitDpeName, dpeName, null);
    }

    public static final Property delayUnitDpeName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getDelayUnitOriginalName(){
        return getString(delayUnitOriginalName);
    }

    public void setDelayUnitOriginalName(String originalName) {
        setString(delayUnitOriginalName, originalName, null);
    }

    public static final Property delayUnitOriginalName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public BDPEFileType getDelayUnitFileType(){
        return (BDPEFileType) get(delayUnitFileType);
    }

    public void setDelayUnitFileType(BDPEFileType dpeFileType) {
        set(delayUnitFileType, dpeFileType, null);
    }

    public static final Property delayUnitFileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);

    public BEXOlineDataType getDelayUnitEXOlineDataType(){
        return (BEXOlineDataType) get(delayUnitEXOlineDataType);
    }

    public void setDelayUnitEXOlineDataType(BEXOlineDataType dataType) {
        set(delayUnitEXOlineDataType, dataType, null);
    }

    public static final Property delayUnitEXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);

    // Returns the read mode of the delay-unit variable, ReadOnly until written.
    public BEXOlineReadMode getDelayUnitEXOlineReadMode(){
        return (BEXOlineReadMode) get(delayUnitEXOlineReadMode);
    }

    public void setDelayUnitEXOlineReadMode(BEXOlineReadMode readMode) {
        set(delayUnitEXOlineReadMode, readMode, null);
    }

    public static final Property delayUnitEXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);

    public int getDelayUnitLoadNumber(){
        return getInt(delayUnitLoadNumber);
    }

    public void setDelayUnitLoadNumber(int loadNumber) {
        setInt(delayUnitLoadNumber, loadNumber, null);
    }

    public static final Property delayUnitLoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // Returns the delay-unit variable's cell number.
    public int getDelayUnitCellNumber(){
        return getInt(delayUnitCellNumber);
    }

    public void setDelayUnitCellNumber(int cellNumber) {
        setInt(delayUnitCellNumber, cellNumber, null);
    }

    public static final Property delayUnitCellNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // The state group comes before status in the slot list. The constructor, however, takes status
    // before state and fills status first, so argument position, not slot order, decides which
    // variable lands here. updateTarget rebuilds state as a boolean value variable, like input.
    public String getStateDevice(){
        return getString(stateDevice);
    }

    // setupState fills this from the state argument, which is the eighth parameter, after status.
    public void setStateDevice(String deviceName) {
        setString(stateDevice, deviceName, null);
    }

    public static final Property stateDevice = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getStateDpeName(){
        return getString(stateDpeName);
    }

    public void setStateDpeName(String dpeName) {
        setString(stateDpeName, dpeName, null);
    }

    public static final Property stateDpeName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getStateOriginalName(){
        return getString(stateOriginalName);
    }

    public void setStateOriginalName(String originalName) {
        setString(stateOriginalName, originalName, null);
    }

    public static final Property stateOriginalName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public BDPEFileType getStateFileType(){
        return (BDPEFileType) get(stateFileType);
    }

    public void setStateFileType(BDPEFileType dpeFileType) {
        set(stateFileType, dpeFileType, null);
    }

    public static final Property stateFileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);

    public BEXOlineDataType getStateEXOlineDataType(){
        return (BEXOlineDataType) get(stateEXOlineDataType);
    }

    public void setStateEXOlineDataType(BEXOlineDataType dataType) {
        set(stateEXOlineDataType, dataType, null);
    }

    public static final Property stateEXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);

    // Returns the state variable's read mode, the sixth argument when the boolean wrapper is
    // built.
    public BEXOlineReadMode getStateEXOlineReadMode(){
        return (BEXOlineReadMode) get(stateEXOlineReadMode);
    }

    public void setStateEXOlineReadMode(BEXOlineReadMode readMode) {
        set(stateEXOlineReadMode, readMode, null);
    }

    public static final Property stateEXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);

    public int getStateLoadNumber(){
        return getInt(stateLoadNumber);
    }

    public void setStateLoadNumber(int loadNumber) {
        setInt(stateLoadNumber, loadNumber, null);
    }

    public static final Property stateLoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // Returns the state variable's cell number, -1 on a default-constructed leaf.
    public int getStateCellNumber(){
        return getInt(stateCellNumber);
    }

    public void setStateCellNumber(int cellNumber) {
        setInt(stateCellNumber, cellNumber, null);
    }

    public static final Property stateCellNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // The status group is rebuilt as an enum value variable and handed to the proxy's
    // setAlarmStatus, not to a method named setStatus.
    public String getStatusDevice(){
        return getString(statusDevice);
    }

    // setupStatus fills this from the seventh constructor argument.
    public void setStatusDevice(String deviceName) {
        setString(statusDevice, deviceName, null);
    }

    public static final Property statusDevice = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getStatusDpeName(){
        return getString(statusDpeName);
    }

    public void setStatusDpeName(String dpeName) {
        setString(statusDpeName, dpeName, null);
    }

    public static final Property statusDpeName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getStatusOriginalName(){
        return getString(statusOriginalName);
    }

    public void setStatusOriginalName(String originalName) {
        setString(statusOriginalName, originalName, null);
    }

    public static final Property statusOriginalName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public BDPEFileType getStatusFileType(){
        return (BDPEFileType) get(statusFileType);
    }

    public void setStatusFileType(BDPEFileType dpeFileType) {
        set(statusFileType, dpeFileType, null);
    }

    public static final Property statusFileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);

    // Returns the status variable's stored data type, passed unchanged to its enum wrapper.
    public BEXOlineDataType getStatusEXOlineDataType(){
        return (BEXOlineDataType) get(statusEXOlineDataType);
    }

    public void setStatusEXOlineDataType(BEXOlineDataType dataType) {
        set(statusEXOlineDataType, dataType, null);
    }

    public static final Property statusEXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);

    public BEXOlineReadMode getStatusEXOlineReadMode(){
        return (BEXOlineReadMode) get(statusEXOlineReadMode);
    }

    public void setStatusEXOlineReadMode(BEXOlineReadMode readMode) {
        set(statusEXOlineReadMode, readMode, null);
    }

    public static final Property statusEXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);

    public int getStatusLoadNumber(){
        return getInt(statusLoadNumber);
    }

    public void setStatusLoadNumber(int loadNumber) {
        setInt(statusLoadNumber, loadNumber, null);
    }

    public static final Property statusLoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // Returns the status variable's cell number.
    public int getStatusCellNumber(){
        return getInt(statusCellNumber);
    }

    public void setStatusCellNumber(int cellNumber) {
        setInt(statusCellNumber, cellNumber, null);
    }

    public static final Property statusCellNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // The acknowledge group is rebuilt as a plain BEXOlineVariable with no value subtype. Block
    // and unblock are handled the same way.
    public String getAcknowledgeDevice(){
        return getString(acknowledgeDevice);
    }

    // setupAcknowledge fills this from the ninth constructor argument.
    public void setAcknowledgeDevice(String deviceName) {
        setString(acknowledgeDevice, deviceName, null);
    }

    public static final Property acknowledgeDevice = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getAcknowledgeDpeName(){
        return getString(acknowledgeDpeName);
    }

    public void setAcknowledgeDpeName(String dpeName) {
        setString(acknowledgeDpeName, dpeName, null);
    }

    public static final Property acknowledgeDpeName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getAcknowledgeOriginalName(){
        return getString(acknowledgeOriginalName);
    }

    public void setAcknowledgeOriginalName(String originalName) {
        setString(acknowledgeOriginalName, originalName, null);
    }

    public static final Property acknowledgeOriginalName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public BDPEFileType getAcknowledgeFileType(){
        return (BDPEFileType) get(acknowledgeFileType);
    }

    public void setAcknowledgeFileType(BDPEFileType dpeFileType) {
        set(acknowledgeFileType, dpeFileType, null);
    }

    public static final Property acknowledgeFileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);

    // Returns the data type stored for the acknowledge variable. It is passed to the base variable
    // constructor, the same eight-argument form the value subclasses are given.
    public BEXOlineDataType getAcknowledgeEXOlineDataType(){
        return (BEXOlineDataType) get(acknowledgeEXOlineDataType);
    }

    public void setAcknowledgeEXOlineDataType(BEXOlineDataType dataType) {
        set(acknowledgeEXOlineDataType, dataType, null);
    }

    public static final Property acknowledgeEXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);

    public BEXOlineReadMode getAcknowledgeEXOlineReadMode(){
        return (BEXOlineReadMode) get(acknowledgeEXOlineReadMode);
    }

    public void setAcknowledgeEXOlineReadMode(BEXOlineReadMode readMode) {
        set(acknowledgeEXOlineReadMode, readMode, null);
    }

    public static final Property acknowledgeEXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);

    public int getAcknowledgeLoadNumber(){
        return getInt(acknowledgeLoadNumber);
    }

    public void setAcknowledgeLoadNumber(int loadNumber) {
        setInt(acknowledgeLoadNumber, loadNumber, null);
    }

    public static final Property acknowledgeLoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // Returns the acknowledge variable's cell number.
    public int getAcknowledgeCellNumber(){
        return getInt(acknowledgeCellNumber);
    }

    public void setAcknowledgeCellNumber(int cellNumber) {
        setInt(acknowledgeCellNumber, cellNumber, null);
    }

    public static final Property acknowledgeCellNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // The block group is rebuilt as a plain BEXOlineVariable and handed to setBlock.
    public String getBlockDevice(){
        return getString(blockDevice);
    }

    // setupBlock fills this from the tenth constructor argument.
    public void setBlockDevice(String deviceName) {
        setString(blockDevice, deviceName, null);
    }

    public static final Property blockDevice = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getBlockDpeName(){
        return getString(blockDpeName);
    }

    public void setBlockDpeName(String dpeName) {
        setString(blockDpeName, dpeName, null);
    }

    public static final Property blockDpeName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getBlockOriginalName(){
        return getString(blockOriginalName);
    }

    public void setBlockOriginalName(String originalName) {
        setString(blockOriginalName, originalName, null);
    }

    public static final Property blockOriginalName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public BDPEFileType getBlockFileType(){
        return (BDPEFileType) get(blockFileType);
    }

    public void setBlockFileType(BDPEFileType dpeFileType) {
        set(blockFileType, dpeFileType, null);
    }

    public static final Property blockFileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);

    // Returns the block variable's data type, copied from the variable at construction.
    public BEXOlineDataType getBlockEXOlineDataType(){
        return (BEXOlineDataType) get(blockEXOlineDataType);
    }

    public void setBlockEXOlineDataType(BEXOlineDataType dataType) {
        set(blockEXOlineDataType, dataType, null);
    }

    public static final Property blockEXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);

    public BEXOlineReadMode getBlockEXOlineReadMode(){
        return (BEXOlineReadMode) get(blockEXOlineReadMode);
    }

    public void setBlockEXOlineReadMode(BEXOlineReadMode readMode) {
        set(blockEXOlineReadMode, readMode, null);
    }

    public static final Property blockEXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);

    public int getBlockLoadNumber(){
        return getInt(blockLoadNumber);
    }

    public void setBlockLoadNumber(int loadNumber) {
        setInt(blockLoadNumber, loadNumber, null);
    }

    public static final Property blockLoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // Returns the block variable's cell number, -1 until setupBlock runs.
    public int getBlockCellNumber(){
        return getInt(blockCellNumber);
    }

    public void setBlockCellNumber(int cellNumber) {
        setInt(blockCellNumber, cellNumber, null);
    }

    public static final Property blockCellNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // The unblock group is the last of the eleven. It is rebuilt as a plain BEXOlineVariable and
    // handed to setUnblock.
    public String getUnblockDevice(){
        return getString(unblockDevice);
    }

    // setupUnblock fills this from the eleventh and last constructor argument.
    public void setUnblockDevice(String deviceName) {
        setString(unblockDevice, deviceName, null);
    }

    public static final Property unblockDevice = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getUnblockDpeName(){
        return getString(unblockDpeName);
    }

    public void setUnblockDpeName(String dpeName) {
        setString(unblockDpeName, dpeName, null);
    }

    public static final Property unblockDpeName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getUnblockOriginalName(){
        return getString(unblockOriginalName);
    }

    public void setUnblockOriginalName(String originalName) {
        setString(unblockOriginalName, originalName, null);
    }

    public static final Property unblockOriginalName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public BDPEFileType getUnblockFileType(){
        return (BDPEFileType) get(unblockFileType);
    }

    public void setUnblockFileType(BDPEFileType dpeFileType) {
        set(unblockFileType, dpeFileType, null);
    }

    public static final Property unblockFileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);

    // Returns the unblock variable's data type.
    public BEXOlineDataType getUnblockEXOlineDataType(){
        return (BEXOlineDataType) get(unblockEXOlineDataType);
    }

    public void setUnblockEXOlineDataType(BEXOlineDataType dataType) {
        set(unblockEXOlineDataType, dataType, null);
    }

    public static final Property unblockEXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);

    public BEXOlineReadMode getUnblockEXOlineReadMode(){
        return (BEXOlineReadMode) get(unblockEXOlineReadMode);
    }

    public void setUnblockEXOlineReadMode(BEXOlineReadMode readMode) {
        set(unblockEXOlineReadMode, readMode, null);
    }

    public static final Property unblockEXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);

    public int getUnblockLoadNumber(){
        return getInt(unblockLoadNumber);
    }

    public void setUnblockLoadNumber(int loadNumber) {
        setInt(unblockLoadNumber, loadNumber, null);
    }

    public static final Property unblockLoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // Returns the unblock variable's cell number.
    public int getUnblockCellNumber(){
        return getInt(unblockCellNumber);
    }

    public void setUnblockCellNumber(int cellNumber) {
        setInt(unblockCellNumber, cellNumber, null);
    }

    // This is the last slot constant, bringing the total to eighty-nine: one index plus eleven
    // groups of eight.
    public static final Property unblockCellNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // Returns the type loaded below, so the framework treats instances as this class rather than
    // as the base leaf.
    @Override
    public Type getType(){
        return TYPE;
    }

    // Loaded once when the class initializes. getType returns this same instance on every call.
    public static final Type TYPE = Sys.loadType(BEXOlineAlarmLeaf.class);

    // The no-argument constructor leaves every slot at its default: strings read unknown, ints -1,
    // file and data types Unknown, read modes ReadOnly, and the index -1. Niagara component types
    // need a public no-argument constructor so the framework can create them by type.
    public BEXOlineAlarmLeaf() {
        super();
    }

    // Builds a fully populated leaf from an alarm index and eleven variables. None of the
    // variables may be null, because each is dereferenced at once, starting with input in the
    // super call. Every parameter after the index has the same type, so argument order is the only
    // thing that ties a variable to its role. For example, swapping status and state still
    // compiles but stores each under the other's slots.
    public BEXOlineAlarmLeaf(int index,
                             BEXOlineVariable input,
                             BEXOlineVariable alarmText,
                             BEXOlineVariable priority,
                             BEXOlineVariable delayType,
                             BEXOlineVariable delay,
                             BEXOlineVariable delayUnit,
                             BEXOlineVariable status,
                             BEXOlineVariable state,
                             BEXOlineVariable acknowledge,
                             BEXOlineVariable block,
                             BEXOlineVariable unblock){
        // The base leaf takes its device, DPE file and original name from the input variable. Two
        // alarm leaves built on the same input variable therefore carry the same base identity
        // even if their other ten variables differ.
        super(input.getDeviceName(), input.getDpeFileName(), input.getOriginalName());
        // The index is written before the groups. No setup method reads it, so moving this call
        // does not change any stored value.
        setAlarmIndex(index);
        // Each setup call reads eight values from one variable and writes them into its group's
        // slots. Only these copies are kept, so later changes to the passed variable objects do
        // not reach this leaf.
        setupInput(input);
        // The alarmText argument fills the slots with the text prefix.
        setupText(alarmText);
        setupPriority(priority);
        setupDelayType(delayType);
        setupDelay(delay);
        setupDelayUnit(delayUnit);
        // Status is filled before state, matching the parameter order rather than the slot order.
        setupStatus(status);
        setupState(state);
        setupAcknowledge(acknowledge);
        setupBlock(block);
        setupUnblock(unblock);
    }

    // Limits what this leaf may be turned into. The returned array holds exactly one entry, the
    // alarm point type, which is also the type updateTarget casts its target to.
    @Override
    public TypeInfo[] getValidDatabaseTypes(){

        // Niagara's Array collects entries of the given element type, and trim() returns them as a
        // TypeInfo array sized to its content, here of length 1.
        Array<TypeInfo> types = new Array<>(TypeInfo.class);
        types.add(BEXOlineAlarm.TYPE.getTypeInfo());

        return types.trim();

    }

    // Copies the input variable's eight values into the input slots. If the variable were null,
    // the first getter would throw NullPointerException, although the constructor's super call
    // reaches that first.
    private void setupInput(BEXOlineVariable input){

        setInputDevice(input.getDeviceName());
        setInputDpeName(input.getDpeFileName());
        setInputOriginalName(input.getOriginalName());
        setInputFileType(input.getDpeFileType());
        setInputEXOlineDataType(input.getDataType());
        setInputEXOlineReadMode(input.getReadMode());
        setInputLoadNumber(input.getLoadNumber());
        setInputCellNumber(input.getCellNumber());

    }

    // Runs the same eight-step copy for the text variable. Each value goes through a typed setter,
    // so read-only slots are written from code even though users cannot edit them.
    private void setupText(BEXOlineVariable text){

        setTextDevice(text.getDeviceName());
        setTextDpeName(text.getDpeFileName());
        setTextOriginalName(text.getOriginalName());
        setTextFileType(text.getDpeFileType());
        setTextEXOlineDataType(text.getDataType());
        setTextEXOlineReadMode(text.getReadMode());
        setTextLoadNumber(text.getLoadNumber());
        setTextCellNumber(text.getCellNumber());

    }

    // Copies the priority variable. Values are read from it only at this moment, so the leaf keeps
    // a snapshot, not a live link.
    private void setupPriority(BEXOlineVariable priority){

        setPriorityDevice(priority.getDeviceName());
        setPriorityDpeName(priority.getDpeFileName());
        setPriorityOriginalName(priority.getOriginalName());
        setPriorityFileType(priority.getDpeFileType());
        setPriorityEXOlineDataType(priority.getDataType());
        setPriorityEXOlineReadMode(priority.getReadMode());
        setPriorityLoadNumber(priority.getLoadNumber());
        setPriorityCellNumber(priority.getCellNumber());

    }

    // Copies the delay-type variable into its eight slots, in the same order as every other setup
    // method.
    private void setupDelayType(BEXOlineVariable delayType){

        setDelayTypeDevice(delayType.getDeviceName());
        setDelayTypeDpeName(delayType.getDpeFileName());
        setDelayTypeOriginalName(delayType.getOriginalName());
        setDelayTypeFileType(delayType.getDpeFileType());
        setDelayTypeEXOlineDataType(delayType.getDataType());
        setDelayTypeEXOlineReadMode(delayType.getReadMode());
        setDelayTypeLoadNumber(delayType.getLoadNumber());
        setDelayTypeCellNumber(delayType.getCellNumber());

    }

    // Copies the delay variable. Its data type slot is what updateTarget later hands to the
    // numeric wrapper.
    private void setupDelay(BEXOlineVariable delay){

        setDelayDevice(delay.getDeviceName());
        setDelayDpeName(delay.getDpeFileName());
        setDelayOriginalName(delay.getOriginalName());
        setDelayFileType(delay.getDpeFileType());
        setDelayEXOlineDataType(delay.getDataType());
        setDelayEXOlineReadMode(delay.getReadMode());
        setDelayLoadNumber(delay.getLoadNumber());
        setDelayCellNumber(delay.getCellNumber());

    }

    // Copies the delay-unit variable into the delayUnit slots.
    private void setupDelayUnit(BEXOlineVariable delayUnit){

        setDelayUnitDevice(delayUnit.getDeviceName());
        setDelayUnitDpeName(delayUnit.getDpeFileName());
        setDelayUnitOriginalName(delayUnit.getOriginalName());
        setDelayUnitFileType(delayUnit.getDpeFileType());
        setDelayUnitEXOlineDataType(delayUnit.getDataType());
        setDelayUnitEXOlineReadMode(delayUnit.getReadMode());
        setDelayUnitLoadNumber(delayUnit.getLoadNumber());
        setDelayUnitCellNumber(delayUnit.getCellNumber());

    }

    // Copies the status variable. The constructor runs this before setupState.
    private void setupStatus(BEXOlineVariable status){

        setStatusDevice(status.getDeviceName());
        setStatusDpeName(status.getDpeFileName());
        setStatusOriginalName(status.getOriginalName());
        setStatusFileType(status.getDpeFileType());
        setStatusEXOlineDataType(status.getDataType());
        setStatusEXOlineReadMode(status.getReadMode());
        setStatusLoadNumber(status.getLoadNumber());
        setStatusCellNumber(status.getCellNumber());

    }

    // Copies the state variable into the state slots.
    private void setupState(BEXOlineVariable state){

        setStateDevice(state.getDeviceName());
        setStateDpeName(state.getDpeFileName());
        setStateOriginalName(state.getOriginalName());
        setStateFileType(state.getDpeFileType());
        setStateEXOlineDataType(state.getDataType());
        setStateEXOlineReadMode(state.getReadMode());
        setStateLoadNumber(state.getLoadNumber());
        setStateCellNumber(state.getCellNumber());

    }

    // Copies the acknowledge variable, which later becomes a plain variable with no value subtype.
    private void setupAcknowledge(BEXOlineVariable acknowledge){

        setAcknowledgeDevice(acknowledge.getDeviceName());
        setAcknowledgeDpeName(acknowledge.getDpeFileName());
        setAcknowledgeOriginalName(acknowledge.getOriginalName());
        setAcknowledgeFileType(acknowledge.getDpeFileType());
        setAcknowledgeEXOlineDataType(acknowledge.getDataType());
        setAcknowledgeEXOlineReadMode(acknowledge.getReadMode());
        setAcknowledgeLoadNumber(acknowledge.getLoadNumber());
        setAcknowledgeCellNumber(acknowledge.getCellNumber());

    }

    // Copies the block variable into its eight slots.
    private void setupBlock(BEXOlineVariable block){

        setBlockDevice(block.getDeviceName());
        setBlockDpeName(block.getDpeFileName());
        setBlockOriginalName(block.getOriginalName());
        setBlockFileType(block.getDpeFileType());
        setBlockEXOlineDataType(block.getDataType());
        setBlockEXOlineReadMode(block.getReadMode());
        setBlockLoadNumber(block.getLoadNumber());
        setBlockCellNumber(block.getCellNumber());

    }

    // Copies the unblock variable. This is the last of the eleven setup steps the full constructor
    // runs.
    private void setupUnblock(BEXOlineVariable unblock){

        setUnblockDevice(unblock.getDeviceName());
        setUnblockDpeName(unblock.getDpeFileName());
        setUnblockOriginalName(unblock.getOriginalName());
        setUnblockFileType(unblock.getDpeFileType());
        setUnblockEXOlineDataType(unblock.getDataType());
        setUnblockEXOlineReadMode(unblock.getReadMode());
        setUnblockLoadNumber(unblock.getLoadNumber());
        setUnblockCellNumber(unblock.getCellNumber());

    }

    // Fills a target alarm from this leaf. After the base class updates the target, this rebuilds
    // the eleven variables from the stored slots and installs them, with the index, on the
    // target's proxy extension. The target must be a BEXOlineAlarm whose proxy extension is a
    // BEXOlineAlarmProxyExt; otherwise a cast throws ClassCastException before anything
    // alarm-specific is set.
    @Override
    public void updateTarget(BComponent target) {
        // The base work runs first, so whatever the base leaf sets on the target is in place
        // before the alarm fields are added.
        super.updateTarget(target);

        // This cast matches the single type offered by getValidDatabaseTypes.
        BEXOlineAlarm alarm = (BEXOlineAlarm)target;

        // The proxy extension is fetched and cast once, then receives the index and all eleven
        // variables.
        BEXOlineAlarmProxyExt proxyExt = (BEXOlineAlarmProxyExt)alarm.getProxyExt();
        // The index goes over first. A leaf built with index 3 sets 3 here, while a
        // default-constructed leaf sets -1.
        proxyExt.setAlarmIndex(getAlarmIndex());

        // Each variable is a new object built from its group's eight slots in a fixed order:
        // device, DPE name, original name, file type, data type, read mode, load number, cell
        // number. The input is wrapped as a boolean value variable.
        BEXOlineBooleanValueVariable input = new BEXOlineBooleanValueVariable(getInputDevice(),
                getInputDpeName(),
                getInputOriginalName(),
                getInputFileType(),
                getInputEXOlineDataType(),
                getInputEXOlineReadMode(),
                getInputLoadNumber(),
                getInputCellNumber());

        // The alarm text is wrapped as a string value variable from the text slots.
        BEXOlineStringValueVariable text = new BEXOlineStringValueVariable(getTextDevice(),
                getTextDpeName(),
                getTextOriginalName(),
                getTextFileType(),
                getTextEXOlineDataType(),
                getTextEXOlineReadMode(),
                getTextLoadNumber(),
                getTextCellNumber());

        // Priority becomes an enum value variable. Delay type, delay unit and status below use the
        // same wrapper.
        BEXOlineEnumValueVariable priority = new BEXOlineEnumValueVariable(getPriorityDevice(),
                getPriorityDpeName(),
                getPriorityOriginalName(),
                getPriorityFileType(),
                getPriorityEXOlineDataType(),
                getPriorityEXOlineReadMode(),
                getPriorityLoadNumber(),
                getPriorityCellNumber());

        // Delay type becomes an enum value variable built from the delayType slots.
        BEXOlineEnumValueVariable delayType = new BEXOlineEnumValueVariable(getDelayTypeDevice(),
                getDelayTypeDpeName(),
                getDelayTypeOriginalName(),
                getDelayTypeFileType(),
                getDelayTypeEXOlineDataType(),
                getDelayTypeEXOlineReadMode(),
                getDelayTypeLoadNumber(),
                getDelayTypeCellNumber());

        // Delay is the one role wrapped as a numeric value variable.
        BEXOlineNumericValueVariable delay = new BEXOlineNumericValueVariable(getDelayDevice(),
                getDelayDpeName(),
                getDelayOriginalName(),
                getDelayFileType(),
                getDelayEXOlineDataType(),
                getDelayEXOlineReadMode(),
                getDelayLoadNumber(),
                getDelayCellNumber());

        // Delay unit becomes an enum value variable, the same kind as delay type.
        BEXOlineEnumValueVariable delayUnit = new BEXOlineEnumValueVariable(getDelayUnitDevice(),
                getDelayUnitDpeName(),
                getDelayUnitOriginalName(),
                getDelayUnitFileType(),
                getDelayUnitEXOlineDataType(),
                getDelayUnitEXOlineReadMode(),
                getDelayUnitLoadNumber(),
                getDelayUnitCellNumber());

        // Status uses the enum wrapper while state below uses the boolean one, so the kind each
        // proxy setter receives depends on keeping these two groups apart.
        BEXOlineEnumValueVariable status = new BEXOlineEnumValueVariable(getStatusDevice(),
                getStatusDpeName(),
                getStatusOriginalName(),
                getStatusFileType(),
                getStatusEXOlineDataType(),
                getStatusEXOlineReadMode(),
                getStatusLoadNumber(),
                getStatusCellNumber());

        // State is wrapped as a boolean value variable, the same kind as input.
        BEXOlineBooleanValueVariable state = new BEXOlineBooleanValueVariable(getStateDevice(),
                getStateDpeName(),
                getStateOriginalName(),
                getStateFileType(),
                getStateEXOlineDataType(),
                getStateEXOlineReadMode(),
                getStateLoadNumber(),
                getStateCellNumber());

        // Acknowledge is a plain BEXOlineVariable, as are block and unblock below.
        BEXOlineVariable acknowledge = new BEXOlineVariable(getAcknowledgeDevice(),
                getAcknowledgeDpeName(),
                getAcknowledgeOriginalName(),
                getAcknowledgeFileType(),
                getAcknowledgeEXOlineDataType(),
                getAcknowledgeEXOlineReadMode(),
                getAcknowledgeLoadNumber(),
                getAcknowledgeCellNumber());

        // Block is built from the block slots as a plain variable.
        BEXOlineVariable block = new BEXOlineVariable(getBlockDevice(),
                getBlockDpeName(),
                getBlockOriginalName(),
                getBlockFileType(),
                getBlockEXOlineDataType(),
                getBlockEXOlineReadMode(),
                getBlockLoadNumber(),
                getBlockCellNumber());

        // Unblock is built from the unblock slots as a plain variable.
        BEXOlineVariable unblock = new BEXOlineVariable(getUnblockDevice(),
                getUnblockDpeName(),
                getUnblockOriginalName(),
                getUnblockFileType(),
                getUnblockEXOlineDataType(),
                getUnblockEXOlineReadMode(),
                getUnblockLoadNumber(),
                getUnblockCellNumber());

        // Installation starts only after all eleven objects exist. If building any of them throws,
        // none of these setters runs and the proxy has received only the new index.
        proxyExt.setInput(input);
        // The text variable goes to setAlarmText, matching the constructor's alarmText argument.
        proxyExt.setAlarmText(text);
        proxyExt.setPriority(priority);
        proxyExt.setDelayType(delayType);
        proxyExt.setDelay(delay);
        proxyExt.setDelayUnit(delayUnit);
        // The status variable goes to setAlarmStatus.
        proxyExt.setAlarmStatus(status);
        // The state variable, wrapped as boolean, goes to setState.
        proxyExt.setState(state);
        proxyExt.setAcknowledge(acknowledge);
        proxyExt.setBlock(block);
        // After this last call the proxy has received all eleven rebuilt variables from this
        // leaf's slots.
        proxyExt.setUnblock(unblock);

    }

}
