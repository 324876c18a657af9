/*
 * Defines the TCP EXOline network component, built like the serial network but with a TCP comm
 * configuration and TCP device types. Its constructor installs a default tuning policy with
 * write-on-enabled, write-on-up and write-on-start turned off. Changing enabled passes the value
 * to every device, then starts or stops the comm and refreshes status. It keeps the interface's
 * default sendViaExecutor, so its requests share the single executor thread and wait at most 5
 * seconds from submission.
 */
package com.galterel.EXOlineDriver.networks;

import com.galterel.EXOlineDriver.comm.BEXOlineTcpCommConfig;
import com.galterel.EXOlineDriver.devices.BEXOlineTcpDevice;
import com.galterel.EXOlineDriver.devices.folders.BEXOlineTcpDeviceFolder;
import com.tridium.ndriver.BNNetwork;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.datatypes.BCommConfig;
import com.tridium.ndriver.poll.BNPollScheduler;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDriverContainer;
import javax.baja.driver.point.BTuningPolicy;
import javax.baja.license.Feature;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * BEXOlineTcpNetwork manages a NComm that talks via Tcp.
 */
@NiagaraType
@NiagaraProperties({
        // Debug is hidden here. The default send path this network uses does not read it; only the
        // serial path does.
        @NiagaraProperty(name="debug",type="BBoolean",defaultValue = "BBoolean.make(false)",flags = Flags.HIDDEN),
        @NiagaraProperty(name="pollScheduler",type="BNPollScheduler",defaultValue = "new BNPollScheduler()"),
        @NiagaraProperty(name="commConfig",type="BEXOlineTcpCommConfig",defaultValue = "new BEXOlineTcpCommConfig()")
})
public class BEXOlineTcpNetwork extends BNNetwork implements IEXOlineNetwork
{
    // Properties

    public static Lexicon LEX = Lexicon.make(BEXOlineTcpNetwork.class);

    /*
    debug
    */
    public static final Property debug = newProperty(Flags.HIDDEN, BBoolean.make(false), null);
    @Override
    public boolean getDebug() { return this.getBoolean(debug); }
    public void setDebug(boolean v) { this.setBoolean(debug, v, null); }

    /*
    pollScheduler
    */
    public static final Property pollScheduler = newProperty(0, new BNPollScheduler(), null);
    // This implements the interface accessor that proxy extensions use to register for polling.
    @Override
    public BNPollScheduler getPollScheduler() { return (BNPollScheduler)get(pollScheduler); }
    public void setPollScheduler(BNPollScheduler v) { this.set(pollScheduler, v, null); }

    /*
    commConfig
    */
    public static final Property commConfig = newProperty(0, new BEXOlineTcpCommConfig(), null);
    // getComm and exolineCommConfig both read through this property, so the TCP comm config owns
    // the NComm that is started, stopped and sent through.
    public BEXOlineTcpCommConfig getCommConfig() { return (BEXOlineTcpCommConfig)get(commConfig); }
    public void setCommConfig(BEXOlineTcpCommConfig v) { this.set(commConfig, v, null); }

    @Override
    public Type getType() {
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BEXOlineTcpNetwork.class);

    // Construction

    /**
     * Default constructor.
     */
    public BEXOlineTcpNetwork()
    {
        // A fresh policy has the three write triggers below cleared and then becomes the default
        // of the network's tuning policy map. Its other settings keep their defaults.
        BTuningPolicy tp = new BTuningPolicy(); // Turn off all writing
        tp.setWriteOnEnabled(false);
        tp.setWriteOnUp(false);
        tp.setWriteOnStart(false);
        this.getTuningPolicies().setDefaultPolicy(tp);
    }

    /**
     * Return the Type for the network's devices.
     */
    public Type getDeviceType()
    {
        // This tells the framework to create TCP devices under this network; getDeviceFolderType
        // does the same for folders.
        return BEXOlineTcpDevice.TYPE;
    }

    // Network

    /**
     * Return the network's extended name.
     */
    public String getNetworkName() { return "EXOlineTCPNetwork"; }

    /**
     * Return the Type for the deviceFolder.
     */
    public Type getDeviceFolderType() { return BEXOlineTcpDeviceFolder.TYPE; }

    // Comm

    @Override
    public NComm getComm() { return getCommConfig().comm(); }

    // Component

    @Override
    public final Feature getLicenseFeature()
    {
        return Sys.getLicenseManager().getFeature("Malvar", "malvarExoDriver");

    }

    protected boolean useAutoManager() { return true; }
    public boolean isParentLegal(BComponent c)
    {
        // Only a driver container may hold this network.
        return c instanceof BDriverContainer;
    }
    /**
     * Classes which override this method should call super.changed() as usual.
     * When the enabled property changes, all devices follow the network's enabled
     * state and the comm is started or stopped accordingly.
     *
     * @param property Updated property
     * @param context
     */
    @Override
    public void changed(Property property, Context context)
    {
        // The framework handles the change before devices and comm react to it.
        super.changed(property, context);
        if (property.equals(enabled))
        {
            // Every device gets the network's enabled value, overriding any setting made on the
            // device itself.
            for (BDevice device : getDevices()) {
                device.setEnabled(getEnabled());
            }
            if (getEnabled()) {

                try {
                    // If start throws, the exception is printed and the status refreshes that
                    // follow it are skipped.
                    getComm().start();
                    exolineCommConfig().statusUpdate();
                    updateStatus();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                // Stopping is not guarded, and status is refreshed immediately after.
                getComm().stop();
                exolineCommConfig().statusUpdate();
                updateStatus();

            }
        }

    }
    // The comm config is exposed as the generic BCommConfig so that changed can call statusUpdate
    // on it.
    public BCommConfig exolineCommConfig()
    {
        return this.getCommConfig();
    }
}
