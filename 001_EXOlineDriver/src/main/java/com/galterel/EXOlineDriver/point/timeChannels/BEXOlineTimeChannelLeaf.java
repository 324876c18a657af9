/*
 * Holds one discovered time channel as a discovery record with read-only slots for its index,
 * device name, DPE name, file and data types, read mode and load number, plus eight day plans for
 * the weekdays and holidays. The model constructor fills the day plans from a
 * BEXOlineTimeChannelLeafModel and passes device, DPE and name to the superclass, while the other
 * slots keep their defaults unless a setter changes them. When the record is added,
 * getValidDatabaseTypes limits the new component to BEXOlineTimeChannel. updateTarget then gives
 * that component a fresh proxy extension and converts each day plan into a BEXOlineDayPlanModel.
 */
package com.galterel.EXOlineDriver.point.timeChannels;

import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.point.BEXOlineLeaf;
import com.galterel.EXOlineDriver.point.timeChannels.intantiatedSupport.BEXOlineDayPlanModel;
import com.galterel.EXOlineDriver.point.timeChannels.support.BEXOlineDayPlanLeafModel;
import com.galterel.EXOlineDriver.point.timeChannels.support.BEXOlineTimeChannelLeafModel;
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
 * The annotation lists the slots by name and flags, while the slots registered at runtime come
 * from the Property fields below, so a slot change has to be made in the field for it to take
 * effect.
 */
