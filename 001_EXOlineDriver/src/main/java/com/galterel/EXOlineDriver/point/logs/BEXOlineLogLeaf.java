/*
 * Holds the description of one EXOline logger as flat Niagara property slots and turns it into a
 * BEXOlineLog database point. Plain slots carry the device, the log and load numbers, a channel
 * count, eight channel variable names, and the logging function and period. Two groups of eight
 * read-only slots each hold one BEXOlineVariable split into its fields. allocateEOFlagsVariable
 * and allocateLoggerFlagsVariable fill those groups, and updateTarget rebuilds a variable from
 * each group. getValidDatabaseTypes offers BEXOlineLog as the single point type, and updateTarget
 * casts its target to that type before copying the values across.
 */
package com.galterel.EXOlineDriver.point.logs;

import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.point.BEXOlineLeaf;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.BEXOlineLoggingFunctionType;
import com.galterel.EXOlineDriver.specs.BEXOlineLoggingPeriod;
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
 * These annotations describe the same slot names, types, defaults and flags as the static Property
 * fields inside the class. The getters and setters work only through those fields, so a change to
 * one side must be repeated on the other or the two will disagree.
 */
@NiagaraType

@NiagaraProperty(
        name = "device"
        , type = "BString"
        , defaultValue = "BString.make(\"unknown\")"
        , flags = Flags.READONLY )

@NiagaraProperty(
        name = "log"
        , type = "BInteger"
        , defaultValue = "BInteger.make(-1)" )

@NiagaraProperty(
        name = "loadNumber"
        , type = "BInteger"
        , defaultValue = "BInteger.make(-1)"
        )

@NiagaraProperty(
        name = "channels"
        , type = "BInteger"
        , defaultValue = "BInteger.make(-1)" )

@NiagaraProperty(
        name = "channel0"
        , type = "BString"
        , defaultValue = "BString.make(\"\")" )
@NiagaraProperty(
        name = "channel1"
        , type = "BString"
        , defaultValue = "BString.make(\"\")" )
@NiagaraProperty(
        name = "channel2"
        , type = "BString"
        , defaultValue = "BString.make(\"\")" )
@NiagaraProperty(
        name = "channel3"
        , type = "BString"
        , defaultValue = "BString.make(\"\")" )
@NiagaraProperty(
        name = "channel4"
        , type = "BString"
        , defaultValue = "BString.make(\"\")" )
@NiagaraProperty(
        name = "channel5"
        , type = "BString"
        , defaultValue = "BString.make(\"\")" )
@NiagaraProperty(
        name = "channel6"
        , type = "BString"
        , defaultValue = "BString.make(\"\")" )
@NiagaraProperty(
        name = "channel7"
        , type = "BString"
        , defaultValue = "BString.make(\"\")" )

@NiagaraProperty(
        name = "function"
        , type = "BEXOlineLoggingFunctionType"
        , defaultValue = "BEXOlineLoggingFunctionType.Unknown"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "period"
        , type = "BEXOlineLoggingPeriod"
        , defaultValue = "BEXOlineLoggingPeriod.Unknown"
        , flags = Flags.READONLY )

@NiagaraProperty(
        name = "eoFlagsDevice"
        , type = "BString"
        , defaultValue = "BString.make(\"unknown\")"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "eoFlagsDpeName"
        , type = "BString"
        , defaultValue = "BString.make(\"unknown\")"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "eoFlagsOriginalName"
        , type = "BString"
        , defaultValue = "BString.make(\"unknown\")"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "eoFlagsFileType"
        , type = "BDPEFileType"
        , defaultValue = "BDPEFileType.Unknown"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "eoFlagsEXOlineDataType"
        , type = "BEXOlineDataType"
        , defaultValue = "BEXOlineDataType.Unknown"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "eoFlagsEXOlineReadMode"
        , type = "BEXOlineReadMode"
        , defaultValue = "BEXOlineReadMode.ReadOnly"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "eoFlagsLoadNumber"
        , type = "BInteger"
        , defaultValue = "BInteger.make(-1)"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "eoFlagsCellNumber"
        , type = "BInteger"
        , defaultValue = "BInteger.make(-1)"
        , flags = Flags.READONLY )

