/*
 * Represents one EXOline controller reached over the serial network. It holds the controller's
 * addressing configuration and extension containers for points, alarms, time channels and logs. On
 * the first start it calls the setPoints hook, disables the device and clears the hidden
 * firstInstantiation flag. Pinging builds an EXOlinePing from the device name and the PLA and ELA
 * addresses, sends it through the network's serial executor, and lets the answer choose between
 * pingOk and pingFail. The failedRequests and mustPing fields track failures: the tenth failure
 * sets mustPing, while validate restores ok status, sets mustPing and pings.
 */
package com.galterel.EXOlineDriver.devices;

import com.galterel.EXOlineDriver.devices.deviceConfigs.BEXOlineSerialDeviceConfig;
import com.galterel.EXOlineDriver.devices.deviceConfigs.IEXOlineDeviceConfig;
import com.galterel.EXOlineDriver.devices.folders.BEXOlineSerialDeviceFolder;
import com.galterel.EXOlineDriver.message.EXOlineAnswer;
import com.galterel.EXOlineDriver.message.EXOlineMessage;
import com.galterel.EXOlineDriver.message.EXOlinePing;
import com.galterel.EXOlineDriver.networks.BEXOlineSerialNetwork;
import com.galterel.EXOlineDriver.networks.IEXOlineNetwork;
import com.galterel.EXOlineDriver.point.alarms.BEXOlineAlarmDeviceExt;
import com.galterel.EXOlineDriver.point.logs.BEXOlineLogDeviceExt;
import com.galterel.EXOlineDriver.point.timeChannels.BEXOlineTimeChannelDeviceExt;
import com.galterel.EXOlineDriver.point.variables.BEXOlinePointDeviceExt;
import com.tridium.ndriver.BNDevice;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.util.SfUtil;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.baja.driver.util.BPollFrequency;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "firstInstantiation", type = "BBoolean",
                defaultValue = "BBoolean.make(true)", flags = Flags.HIDDEN),
        @NiagaraProperty(name = "pollFrequency", type = "BPollFrequency",
                defaultValue = "BPollFrequency.normal"),
        @NiagaraProperty(name = "exolineSerialConfig", type = "BEXOlineSerialDeviceConfig",
                defaultValue = "new BEXOlineSerialDeviceConfig()", flags = Flags.SUMMARY),
        @NiagaraProperty(name = "exolinePoints", type = "BEXOlinePointDeviceExt",
                defaultValue = "new BEXOlinePointDeviceExt()"),
        @NiagaraProperty(name = "exolineAlarms", type = "BEXOlineAlarmDeviceExt",
                defaultValue = "new BEXOlineAlarmDeviceExt()"),
        @NiagaraProperty(name = "exolineTimeChannels", type = "BEXOlineTimeChannelDeviceExt",
                defaultValue = "new BEXOlineTimeChannelDeviceExt()"),
        @NiagaraProperty(name = "exolineLogs", type = "BEXOlineLogDeviceExt",
                defaultValue = "new BEXOlineLogDeviceExt()", flags = Flags.SUMMARY)
})
/**
 * This class provides the implementation of EXOlineDevice
 *
 */
public class BEXOlineSerialDevice extends BNDevice implements IEXOlineDevice {
    /////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

    /**
     * Slot for the read-only <code>status</code> status property.
     *
     * @see #getStatus
     * @see #setStatus
     */
    public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY | Flags.DEFAULT_ON_CLONE, BStatus.ok,
            SfUtil.incl("ed.ro"));

    /**
     * Slot for the <code>enabled</code> boolean property.
     *
     * @see #getEnabled
     * @see #setEnabled
     */
    public static final Property enabled = newProperty(0, false, null);

    // Lexicon of the module this type is loaded from. getDisplayName looks up keys formed from the
    // type name, the slot name and the suffix .displayName.
    private Lexicon lexicon = Lexicon.make(this.getType().getModule().getModuleName());

    // True until the device has been initialized on its first start
    public boolean getFirstInstantiation() { return getBoolean(firstInstantiation); }
    public void setFirstInstantiation(boolean v) { setBoolean(firstInstantiation, v, null); }
    // Hidden and true by default; started checks it to run the first-start setup once.
    public static final Property firstInstantiation = newProperty(Flags.HIDDEN, true, null);


    /**
     * Slot for the <code>pollFrequency</code> property.
     *
     * @see #getPollFrequency
     * @see #setPollFrequency
     */
    public BPollFrequency getPollFrequency() { return (BPollFrequency)get(pollFrequency); }
    public void setPollFrequency(BPollFrequency v) { set(pollFrequency, v, null); }


    /////////////////////////////////////////////////////////////////
