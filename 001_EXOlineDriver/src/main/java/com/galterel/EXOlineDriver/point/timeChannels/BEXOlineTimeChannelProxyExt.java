package com.galterel.EXOlineDriver.point.timeChannels;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.galterel.EXOlineDriver.networks.IEXOlineNetwork;
import com.galterel.EXOlineDriver.point.variables.BEXOlinePointDeviceExt;
import com.tridium.ndriver.point.BNProxyExt;
import com.tridium.ndriver.poll.BINPollable;
import com.tridium.ndriver.poll.BNPollScheduler;

import java.util.logging.Logger;

import javax.baja.driver.point.BReadWriteMode;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Proxy extension of a time channel point.
 */
@NiagaraType
@NiagaraProperties
({
        @NiagaraProperty(name = "DeviceName", type = "BString", defaultValue = "BString.make(\"unknown\")", flags = Flags.READONLY),
        @NiagaraProperty(name = "DpeFile", type = "BString", defaultValue = "BString.make(\"unknown\")", flags = Flags.READONLY)
})
public class BEXOlineTimeChannelProxyExt
        extends BNProxyExt
        implements BINPollable
{
    public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
    private final Logger log = Logger.getLogger(getClass().getName());
//region Properties

    /*
        DeviceName
     */
    public static final Property DeviceName = newProperty(Flags.READONLY, BString.make("unknown"), null);
    public String getDeviceName() {
        return getString(DeviceName);
    }
    public void setDeviceName(String deviceName) {
        setString(DeviceName, deviceName, null);
    }

    /*
        DpeFile
     */
    public static final Property DpeFile = newProperty(Flags.READONLY, BString.make("unknown"), null);
    public String getDpeFile() {
        return getString(DpeFile);
    }
    public void setDpeFile(String dpeFile) {
        setString(DpeFile, dpeFile, null);
    }

//endregion Properties

//region Constructor/Type

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEXOlineTimeChannelProxyExt.class);
//endregion Constructor/Type

//region Device

    /**
     * Specifies the device ext that this timeChannel lives under
     */
    @Override
    public Type getDeviceExtType()
    {
        // Ties these proxies to the time channel device ext, so time channel points are created
        // and managed under that ext.
        return BEXOlineTimeChannelDeviceExt.TYPE;
    }

//endregion Device

//region Tuning Control
    ///////////////////////////////////////////////////////////////
// Tuning Control
///////////////////////////////////////////////////////////////

    /**
     * Time channels are read only, so we return
     * BReadWriteMode.readonly here.
     */
    public BReadWriteMode getMode()
    {
        // Fixed for every instance, whatever the point's own settings are.
        return BReadWriteMode.readonly;
    }

    /**
     * Specifies the poll frequency of the time channel.
     */
    public BPollFrequency getPollFrequency()
    {
        // The poll frequency follows the device's setting and cannot be set per point.
        return getEXOlineDevice().getPollFrequency();
    }

    /**
     * Get the device extention cast to BEXOlinePointDeviceExt
     * @return device extention of this record
     */
    public final BEXOlinePointDeviceExt getEXOlinePointDeviceExt()
    {
        return (BEXOlinePointDeviceExt) getDeviceExt();
    }

    /**
     * Get the EXOline device from the device ext hierarchy
     * @return the IEXOlineDevice that the proxyExt is subscribed to
     */
    public final IEXOlineDevice getEXOlineDevice()
    {
        // The cast requires the device to implement IEXOlineDevice.
        return (IEXOlineDevice) getDevice();
    }
//endregion Tuning Control

//region Poll Polys

    /**
     * Override to add this point to the network's poll scheduler
     * @param cx Context
     */
    public void readSubscribed(Context cx) {
        // The cast requires the network to implement IEXOlineNetwork. Registration makes the
        // scheduler call doPoll for this point while it is subscribed.
        IEXOlineNetwork network = (IEXOlineNetwork) getNetwork();

        BNPollScheduler scheduler = network.getPollScheduler();
        network.getMonitor();
        scheduler.subscribe(this);
    }

    /**
     * Override to remove this point from the network's poll scheduler
     * @param cx Context
     */
    public void readUnsubscribed(Context cx) {
        IEXOlineNetwork network = (IEXOlineNetwork)getNetwork();
        // Must mirror readSubscribed. Otherwise the scheduler keeps calling doPoll for a point
        // nobody is watching.
        network.getPollScheduler().unsubscribe(this);
    }


    /**
     * Called by the network's worker thread while it's traversing
     * its poll scheduler. Nothing is polled for time channels.
     */
    public void doPoll()
    {

    }
//endregion Poll Polys

//region Write

    /**
     * The write method is not used by this proxy.
     * @param cx Context
     * @return false at all times because we don't write
     *
     * The BProxyExt frameworks requires this method declaration
     */
    public boolean write(Context cx)
    {
        return false;

    }
//endregion Write

//region Type Discovery

    /**
     * Is the record's native type boolean?
     * @return True if native type is boolean
     */
    public boolean isBoolean()
    {
        // Each of these four checks depends only on the class of the parent point's out value. A
        // value of any other class answers false to all of them.
        return getParentPoint().getOutStatusValue() instanceof BStatusBoolean;
    }

    /**
     * Is the record's native type numeric?
     * @return True if native type is numeric
     */
    public boolean isNumeric()
    {
        return getParentPoint().getOutStatusValue() instanceof BStatusNumeric;
    }

    /**
     * Is the record's native type string?
     * @return True if native type is string
     */
    public boolean isString()
    {
        return getParentPoint().getOutStatusValue() instanceof BStatusString;
    }

    /**
     * Is the record's native type an enum?
     * @return True if native type is enum
     */
    public boolean isEnum()
    {
        return getParentPoint().getOutStatusValue() instanceof BStatusEnum;
    }
//endregion Type Discovery

//region Changed

    @Override
    public void changed(Property property, Context context) {
        super.changed(property, context);
    }
//endregion Changed



}