@NiagaraProperty(
        name = "LoggerFlagsDevice"
        , type = "BString"
        , defaultValue = "BString.make(\"unknown\")"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "LoggerFlagsDpeName"
        , type = "BString"
        , defaultValue = "BString.make(\"unknown\")"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "LoggerFlagsOriginalName"
        , type = "BString"
        , defaultValue = "BString.make(\"unknown\")"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "LoggerFlagsFileType"
        , type = "BDPEFileType"
        , defaultValue = "BDPEFileType.Unknown"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "LoggerFlagsEXOlineDataType"
        , type = "BEXOlineDataType"
        , defaultValue = "BEXOlineDataType.Unknown"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "LoggerFlagsEXOlineReadMode"
        , type = "BEXOlineReadMode"
        , defaultValue = "BEXOlineReadMode.ReadOnly"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "LoggerFlagsLoadNumber"
        , type = "BInteger"
        , defaultValue = "BInteger.make(-1)"
        , flags = Flags.READONLY )
@NiagaraProperty(
        name = "LoggerFlagsCellNumber"
        , type = "BInteger"
        , defaultValue = "BInteger.make(-1)"
        , flags = Flags.READONLY )

public class BEXOlineLogLeaf extends BEXOlineLeaf {
    // ----------------------------------------------------------------------------
    // <editor-fold desc="  Niagara Properties / Generics / Actions / Topics  ">

    public static final Property device = newProperty(Flags.READONLY, BString.make("unknown"), null);
    // Overrides the parent's device accessors so they read and write this class's own read-only
    // device slot, which starts as "unknown". updateTarget copies this value to the target's
    // device name.
    @Override public String  getDevice()                 { return getString(device); }
    @Override public void    setDevice(String v)         { setString(device, v, null); }

    // Log number, defaulting to -1 and editable by users. updateTarget writes it to the target
    // both as a number and inside the log name. For example, log 3 produces the name "Log 3", and
    // an unset leaf produces "Log -1".
    public static final Property log = newProperty(0, BInteger.make(-1).getInt(), null);
    public int                 getLog()             { return getInt(log); }
    public void                setLog(int v)        { setInt(log, v, null); }

    // Load number, defaulting to -1. Unlike the eoFlags and LoggerFlags load numbers it has no
    // READONLY flag, so users can edit it before it is copied to the target.
    public static final Property loadNumber = newProperty(0, BInteger.make(-1).getInt(), null);
    public int                    getLoadNumber()                { return getInt(loadNumber); }
    public void                   setLoadNumber(int v)           { setInt(loadNumber, v, null); }


    // Channel count, defaulting to -1 and editable. Nothing in this class reads it: updateTarget
    // copies all eight channel slots whatever this count says.
    public static final Property channels = newProperty(0, BInteger.make(-1).getInt(), null);
    public int                   getChannels()              { return getInt(channels); }
    public void                  setChannels(int v)         { setInt(channels, v, null); }

    // Channel slots 0 to 7 are plain strings that start empty. In updateTarget each one becomes
    // the variable of the target channel with the same index, so a channel left empty passes an
    // empty string to the target.
    public static final Property channel0 = newProperty(0, BString.make(""), null);
    public String                getChannel0()             { return getString(channel0); }
    public void                  setChannel0(String v)     { setString(channel0, v, null); }
    public static final Property channel1 = newProperty(0, BString.make(""), null);
    public String                getChannel1()             { return getString(channel1); }
    public void                  setChannel1(String v)     { setString(channel1, v, null); }
    public static final Property channel2 = newProperty(0, BString.make(""), null);
    public String                getChannel2()             { return getString(channel2); }
    public void                  setChannel2(String v)     { setString(channel2, v, null); }
    public static final Property channel3 = newProperty(0, BString.make(""), null);
    public String                getChannel3()             { return getString(channel3); }
    public void                  setChannel3(String v)     { setString(channel3, v, null); }
    public static final Property channel4 = newProperty(0, BString.make(""), null);
    public String                getChannel4()             { return getString(channel4); }
    public void                  setChannel4(String v)     { setString(channel4, v, null); }
    public static final Property channel5 = newProperty(0, BString.make(""), null);
    public String                getChannel5()             { return getString(channel5); }
    public void                  setChannel5(String v)     { setString(channel5, v, null); }
    public static final Property channel6 = newProperty(0, BString.make(""), null);
    public String                getChannel6()             { return getString(channel6); }
    public void                  setChannel6(String v)     { setString(channel6, v, null); }
    public static final Property channel7 = newProperty(0, BString.make(""), null);
    public String                getChannel7()             { return getString(channel7); }
    public void                  setChannel7(String v)     { setString(channel7, v, null); }