@NiagaraType
@NiagaraProperties
({
        @NiagaraProperty(name = "timeChannelIndex", type = "BInteger", defaultValue = "BInteger.make(-1)", flags = Flags.READONLY),
        @NiagaraProperty(name = "deviceName", type = "BString", defaultValue = "BString.make(\"unknown\")", flags = Flags.READONLY),
        @NiagaraProperty(name = "dpeName", type = "BString", defaultValue = "BString.make(\"unknown\")", flags = Flags.READONLY),
        @NiagaraProperty(name = "fileType", type = "BDPEFileType", defaultValue = "BDPEFileType.Unknown", flags = Flags.READONLY),
        @NiagaraProperty(name = "EXOlineDataType", type = "BEXOlineDataType", defaultValue = "BEXOlineDataType.Unknown", flags = Flags.READONLY),
        @NiagaraProperty(name = "EXOlineReadMode", type = "BEXOlineReadMode", defaultValue = "BEXOlineReadMode.ReadOnly", flags = Flags.READONLY),
        @NiagaraProperty(name = "LoadNumber", type = "BInteger", defaultValue = "BInteger.make(-1)", flags = Flags.READONLY),
        @NiagaraProperty(name = "mondayDayPlan", type = "BEXOlineDayPlanModel", defaultValue = "new BEXOlineDayPlanModel()", flags = Flags.READONLY),
        @NiagaraProperty(name = "tuesdayDayPlan", type = "BEXOlineDayPlanModel", defaultValue = "new BEXOlineDayPlanModel()", flags = Flags.READONLY),
        @NiagaraProperty(name = "wednesdayDayPlan", type = "BEXOlineDayPlanModel", defaultValue = "new BEXOlineDayPlanModel()", flags = Flags.READONLY),
        @NiagaraProperty(name = "thursdayDayPlan", type = "BEXOlineDayPlanModel", defaultValue = "new BEXOlineDayPlanModel()", flags = Flags.READONLY),
        @NiagaraProperty(name = "fridayDayPlan", type = "BEXOlineDayPlanModel", defaultValue = "new BEXOlineDayPlanModel()", flags = Flags.READONLY),
        @NiagaraProperty(name = "saturdayDayPlan", type = "BEXOlineDayPlanModel", defaultValue = "new BEXOlineDayPlanModel()", flags = Flags.READONLY),
        @NiagaraProperty(name = "sundayDayPlan", type = "BEXOlineDayPlanModel", defaultValue = "new BEXOlineDayPlanModel()", flags = Flags.READONLY),
        @NiagaraProperty(name = "holidayDayPlan", type = "BEXOlineDayPlanModel", defaultValue = "new BEXOlineDayPlanModel()", flags = Flags.READONLY),
})
public class BEXOlineTimeChannelLeaf
        extends BEXOlineLeaf {
//region Properties
    ///////////////////////////////////////////////////////////////
// Properties
///////////////////////////////////////////////////////////////

    /*
    timeChannelIndex
 */
    public static final Property timeChannelIndex = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // -1 is the default and marks a record whose index was never assigned.
    public int getTimeChannelIndex() {  return getInt(timeChannelIndex);   }

    // The setters pass a null context, and READONLY only blocks user edits, so code can still
    // change these slots.
    public void setTimeChannelIndex(int v) {  setInt(timeChannelIndex, v, null);  }

    /*
    deviceName
     */
    public static final Property deviceName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    // Returns "unknown" until a device name is set; dpeName below starts the same way.
    public String getDeviceName() {  return getString(deviceName);   }

    public void setDeviceName(String v) {  setString(deviceName, v, null);  }

    public static final Property dpeName = newProperty(Flags.READONLY, BString.make("unknown"), null);

    public String getDpeName() {  return getString(dpeName);   }

    public void setDpeName(String v) {  setString(dpeName, v, null);  }

    public static final Property fileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);

    // Defaults to BDPEFileType.Unknown; the getter casts the stored value back to that enum.
    public BDPEFileType getFileType() {  return (BDPEFileType)get(fileType);   }

    public void setFileType(BDPEFileType v) {  set(fileType, v, null);  }

    public static final Property EXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);

    /**
     * Exact data type for EXOline
     */
    public BEXOlineDataType getEXOlineDataType() {  return (BEXOlineDataType)get(EXOlineDataType);   }

    // Like the other enum slots, it starts at Unknown, and only a setter call changes it.
    public void setEXOlineDataType(BEXOlineDataType v) {  set(EXOlineDataType, v, null);  }

    public static final Property EXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);

    /**
     * Exact read and write access of record for EXOline
     */
    public BEXOlineReadMode getEXOlineReadMode() {  return (BEXOlineReadMode)get(EXOlineReadMode);   }

    // The default is ReadOnly, matching the proxy extension, which reports readonly mode and
    // writes nothing.
    public void setEXOlineReadMode(BEXOlineReadMode v) {  set(EXOlineReadMode, v, null);  }

    public static final Property LoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    // Defaults to -1 until a load number is assigned.
    public int getLoadNumber() {  return getInt(LoadNumber);   }

    public void setLoadNumber(int v) {  setInt(LoadNumber, v, null);  }

    public static final Property mondayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanLeafModel(), null);

    // Each day plan slot holds a BEXOlineDayPlanLeafModel, and every getter casts the stored value
    // back to that type.
    public BEXOlineDayPlanLeafModel getMondayDayPlan() {  return (BEXOlineDayPlanLeafModel)get(mondayDayPlan);   }

    // A setter replaces the whole day plan value; values still parented elsewhere should be copied
    // first, as the model constructor does.
    public void setMondayDayPlan(BEXOlineDayPlanLeafModel v) {  set(mondayDayPlan, v, null);  }

    public static final Property tuesdayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanLeafModel(), null);

    public BEXOlineDayPlanLeafModel getTuesdayDayPlan() {  return (BEXOlineDayPlanLeafModel)get(tuesdayDayPlan);   }

    public void setTuesdayDayPlan(BEXOlineDayPlanLeafModel v) {  set(tuesdayDayPlan, v, null);  }

    public static final Property wednesdayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanLeafModel(), null);

    public BEXOlineDayPlanLeafModel getWednesdayDayPlan() {  return (BEXOlineDayPlanLeafModel)get(wednesdayDayPlan);   }

    public void setWednesdayDayPlan(BEXOlineDayPlanLeafModel v) {  set(wednesdayDayPlan, v, null);  }

    public static final Property thursdayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanLeafModel(), null);

    public BEXOlineDayPlanLeafModel getThursdayDayPlan() {  return (BEXOlineDayPlanLeafModel)get(thursdayDayPlan);   }

    public void setThursdayDayPlan(BEXOlineDayPlanLeafModel v) {  set(thursdayDayPlan, v, null);  }

    public static final Property fridayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanLeafModel(), null);

    public BEXOlineDayPlanLeafModel getFridayDayPlan() {  return (BEXOlineDayPlanLeafModel)get(fridayDayPlan);   }

    public void setFridayDayPlan(BEXOlineDayPlanLeafModel v) {  set(fridayDayPlan, v, null);  }

    public static final Property saturdayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanLeafModel(), null);

    public BEXOlineDayPlanLeafModel getSaturdayDayPlan() {  return (BEXOlineDayPlanLeafModel)get(saturdayDayPlan);   }

    public void setSaturdayDayPlan(BEXOlineDayPlanLeafModel v) {  set(saturdayDayPlan, v, null);  }

    public static final Property sundayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanLeafModel(), null);

    public BEXOlineDayPlanLeafModel getSundayDayPlan() {  return (BEXOlineDayPlanLeafModel)get(sundayDayPlan);   }

    public void setSundayDayPlan(BEXOlineDayPlanLeafModel v) {  set(sundayDayPlan, v, null);  }

    public static final Property holidayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanLeafModel(), null);

    // The holiday plan is kept apart from the seven weekday plans and is converted the same way in
    // updateTarget.
    public BEXOlineDayPlanLeafModel getHolidayDayPlan() {  return (BEXOlineDayPlanLeafModel)get(holidayDayPlan);   }

    public void setHolidayDayPlan(BEXOlineDayPlanLeafModel v) {  set(holidayDayPlan, v, null);  }


