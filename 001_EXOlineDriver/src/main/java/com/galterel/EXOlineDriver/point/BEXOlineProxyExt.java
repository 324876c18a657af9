/*
 * Base for EXOline point proxy extensions. It holds the device name, DPE file, original variable
 * name and a multi-line description that identify which controller value a point maps to.
 * Subscription drives polling: readSubscribed registers the extension with the owning network's
 * poll scheduler, and readUnsubscribed removes it. The device and network are reached through the
 * framework's getDevice, getDeviceExt and getNetwork and cast to the EXOline types, so the
 * extension must sit under an EXOline network and device.
 */
package com.galterel.EXOlineDriver.point;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.galterel.EXOlineDriver.networks.IEXOlineNetwork;
import com.galterel.EXOlineDriver.point.variables.BEXOlinePointDeviceExt;
import com.tridium.ndriver.point.BNProxyExt;
import com.tridium.ndriver.poll.BINPollable;
import com.tridium.ndriver.poll.BNPollScheduler;

import java.util.logging.Logger;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEXOlineProxyExt is the base class for all point extensions
 * associated with Exoline
 */
@NiagaraType
@NiagaraProperties({
        // A discovery leaf's updateTarget fills DeviceName, DpeFile and OriginalName when a point
        // is matched. OriginalName is read-only in the manager.
        @NiagaraProperty(
                name = "DeviceName",
                type = "BString",
                defaultValue = "BString.make(\"unknown\")"
        ),
        @NiagaraProperty(
                name = "DpeFile",
                type = "BString",
                defaultValue = "BString.make(\"unknown\")"
        ),
        @NiagaraProperty(
                name = "OriginalName",
                type = "BString",
                defaultValue = "BString.make(\"unknown\")",
                facets = @Facet(name = "SfUtil.KEY_MGR",value = "SfUtil.MGR_EDIT_READONLY")
        ),
        @NiagaraProperty(name = "Description",
                type = "BString",
                defaultValue = "BString.DEFAULT",
                facets = @Facet(name = "\"multiLine\"",value = "true")
        )

})
public abstract class BEXOlineProxyExt
        extends BNProxyExt
        implements BINPollable
{
    /*
 status
 */
    public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);

    private Logger log = Logger.getLogger(this.getClass().getName());

  /*
  DeviceName
  */
    public static final Property DeviceName = newProperty(0, BString.make("unknown"), null);
    public String getDeviceName() { return getString(DeviceName); }
    public void setDeviceName(String v) { setString(DeviceName, v, null); }
    /*
    DpeFile
    */
    public static final Property DpeFile = newProperty(0, BString.make("unknown"), null);

    public String getDpeFile() { return getString(DpeFile); }
    public void setDpeFile(String v) { setString(DpeFile, v, null); }


      /*
  OriginalName
  */
    public static final Property OriginalName = newProperty(0, BString.make("unknown"), BFacets.make("Mgr", "ed.ro"));

    // This keeps the variable name as discovered. The point's component name may differ, because
    // the leaf's getValidName replaces characters.
    public String getOriginalName() { return getString(OriginalName); }
    public void setOriginalName(String v) { setString(OriginalName, v, null); }

    /*
  Description
  */
    public static final Property Description = newProperty(0, BString.DEFAULT, BFacets.make("multiLine",true));

    public String getDescription() { return getString(Description); }
    public void setDescription(String v) { setString(Description, v, null); }





    // Access networks

    public final IEXOlineDevice getEXOlineDevice()
    {

        // This throws ClassCastException if the owning device does not implement IEXOlineDevice.
        return (IEXOlineDevice)getDevice();
    }
    public BEXOlinePointDeviceExt getEXOlinePointDeviceExt()
    {
        return (BEXOlinePointDeviceExt)getDeviceExt();
    }
    ////////////////////////
    // CONSTRUCTION / TYPE
    ////////////////////////

    public Type getType() {
        return TYPE;
    }
  public static final Type TYPE = Sys.loadType(BEXOlineProxyExt.class);


    /**
     * Register with the network's poll scheduler on subscribe.
     */
    @Override
    public void readSubscribed(Context context)
    {

        // The cast assumes the owning network implements IEXOlineNetwork, as both EXOline network
        // classes do.
        IEXOlineNetwork network = (IEXOlineNetwork)getNetwork();
        BNPollScheduler scheduler = network.getPollScheduler();
        network.getMonitor();

        try
        {
            // A failure from subscribe is printed and not rethrown to the caller.
            scheduler.subscribe(this);
        }
        catch (Exception x) {
            x.printStackTrace();
        }

    }

    // This removes the extension from the same scheduler but has no try, so an exception here
    // reaches the caller.
    @Override
    public void readUnsubscribed(Context context)
    {
        ((IEXOlineNetwork)getNetwork()).getPollScheduler().unsubscribe(this);
    }



}