    // Logging function, read-only and Unknown until set by code. updateTarget copies it unchanged
    // to the target.
    public static final Property function = newProperty(Flags.READONLY, BEXOlineLoggingFunctionType.Unknown, null);
    public BEXOlineLoggingFunctionType getFunction()                                     { return (BEXOlineLoggingFunctionType)get(function); }
    public void                        setFunction(BEXOlineLoggingFunctionType v)        { set(function, v, null); }

    // Logging period, read-only and Unknown until set by code. updateTarget copies it unchanged to
    // the target, right after the function.
    public static final Property period = newProperty(Flags.READONLY, BEXOlineLoggingPeriod.Unknown, null);
    public BEXOlineLoggingPeriod getPeriod()                              { return (BEXOlineLoggingPeriod)get(period); }
    public void                  setPeriod(BEXOlineLoggingPeriod v)       { set(period, v, null); }

    // Start of the eoFlags group: eight read-only slots that hold one BEXOlineVariable field by
    // field. Only allocateEOFlagsVariable writes the whole group. Until it runs, the strings stay
    // "unknown", the enums stay at their defaults and both numbers stay -1.
    public static final Property eoFlagsDevice = newProperty(Flags.READONLY, BString.make("unknown"), null);
    public String                getEoFlagsDevice()                         { return getString(eoFlagsDevice); }
    public void                  setEoFlagsDevice(String v)                 { setString(eoFlagsDevice, v, null); }
    public static final Property eoFlagsDpeName = newProperty(Flags.READONLY, BString.make("unknown"), null);
    public String                getEoFlagsDpeName()                        { return getString(eoFlagsDpeName); }
    public void                  setEoFlagsDpeName(String v)                { setString(eoFlagsDpeName, v, null); }
    public static final Property eoFlagsOriginalName = newProperty(Flags.READONLY, BString.make("unknown"), null);
    public String                getEoFlagsOriginalName()                   { return getString(eoFlagsOriginalName); }
    public void                  setEoFlagsOriginalName(String v)           { setString(eoFlagsOriginalName, v, null); }
    public static final Property eoFlagsFileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);
    public BDPEFileType          getEoFlagsFileType()                       { return (BDPEFileType)get(eoFlagsFileType); }
    public void                  setEoFlagsFileType(BDPEFileType v)         { set(eoFlagsFileType, v, null); }
    public static final Property eoFlagsEXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);
    public BEXOlineDataType      getEoFlagsEXOlineDataType()                     { return (BEXOlineDataType)get(eoFlagsEXOlineDataType); }
    public void                  setEoFlagsEXOlineDataType(BEXOlineDataType v)   { set(eoFlagsEXOlineDataType, v, null); }
    public static final Property eoFlagsEXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);
    public BEXOlineReadMode      getEoFlagsEXOlineReadMode()                     { return (BEXOlineReadMode)get(eoFlagsEXOlineReadMode); }
    public void                  setEoFlagsEXOlineReadMode(BEXOlineReadMode v)   { set(eoFlagsEXOlineReadMode, v, null); }
    public static final Property eoFlagsLoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);
    public int                   getEoFlagsLoadNumber()               { return getInt(eoFlagsLoadNumber); }
    public void                  setEoFlagsLoadNumber(int v)          { setInt(eoFlagsLoadNumber, v, null); }
    public static final Property eoFlagsCellNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);
    public int                   getEoFlagsCellNumber()               { return getInt(eoFlagsCellNumber); }
    public void                  setEoFlagsCellNumber(int v)          { setInt(eoFlagsCellNumber, v, null); }

    // Start of the LoggerFlags group, the same eight fields for the logger flags variable. Slot
    // names are case-sensitive, so these keep their upper-case "L" while the eoFlags names start
    // in lower case. Any lookup by name must use the exact spelling.
    public static final Property LoggerFlagsDevice = newProperty(Flags.READONLY, BString.make("unknown"), null);
    public String                getLoggerFlagsDevice()                         { return getString(LoggerFlagsDevice); }
    public void                  setLoggerFlagsDevice(String v)                 { setString(LoggerFlagsDevice, v, null); }
    public static final Property LoggerFlagsDpeName = newProperty(Flags.READONLY, BString.make("unknown"), null);
    public String                getLoggerFlagsDpeName()                        { return getString(LoggerFlagsDpeName); }
    public void                  setLoggerFlagsDpeName(String v)                { setString(LoggerFlagsDpeName, v, null); }
    public static final Property LoggerFlagsOriginalName = newProperty(Flags.READONLY, BString.make("unknown"), null);
    public String                getLoggerFlagsOriginalName()                   { return getString(LoggerFlagsOriginalName); }
    public void                  setLoggerFlagsOriginalName(String v)           { setString(LoggerFlagsOriginalName, v, null); }
    public static final Property LoggerFlagsFileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);
    public BDPEFileType          getLoggerFlagsFileType()                       { return (BDPEFileType)get(LoggerFlagsFileType); }
    public void                  setLoggerFlagsFileType(BDPEFileType v)         { set(LoggerFlagsFileType, v, null); }
    public static final Property LoggerFlagsEXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);
    public BEXOlineDataType      getLoggerFlagsEXOlineDataType()                     { return (BEXOlineDataType)get(LoggerFlagsEXOlineDataType); }
    public void                  setLoggerFlagsEXOlineDataType(BEXOlineDataType v)   { set(LoggerFlagsEXOlineDataType, v, null); }
    public static final Property LoggerFlagsEXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);
    public BEXOlineReadMode      getLoggerFlagsEXOlineReadMode()                     { return (BEXOlineReadMode)get(LoggerFlagsEXOlineReadMode); }
    public void                  setLoggerFlagsEXOlineReadMode(BEXOlineReadMode v)   { set(LoggerFlagsEXOlineReadMode, v, null); }
    public static final Property LoggerFlagsLoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);
    public int                   getLoggerFlagsLoadNumber()               { return getInt(LoggerFlagsLoadNumber); }
    public void                  setLoggerFlagsLoadNumber(int v)          { setInt(LoggerFlagsLoadNumber, v, null); }
    public static final Property LoggerFlagsCellNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);
    public int                   getLoggerFlagsCellNumber()               { return getInt(LoggerFlagsCellNumber); }
    public void                  setLoggerFlagsCellNumber(int v)          { setInt(LoggerFlagsCellNumber, v, null); }

    // The framework identifies this component through TYPE. getType must return this class's own
    // TYPE and not the parent's, or the leaf would be treated as a plain BEXOlineLeaf.
    @Override
    public Type getType() { return TYPE; }
    // Sys.loadType resolves the registered Niagara type for this class once, when the class is
    // initialised.
    public static final Type TYPE = Sys.loadType(BEXOlineLogLeaf.class);

    // </editor-fold>
    // ----------------------------------------------------------------------------

    /**
     * Returns the database point types to which this leaf can be assigned.
     */
    @Override
    public TypeInfo[] getValidDatabaseTypes()
    {
        // Building the Array with TypeInfo.class lets trim() return a typed TypeInfo[] instead of
        // an Object[].
        Array<TypeInfo> types = new Array<TypeInfo>(TypeInfo.class);

        //add allowable input types
        types.add(BEXOlineLog.TYPE.getTypeInfo());

        // trim() returns an array sized to the entries added. Here that is one element, so
        // BEXOlineLog is the only point type offered for this leaf.
        return types.trim();
    }

    /**
     * Copies the leaf's property values to the target log point.
     */
    @Override
    public void updateTarget( BComponent target )
    {
        // The parent copies its values first, and the log-specific writes below follow it. Where
        // both write the same target slot, the value written here is the one that stays.
        super.updateTarget( target );

        // cast the target to the specific database point for this driver.
        BEXOlineLog logTarget = (BEXOlineLog)target;

        // a reference to the points proxy implementation
        BEXOlineLogProxyExt pext = (BEXOlineLogProxyExt)logTarget.getProxyExt();

        // now set the current leaf value to the current target value
        logTarget.setLogName("Log " + getLog());
        // The cast above throws ClassCastException for any target that is not a BEXOlineLog, which
        // matches the single type listed by getValidDatabaseTypes.
        logTarget.setDeviceName(getDevice());
        // getDpeName is not declared in this class, so the DPE file name comes from the inherited
        // leaf state rather than from one of the slots above.
        logTarget.setDpeFile(getDpeName());
        // The target's load number comes from the editable loadNumber slot, not from either of the
        // read-only flag-group load numbers.
        logTarget.setLoadNumber(getLoadNumber());
        // The log number is written again as a number, separately from the "Log N" text set as the
        // log name above.
        logTarget.setLog(getLog());
        // Function and period are copied as the enum values stored on the leaf, including Unknown
        // if code never set them.
        logTarget.setFunction(getFunction());
        logTarget.setPeriod(getPeriod());

        // Methods for channels
        logTarget.getChannels().getChannel0().setVariable(getChannel0());
        // Each target channel is reached through getChannels() and receives the string from the
        // leaf channel with the same index. Channels 1 to 7 repeat the pattern started by channel
        // 0.
        logTarget.getChannels().getChannel1().setVariable(getChannel1());
        logTarget.getChannels().getChannel2().setVariable(getChannel2());
        logTarget.getChannels().getChannel3().setVariable(getChannel3());
        logTarget.getChannels().getChannel4().setVariable(getChannel4());
        logTarget.getChannels().getChannel5().setVariable(getChannel5());
        logTarget.getChannels().getChannel6().setVariable(getChannel6());
        // The last of the eight channel copies, from channel7 to the target's channel7.
        logTarget.getChannels().getChannel7().setVariable(getChannel7());

        // control Variables and Flags
        BEXOlineVariable eoFlags = new BEXOlineVariable( getEoFlagsDevice()
                , getEoFlagsDpeName()
                , getEoFlagsOriginalName()
                , getEoFlagsFileType()
                , getEoFlagsEXOlineDataType()
                , getEoFlagsLoadNumber()
                , getEoFlagsCellNumber() );
        // The variable is rebuilt from the eoFlags slots on every call. The target therefore
        // receives whatever allocateEOFlagsVariable last stored, or the "unknown", Unknown and -1
        // defaults if it was never called.
        logTarget.getEoFlags().setVariable(eoFlags);

        // Built the same way from the LoggerFlags slots, passing the constructor the same seven
        // values in the same order as the eoFlags variable above.
        BEXOlineVariable loggerFlags = new BEXOlineVariable( getLoggerFlagsDevice()
                , getLoggerFlagsDpeName()
                , getLoggerFlagsOriginalName()
                , getLoggerFlagsFileType()
                , getLoggerFlagsEXOlineDataType()
                , getLoggerFlagsLoadNumber()
                , getLoggerFlagsCellNumber() );
        // Written last, after the eoFlags variable, so both flag variables are in place on the
        // target by the time updateTarget returns.
        logTarget.getLoggerFlags().setVariable(loggerFlags);

    }

    /***
     * Set EO Flags Variable
     ***/
    public void allocateEOFlagsVariable( BEXOlineVariable variable )
    {
        // Every field of the variable is copied onto read-only slots. Flags.READONLY only blocks user
        // edits, so programmatic setters still apply. A null variable throws on this first getter
        // before anything is changed.
        setEoFlagsDevice( variable.getDeviceName() );
        // Each field goes into the slot of the same meaning. The DPE file name is stored under
        // eoFlagsDpeName, and the file type under eoFlagsFileType.
        setEoFlagsDpeName( variable.getDpeFileName() );
        setEoFlagsOriginalName( variable.getOriginalName() );
        setEoFlagsFileType( variable.getDpeFileType() );
        setEoFlagsEXOlineDataType( variable.getDataType() );
        // The read mode is kept in its own slot, so it replaces the ReadOnly default that the
        // group starts with.
        setEoFlagsEXOlineReadMode( variable.getReadMode() );
        // Load and cell numbers replace the -1 defaults. Each setter call is separate, so if a
        // getter threw part way through, the slots set before it would keep their new values.
        setEoFlagsLoadNumber( variable.getLoadNumber() );
        setEoFlagsCellNumber( variable.getCellNumber() );
    }

    /***
     * Set Logger Flags Variable
     ***/
    public void allocateLoggerFlagsVariable(BEXOlineVariable variable)
    {
        // Mirrors allocateEOFlagsVariable for the LoggerFlags group: the same eight fields are
        // copied in the same order, and a null argument fails on this first getter before any slot
        // changes.
        setLoggerFlagsDevice( variable.getDeviceName() );
        // The DPE file name and original name are stored as given, including any value the
        // variable reports as "unknown".
        setLoggerFlagsDpeName( variable.getDpeFileName() );
        setLoggerFlagsOriginalName( variable.getOriginalName() );
        // File type and data type keep their enum values, so updateTarget can pass them straight
        // back into a new BEXOlineVariable.
        setLoggerFlagsFileType( variable.getDpeFileType() );
        setLoggerFlagsEXOlineDataType( variable.getDataType() );
        // Stores the variable's read mode in place of the ReadOnly default.
        setLoggerFlagsEXOlineReadMode( variable.getReadMode() );
        // These two numbers are the last fields copied. Setting them completes the group that
        // updateTarget later reads to build the logger flags variable for the target.
        setLoggerFlagsLoadNumber( variable.getLoadNumber() );
        setLoggerFlagsCellNumber( variable.getCellNumber() );
    }

}
