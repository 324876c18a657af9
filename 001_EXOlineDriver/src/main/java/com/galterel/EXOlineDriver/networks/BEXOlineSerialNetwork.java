/*
 * Defines the serial EXOline network component. It owns a poll scheduler and a serial comm
 * configuration, and the NComm of that configuration carries requests to the devices. The device
 * and folder types tell the framework which children to create, and isParentLegal keeps the
 * network under a driver container. Changing enabled passes the value to every device, starts or
 * stops the comm, then refreshes comm and network status. Requests go through sendViaExecutor,
 * which this class routes to the interface's serial path: a shared single-thread executor with a
 * 10 second wait and optional debug tracing.
 */
package com.galterel.EXOlineDriver.networks;

import com.galterel.EXOlineDriver.comm.BEXOlineSerialCommConfig;
import com.galterel.EXOlineDriver.devices.BEXOlineSerialDevice;
import com.galterel.EXOlineDriver.devices.folders.BEXOlineSerialDeviceFolder;
import com.galterel.EXOlineDriver.message.EXOlineAnswer;
import com.galterel.EXOlineDriver.message.EXOlineMessage;
import com.galterel.EXOlineDriver.tunningPolicies.BEXOlineTuningPolicyMap;
import com.tridium.ndriver.BNNetwork;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.datatypes.BCommConfig;
import com.tridium.ndriver.poll.BNPollScheduler;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDriverContainer;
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

@NiagaraType
@NiagaraProperties({
        // The hidden debug flag decides whether the serial send path in IEXOlineNetwork prints its
        // timestamped request and response lines.
        @NiagaraProperty(name="debug",type="BBoolean",defaultValue = "BBoolean.make(false)",flags = Flags.HIDDEN),
        @NiagaraProperty(name="pollScheduler",type="BNPollScheduler",defaultValue = "new BNPollScheduler()"),
        @NiagaraProperty(name="commConfig",type="BEXOlineSerialCommConfig",defaultValue = "new BEXOlineSerialCommConfig()")
})
public class BEXOlineSerialNetwork extends BNNetwork implements IEXOlineNetwork
{
    // Properties

    public static Lexicon LEX = Lexicon.make(BEXOlineSerialNetwork.class);

    /*
    debug
    */
    public static final Property debug = newProperty(Flags.HIDDEN, BBoolean.make(false), null);
    // This implements IEXOlineNetwork, so the interface's default send code can read the flag.
    @Override
    public boolean getDebug() { return this.getBoolean(debug); }
    public void setDebug(boolean v) { this.setBoolean(debug, v, null); }

    /*
    pollScheduler
    */
    public static final Property pollScheduler = newProperty(0, new BNPollScheduler(), null);
    // This overrides both the network accessor and the interface method. Proxy extensions fetch
    // this scheduler to subscribe to and unsubscribe from polling.
    @Override
    public BNPollScheduler getPollScheduler() { return (BNPollScheduler)get(pollScheduler); }
    public void setPollScheduler(BNPollScheduler v) { this.set(pollScheduler, v, null); }

    /*
    commConfig
    */
    public static final Property commConfig = newProperty(0, new BEXOlineSerialCommConfig(), null);
    public static final Property tuningPolicies = newProperty(0, new BEXOlineTuningPolicyMap(), null);
    // The comm config is narrowed to the serial type. getComm and exolineCommConfig both read
    // through it, so replacing it changes which NComm is started and used.
    public BEXOlineSerialCommConfig getCommConfig() { return (BEXOlineSerialCommConfig)get(commConfig); }
    public void setCommConfig(BEXOlineSerialCommConfig v) { this.set(commConfig, v, null); }

    @Override
    public Type getType() {
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BEXOlineSerialNetwork.class);
    // Construction

    /**
     * Default constructor.
     */
    public BEXOlineSerialNetwork()
    {
    }

    // Network

    /**
     * Return the network's extended name.
     */
    public String getNetworkName() { return "EXOlineSerialNetwork"; }

    /**
     * Return the Type for the deviceFolder.
     */
    public Type getDeviceFolderType() { return BEXOlineSerialDeviceFolder.TYPE; }

    /**
     * Return the Type for the network's devices.
     */
    public Type getDeviceType() { return BEXOlineSerialDevice.TYPE; }
    @Override
    public NComm getComm() { return getCommConfig().comm(); }

    // Component

    @Override
    public final Feature getLicenseFeature()
    {
        return Sys.getLicenseManager().getFeature("Malvar", "malvarExoDriver");
    }

    protected boolean useAutoManager() { return true; }
    @Override
    public boolean isParentLegal(BComponent c)
    {
        // Only a driver container may hold this network; any other parent is refused.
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
        // super.changed runs first, so the framework has handled the property before devices and
        // comm react.
        super.changed(property, context);
        if (property.equals(enabled))
        {
            // Each device receives the network's new enabled value, so a device disabled on its
            // own is enabled again when the network is enabled.
            for (BDevice device : getDevices()) {
                device.setEnabled(getEnabled());
            }
            if (getEnabled()) {

                try {
                    // If start throws, the exception is printed and statusUpdate and updateStatus
                    // are skipped for that attempt.
                    getComm().start();
                    exolineCommConfig().statusUpdate();
                    updateStatus();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                // The stop path is not wrapped in a try, and status is refreshed right after
                // stopping.
                getComm().stop();
                exolineCommConfig().statusUpdate();
                updateStatus();

            }
        }

    }
    public BCommConfig exolineCommConfig()
    {
        return this.getCommConfig();
    }
    @Override
    public EXOlineAnswer sendViaExecutor(EXOlineMessage msg)
    {
        // This replaces the 5 second default with the interface's serial path, which waits up to
        // 10 seconds and prints debug traces.
        return IEXOlineNetwork.super.sendViaSerialExecutor(msg);
    }

}
