package com.galterel.EXOlineDriver.point.logs;

import com.galterel.EXOlineDriver.specs.BEXOlineLoggingFunctionType;
import com.galterel.EXOlineDriver.specs.BEXOlineLoggingPeriod;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 BEXOlineLogSkeleton
 Contains the minimum information needed to represent a
 EXOline log from a given device.
 All the properties here should be readonly.
 */
@NiagaraType
@NiagaraProperties(
    {
        // Struct holding the fields that identify one EXOline log on a device. Every field is
        // read-only to users but can still be set from code. The defaults "unknown" and -1 mark fields that were never
        // filled from a log.
        @NiagaraProperty(
            name = "deviceName",
            type = "BString",
            defaultValue = "BString.make(\"unknown\")",
            flags = Flags.READONLY
        ),
        @NiagaraProperty(
            name = "dpeFile",
            type = "BString",
            defaultValue = "BString.make(\"unknown\")",
            flags = Flags.READONLY
        ),
        @NiagaraProperty(
            name = "loadNumber",
            type = "BInteger",
            defaultValue = "BInteger.make(-1)",
            flags = Flags.READONLY
        ),
        @NiagaraProperty(
            name = "logName",
            type = "BString",
            defaultValue = "BString.make(\"unknown\")",
            flags = Flags.READONLY
        ),
        @NiagaraProperty(
            name = "logVariables",
            type = "BString",
            defaultValue = "BString.make(\"unknown\")",
            flags = Flags.READONLY
        ),
        @NiagaraProperty(
            name = "log",
            type = "BInteger",
            defaultValue = "BInteger.make(-1)",
            flags = Flags.READONLY
        ),
        @NiagaraProperty(
            name = "function",
            type = "BEXOlineLoggingFunctionType",
            defaultValue = "BEXOlineLoggingFunctionType.Unknown",
            flags = Flags.READONLY
        ),
        @NiagaraProperty(
            name = "period",
            type = "BEXOlineLoggingPeriod",
            defaultValue = "BEXOlineLoggingPeriod.Unknown",
            flags = Flags.READONLY
        )
    }
)
public class BEXOlineLogSkeleton
        extends BStruct {
    
    /////////////////////////////////////////////////////////////////
    // Property "deviceName"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    public static final Property deviceName = newProperty(Flags.READONLY, BString.make("unknown"), null);
    
    /**
     * Get the {@code deviceName} property.
     * Name of EXOline device
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#deviceName
     */
    public String getDeviceName() { return getString(deviceName); }
    
    /**
     * Set the {@code deviceName} property.
     * Name of EXOline device
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#deviceName
     */
    public void setDeviceName(String v) { setString(deviceName, v, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Property "dpeFile"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    /**
     * Slot for the {@code dpeFile} property.
     * Name of dropping out data
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#getDpeFile
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#setDpeFile
     */
    public static final Property dpeFile = newProperty(Flags.READONLY, BString.make("unknown"), null);
    
    /**
     * Get the {@code dpeFile} property.
     * Name of dropping out data
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#dpeFile
     */
    public String getDpeFile() { return getString(dpeFile); }
    
    /**
     * Set the {@code dpeFile} property.
     * Name of dropping out data
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#dpeFile
     */
    public void setDpeFile(String v) { setString(dpeFile, v, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Property "loadNumber"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    public static final Property loadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);
    
    /**
     * Get the {@code loadNumber} property.
     * Number of dropping out loads
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#loadNumber
     */
    public int getLoadNumber() { return getInt(loadNumber); }
    
    /**
     * Set the {@code loadNumber} property.
     * Number of dropping out loads
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#loadNumber
     */
    public void setLoadNumber(int v) { setInt(loadNumber, v, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Property "logName"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    public static final Property logName = newProperty(Flags.READONLY, BString.make("unknown"), null);
    
    /**
     * Get the {@code logName} property.
     * Name of log trend storing dropping out data
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#logName
     */
    public String getLogName() { return getString(logName); }
    
    /**
     * Set the {@code logName} property.
     * Name of log trend storing dropping out data
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#logName
     */
    public void setLogName(String v) { setString(logName, v, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Property "logVariables"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    public static final Property logVariables = newProperty(Flags.READONLY, BString.make("unknown"), null);
    
    /**
     * Get the {@code logVariables} property.
     * Variables stored in dropping out log data
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#logVariables
     */
    public String getLogVariables() { return getString(logVariables); }
    
    /**
     * Set the {@code logVariables} property.
     * Variables stored in dropping out log data
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#logVariables
     */
    public void setLogVariables(String v) { setString(logVariables, v, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Property "log"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    public static final Property log = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);
    
    /**
     * Get the {@code log} property.
     * EXOline index corresponding to dropping out data
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#log
     */
    public int getLog() { return getInt(log); }
    
    /**
     * Set the {@code log} property.
     * EXOline index corresponding to dropping out data
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#log
     */
    public void setLog(int v) { setInt(log, v, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Property "function"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    public static final Property function = newProperty(Flags.READONLY, BEXOlineLoggingFunctionType.Unknown, null);
    
    /**
     * Get the {@code function} property.
     * EXOline function for dropping out data
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#function
     */
    public BEXOlineLoggingFunctionType getFunction() { return (BEXOlineLoggingFunctionType)get(function); }
    
    /**
     * Set the {@code function} property.
     * EXOline function for dropping out data
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#function
     */
    public void setFunction(BEXOlineLoggingFunctionType v) { set(function, v, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Property "period"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    public static final Property period = newProperty(Flags.READONLY, BEXOlineLoggingPeriod.Unknown, null);
    
    /**
     * Get the {@code period} property.
     * EXOline sampling period for dropping out data
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#period
     */
    public BEXOlineLoggingPeriod getPeriod() { return (BEXOlineLoggingPeriod)get(period); }
    
    /**
     * Set the {@code period} property.
     * EXOline sampling period for dropping out data
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton#period
     */
    public void setPeriod(BEXOlineLoggingPeriod v) { set(period, v, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Type
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEXOlineLogSkeleton.class);
    
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////////////////////////
    
    /**Default constructor.*/
    public BEXOlineLogSkeleton() {}
    
    /**Constructor with specified log.*/
    public BEXOlineLogSkeleton(BEXOlineLog log) {
        // Each field is copied from the log when the skeleton is built. Later changes to the log
        // do not update this skeleton.
        this.setDeviceName(log.getDeviceName());
        this.setDpeFile(log.getDpeFile());
        this.setLoadNumber(log.getLoadNumber());
        this.setLogName(log.getLogName());
        this.setLogVariables(log.getLogVariables());
        // The log index stays -1 unless the source log supplies one.
        this.setLog(log.getLog());
        this.setFunction(log.getFunction());
        this.setPeriod(log.getPeriod());
    }
}