// Properties
/////////////////////////////////////////////////////////////////

    /* Poll frequency of the device. */
    public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, null);

    /* The exolineSerialConfig slot holds all configurations. */
    public BEXOlineSerialDeviceConfig getExolineSerialConfig() { return (BEXOlineSerialDeviceConfig) get(exolineSerialConfig); }
    public void setExolineSerialConfig(BEXOlineSerialDeviceConfig v) { set(exolineSerialConfig, v, null); }
    // Its PLA and ELA values, reached through getExolineConfig, become the address bytes of every
    // ping message.
    public static final Property exolineSerialConfig = newProperty(Flags.SUMMARY, new BEXOlineSerialDeviceConfig(), null);

    /* The exolinePoints slot holds all point configurations. */
    public BEXOlinePointDeviceExt getExolinePoints() { return (BEXOlinePointDeviceExt) get(exolinePoints); }
    public void setExolinePoints(BEXOlinePointDeviceExt v) { set(exolinePoints, v, null); }
    public static final Property exolinePoints = newProperty(0, new BEXOlinePointDeviceExt(), null);

    /* The exolineAlarms slot holds all alarm configurations. */
    public BEXOlineAlarmDeviceExt getExolineAlarms() { return (BEXOlineAlarmDeviceExt) get(exolineAlarms); }
    public void setExolineAlarms(BEXOlineAlarmDeviceExt v) { set(exolineAlarms, v, null); }
    public static final Property exolineAlarms = newProperty(0, new BEXOlineAlarmDeviceExt(), null);

    /* The exolineTimeChannels slot holds all time channels configurations. */
    public BEXOlineTimeChannelDeviceExt getExolineTimeChannels() { return (BEXOlineTimeChannelDeviceExt) get(exolineTimeChannels); }
    public void setExolineTimeChannels(BEXOlineTimeChannelDeviceExt v) { set(exolineTimeChannels, v, null); }
    public static final Property exolineTimeChannels = newProperty(0, new BEXOlineTimeChannelDeviceExt(), null);

    /* The exolineLogs slot holds all log configurations. */
    public BEXOlineLogDeviceExt getExolineLogs() { return (BEXOlineLogDeviceExt) get(exolineLogs); }
    public void setExolineLogs(BEXOlineLogDeviceExt v) { set(exolineLogs, v, null); }
    public static final Property exolineLogs = newProperty(Flags.SUMMARY, new BEXOlineLogDeviceExt(), null);

    /////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType (BEXOlineSerialDevice.class);


    // Raised only by incrementFailedRequests in this class, and never lowered here.
    private AtomicInteger failedRequests = new AtomicInteger(0);
    // Starts true; incrementFailedRequests and validate set it again.
    private AtomicBoolean mustPing = new AtomicBoolean(true);


    @Override
    public String getDisplayName(Slot slot, Context cx)
    {
        // Falls back to the inherited display name when the lexicon has no entry for this slot.
        String res = lexicon.get(getType().getTypeName() + "." + slot.getName() + ".displayName");
        if (res != null) return res;
        return super.getDisplayName(slot,cx);
    }

    /**
     * IEXOlineDevice methods
     */
    @Override
    public IEXOlineDeviceConfig getExolineConfig() { return this.getExolineSerialConfig(); }

    // Two slots of the points extension are excluded from the count, so an extension holding 5
    // slots reports 3 points.
    public int getPointCount() { return getExolinePoints().getSlotCount()-2; }
    // The cast relies on the device's network being a BEXOlineSerialNetwork; any other network
    // type would throw ClassCastException here.
    public NComm getComm() { return (((BEXOlineSerialNetwork)getNetwork()).getComm()); }
    @Override
    public Type getNetworkType() { return BEXOlineSerialNetwork.TYPE; }
    @Override
    public IEXOlineNetwork getEXOlineNetwork() {
        return (BEXOlineSerialNetwork)getNetwork();
    }

    /**
     * Hook for setting default points on first start; does nothing here.
     */
    public void setPoints() {}

    @Override
    public void started() {
        // The first start disables the device and clears the flag, so later starts skip this block
        // and keep enabled as the user left it.
        if(getFirstInstantiation()) {
            setPoints();
            setEnabled(false);
            setFirstInstantiation(false);
        }
    }

    @Override
    public void changed(Property property, Context context)
    {
        super.changed(property, context);

        // Do nothing if station is not running
        if (!isRunning()) return;

        // Only a change to enabled triggers updateStatus; every other property change goes to
        // super and nothing more.
        if (property.equals(enabled))
        {
            updateStatus();
        }
    }

    @Override
    protected IFuture postPing()
    {
        // The ping runs synchronously on the calling thread, and null is returned instead of a
        // future, so callers get no handle to wait on.
        doPing();
        return null;
    }

    @Override
    public void doPing()
    {
        try
        {
            EXOlineMessage message = getEXOlinePollMessage();
            // Waits for the serial executor's answer. A null answer is treated as a timeout, and
            // an answer with an error passes its error text to pingFail.
            EXOlineAnswer response = getEXOlineNetwork().sendViaSerialExecutor(message);
            if(response!=null) {
                if(!response.hasError()) {
                    pingOk();
                } else {
                    pingFail(response.getError());
                }
            } else {
                pingFail("Time out?");
            }
        }
        catch(Exception x)
        {
            // Any exception while building or sending the ping, including a failed network cast,
            // records a fixed fault cause and prints the stack trace.
            pingFail("Unable to reach destination.");
            x.printStackTrace();
        }
    }

    public EXOlineMessage getEXOlinePollMessage()
    {
        // The second argument is null. PLA and ELA are narrowed with a (byte) cast, so a PLA of
        // 300 is sent as 44.
        return new EXOlinePing(getName(),
                null,
                (byte)getExolineConfig().getPLA(), (byte)getExolineConfig().getELA());
    }

    public boolean isParentLegal(BComponent parent) {
        // Accepts only a BEXOlineSerialNetwork or a BEXOlineSerialDeviceFolder as the direct
        // parent.
        return ((parent instanceof BEXOlineSerialNetwork)
                || (parent instanceof BEXOlineSerialDeviceFolder));
    }
    public void incrementFailedRequests() {
        failedRequests.set(failedRequests.get() + 1);
        // Uses ==, so only the tenth failure sets mustPing; the eleventh and later failures leave
        // it unchanged.
        if (failedRequests.get() == 10)
            mustPing.set(true);
    }
    public final void validate()
    {
        // Ok status and an empty fault cause are set before the ping is requested, so the ping's
        // outcome can still change them afterwards.
        setStatus(BStatus.ok);
        setFaultCause("");
        mustPing.set(true);
        ping();
    }

    public final void invalidate(String cause)
    {
        // Marks the device faulty without pinging; validate is the call that puts it back to ok.
        setStatus(BStatus.fault);
        setFaultCause(cause);
    }
}
