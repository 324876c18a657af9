package com.galterel.EXOlineDriver.point.logs.dumping;

import com.galterel.EXOlineDriver.point.logs.BEXOlineLog;
import com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInteger;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Arguments for one requestValue call: which log, which record and which channel. recordNumber and
 * channel stay -1 until set. The dump job reuses one instance and overwrites both before each
 * request, so it holds the last pair asked for.
 */
@NiagaraType
@NiagaraProperties({
        // Holds a BEXOlineLogSkeleton built from the log, not the log itself.
        @NiagaraProperty(
                name = "exolineLog",
                type = "BEXOlineLogSkeleton",
                defaultValue = "new BEXOlineLogSkeleton()"
        ),
        @NiagaraProperty(
                name = "recordNumber",
                type = "BInteger",
                defaultValue = "BInteger.make(-1)"
        ),
        @NiagaraProperty(
                name = "channel",
                type = "BInteger",
                defaultValue = "BInteger.make(-1)"
        ),
})
public class BLogRecordRequestInfo extends BStruct
{

/*-
 class BLogRecordRequestInfo properties
-*/

////////////////////////////////////////////////////////////////
// exolineLog
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code exolineLog} property.
     *
     * @see #getExolineLog
     * @see #setExolineLog
     */
    public static final Property exolineLog = newProperty(0, new BEXOlineLogSkeleton(), null);


    /**
     * Get the {@code exolineLog} property.
     *
     * @see #exolineLog
     */
    public BEXOlineLogSkeleton getExolineLog() {
        return (BEXOlineLogSkeleton) get(exolineLog);
    }


    /**
     * Set the {@code exolineLog} property.
     *
     * @see #exolineLog
     */
    public void setExolineLog(BEXOlineLogSkeleton v) {
        set(exolineLog, v, null);
    }


////////////////////////////////////////////////////////////////
// recordNumber
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code recordNumber} property.
     *
     * @see #getRecordNumber
     * @see #setRecordNumber
     */
    public static final Property recordNumber = newProperty(0, BInteger.make(-1).getInt(), null);


    /**
     * Get the {@code recordNumber} property.
     *
     * @see #recordNumber
     */
    public int getRecordNumber()
    {
        return getInt(recordNumber);
    }


    /**
     * Set the {@code recordNumber} property.
     *
     * @see #recordNumber
     */
    public void setRecordNumber(int v)
    {
        // The dump job sets record numbers from 0 to total-1.
        setInt(recordNumber, v, null);
    }


////////////////////////////////////////////////////////////////
// channel
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code channel} property.
     *
     * @see #getChannel
     * @see #setChannel
     */
    public static final Property channel = newProperty(0, BInteger.make(-1).getInt(), null);


    /**
     * Get the {@code channel} property.
     *
     * @see #channel
     */
    public int getChannel()
    {
        return getInt(channel);
    }


    /**
     * Set the {@code channel} property.
     *
     * @see #channel
     */
    public void setChannel(int v)
    {
        // The channel is an index from 0 to usedChannels-1, not a slot name.
        setInt(channel, v, null);
    }


    /*-
     class BLogRecordRequestInfo methods
    -*/

    public Type getType()
    {
        return TYPE;
    }


    public static final Type TYPE = Sys.loadType(BLogRecordRequestInfo.class);

    /* Default ctor. */
    public BLogRecordRequestInfo()
    {
    }

    /* Ctor with params.. */
    public BLogRecordRequestInfo(BEXOlineLog log)
    {
        // A BComplex can have only one parent, so the mounted log is not stored here; a skeleton
        // made from it is. The no-argument constructor keeps the default skeleton.
        setExolineLog(new BEXOlineLogSkeleton(log));
    }
}