//endregion Properties

//region Type

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEXOlineTimeChannelLeaf.class);
//endregion Type

//region Constructors
    ///////////////////////////////////////////////////////////////
// Constructors
///////////////////////////////////////////////////////////////
    public BEXOlineTimeChannelLeaf() {
    }
    public BEXOlineTimeChannelLeaf(BEXOlineTimeChannelLeafModel model){
        // The superclass receives the device, DPE and channel name from the model; index, types
        // and load number are not set here and keep their defaults.
        super(model.getDevice(), model.getDpe(), model.getTimeChannelName());
        // Each day plan is copied before it is stored, so the leaf owns its own instances instead
        // of sharing the components the model still holds as children.
        this.setMondayDayPlan(model.getMonday().copy());
        this.setTuesdayDayPlan(model.getTuesday().copy());
        this.setWednesdayDayPlan(model.getWednesday().copy());
        this.setThursdayDayPlan(model.getThursday().copy());
        this.setFridayDayPlan(model.getFriday().copy());
        this.setSaturdayDayPlan(model.getSaturday().copy());
        this.setSundayDayPlan(model.getSunday().copy());
        this.setHolidayDayPlan(model.getHoliday().copy());
    }
//endregion Constructors

//region Leaf Transform

    /**
     * All leaf records must override this method to
     * define the set of database types into which
     * they can transform.
     * <pre>
     * public TypeInfo[] getValidDatabaseTypes() { return new TypeInfo[] { BMyType.TYPE.getTypeInfo() }; }
     * </pre>
     */
    public TypeInfo[] getValidDatabaseTypes()
    {
        // Builds the list of target types that the leaf can be turned into.
        Array<TypeInfo> a = new Array<>(TypeInfo.class);

        // BEXOlineTimeChannel is the only target type listed.
        a.add(BEXOlineTimeChannel.TYPE.getTypeInfo());

        // trim returns a one-element TypeInfo array.
        return a.trim();
    }

    /**
     * All leaf records must override this method
     * to define the transformation between themselves
     * and the desired database implementation.
     * <p/>
     * <pre>
     * public void updateTarget(BComponent target) {
     * .....
     * }
     * </pre>
     */
    public void updateTarget(BComponent target)
    {
        // The superclass update runs first, so the shared leaf fields are applied before the
        // time-channel-specific parts.
        super.updateTarget(target);

        // The cast expects a BEXOlineTimeChannel, the single type listed by getValidDatabaseTypes.
        BEXOlineTimeChannel cp = (BEXOlineTimeChannel) target;

        // Each update installs a brand-new proxy extension that replaces the one the target held,
        // with DeviceName and DpeFile at their default values.
        cp.setProxyExt(new BEXOlineTimeChannelProxyExt());
        // make converts each leaf day plan into the point-side BEXOlineDayPlanModel; the eight
        // slots are filled Monday through Sunday and then the holiday plan.
        cp.setMondayDayPlan(BEXOlineDayPlanModel.make(this.getMondayDayPlan()));
        cp.setTuesdayDayPlan(BEXOlineDayPlanModel.make(this.getTuesdayDayPlan()));
        cp.setWednesdayDayPlan(BEXOlineDayPlanModel.make(this.getWednesdayDayPlan()));
        cp.setThursdayDayPlan(BEXOlineDayPlanModel.make(this.getThursdayDayPlan()));
        cp.setFridayDayPlan(BEXOlineDayPlanModel.make(this.getFridayDayPlan()));
        cp.setSaturdayDayPlan(BEXOlineDayPlanModel.make(this.getSaturdayDayPlan()));
        cp.setSundayDayPlan(BEXOlineDayPlanModel.make(this.getSundayDayPlan()));
        // The holiday plan goes through the same conversion as the weekday plans, so the target
        // receives all eight.
        cp.setHolidayDayPlan(BEXOlineDayPlanModel.make(this.getHolidayDayPlan()));
    }
//endregion Leaf Transform
}
