/*
 * Models one EXOline controller reached over TCP as a Niagara driver device. Its properties hold
 * the poll rate, the TCP address config and four extensions for points, alarms, time channels and
 * logs. doPing checks that the device is alive: it builds a ping from the config's IP address, PLA
 * and ELA, sends it through the parent network's executor and reports pingOk or pingFail. The
 * failure counter and the mustPing flag are shared by incrementFailedRequests and validate.
 * started disables the device once, on its first start.
 */
package com.galterel.EXOlineDriver.devices;

import com.galterel.EXOlineDriver.devices.deviceConfigs.BEXOlineTcpDeviceConfig;
import com.galterel.EXOlineDriver.devices.deviceConfigs.IEXOlineDeviceConfig;
import com.galterel.EXOlineDriver.devices.folders.BEXOlineTcpDeviceFolder;
import com.galterel.EXOlineDriver.message.EXOlineAnswer;
import com.galterel.EXOlineDriver.message.EXOlineMessage;
import com.galterel.EXOlineDriver.message.EXOlinePing;
import com.galterel.EXOlineDriver.networks.BEXOlineTcpNetwork;
import com.galterel.EXOlineDriver.networks.IEXOlineNetwork;
import com.galterel.EXOlineDriver.point.alarms.BEXOlineAlarmDeviceExt;
import com.galterel.EXOlineDriver.point.logs.BEXOlineLogDeviceExt;
import com.galterel.EXOlineDriver.point.timeChannels.BEXOlineTimeChannelDeviceExt;
import com.galterel.EXOlineDriver.point.variables.BEXOlinePointDeviceExt;
import com.galterel.EXOlineDriver.specs.EXOline;
import com.tridium.ndriver.BNDevice;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.datatypes.BIpAddress;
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

/**
 * The Property fields below repeat the defaults and flags of these annotations, while status and
 * enabled are overridden only in code.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "firstInstantiation",
    type = "BBoolean",
    defaultValue = "BBoolean.make(true)",
    flags = Flags.HIDDEN
  ),
  @NiagaraProperty(
    name = "pollFrequency",
    type = "BPollFrequency",
    defaultValue = "BPollFrequency.normal",
    flags = 0
  ),
  @NiagaraProperty(
    name = "exolineTcpConfig",
    type = "BEXOlineTcpDeviceConfig",
    defaultValue = "new BEXOlineTcpDeviceConfig()",
    flags = Flags.SUMMARY
  ),
  @NiagaraProperty(
    name = "exolinePoints",
    type = "BEXOlinePointDeviceExt",
    defaultValue = "new BEXOlinePointDeviceExt()",
    flags = 0
  ),
  @NiagaraProperty(
    name = "exolineAlarms",
    type = "BEXOlineAlarmDeviceExt",
    defaultValue = "new BEXOlineAlarmDeviceExt()",
    flags = 0
  ),
  @NiagaraProperty(
    name = "exolineTimeChannels",
    type = "BEXOlineTimeChannelDeviceExt",
    defaultValue = "new BEXOlineTimeChannelDeviceExt()",
    flags = 0
  ),
  @NiagaraProperty(
    name = "exolineLogs",
    type = "BEXOlineLogDeviceExt",
    defaultValue = "new BEXOlineLogDeviceExt()",
    flags = Flags.SUMMARY
  )
})
public class BEXOlineTcpDevice extends BNDevice implements IEXOlineDevice {


    
    //region Properties
    public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY | Flags.DEFAULT_ON_CLONE, BStatus.ok, SfUtil.incl("ed.ro"));
    // Overrides the inherited enabled default so a new device starts disabled; changed() reacts to
    // this slot by calling updateStatus.
    public static final Property enabled = newProperty(0, false, null);
    
    // Count of failed requests, raised by incrementFailedRequests and read through
    // getFailedRequests.
    private AtomicInteger failedRequests = new AtomicInteger(0);
    // Starts true, and is set true again by validate and when the failure count reaches ten.
    private AtomicBoolean mustPing = new AtomicBoolean(true);
  
    // Lexicon of the module that defines this type, used by getDisplayName to look up slot labels.
    private Lexicon lexicon = Lexicon.make(getType().getModule().getModuleName());
    
    public boolean getFirstInstantiation() { return getBoolean(firstInstantiation); }
    public void setFirstInstantiation(boolean v) { setBoolean(firstInstantiation, v, null); }
    // Hidden flag that started() clears after its one-time setup, so later starts skip that setup.
    public static final Property firstInstantiation = newProperty(Flags.HIDDEN, BBoolean.make(true).getBoolean(), null);
    
    public BPollFrequency getPollFrequency() { return (BPollFrequency)get(pollFrequency); }
    public void setPollFrequency(BPollFrequency v) { set(pollFrequency, v, null); }
    public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, null);

    
    public BEXOlineTcpDeviceConfig getExolineTcpConfig() { return (BEXOlineTcpDeviceConfig)get(exolineTcpConfig); }
    public void setExolineTcpConfig(BEXOlineTcpDeviceConfig v) { set(exolineTcpConfig, v, null); }
    public static final Property exolineTcpConfig = newProperty(Flags.SUMMARY, new BEXOlineTcpDeviceConfig(), null);
    
    
    public BEXOlinePointDeviceExt getExolinePoints() { return (BEXOlinePointDeviceExt)get(exolinePoints); }
    public void setExolinePoints(BEXOlinePointDeviceExt v) { set(exolinePoints, v, null); }
    public static final Property exolinePoints = newProperty(0, new BEXOlinePointDeviceExt(), null);
    
    
    public BEXOlineAlarmDeviceExt getExolineAlarms() { return (BEXOlineAlarmDeviceExt)get(exolineAlarms); }
    public void setExolineAlarms(BEXOlineAlarmDeviceExt v) { set(exolineAlarms, v, null); }
    public static final Property exolineAlarms = newProperty(0, new BEXOlineAlarmDeviceExt(), null);
    
    
    public BEXOlineTimeChannelDeviceExt getExolineTimeChannels() { return (BEXOlineTimeChannelDeviceExt)get(exolineTimeChannels); }
    public void setExolineTimeChannels(BEXOlineTimeChannelDeviceExt v) { set(exolineTimeChannels, v, null); }
    public static final Property exolineTimeChannels = newProperty(0, new BEXOlineTimeChannelDeviceExt(), null);
    
    
    public BEXOlineLogDeviceExt getExolineLogs() { return (BEXOlineLogDeviceExt)get(exolineLogs); }
    public void setExolineLogs(BEXOlineLogDeviceExt v) { set(exolineLogs, v, null); }
    public static final Property exolineLogs = newProperty(Flags.SUMMARY, new BEXOlineLogDeviceExt(), null);
    //endregion Properties

    @Override
    public Type getType() { return TYPE; }
    /** @noinspection unused*/
    public static final Type TYPE = Sys.loadType(BEXOlineTcpDevice.class);
    
    //region Overrides
    /**
     * @return Lexicon string for the property
     */
    @Override
    public String getDisplayName(Slot slot, Context cx)
    {
      // The key joins the type name, the slot name and displayName with dots; when the lexicon has
      // no such key the result is null and the inherited display name is used instead.
      String res = lexicon.get(getType().getTypeName() + "." + slot.getName() + ".displayName");
      if(res != null)
      {
        return res;
      }
      
      return super.getDisplayName(slot, cx);
    }
    //endregion
    @Override
    public IEXOlineDeviceConfig getExolineConfig()
    {
      // The TCP config is the only config on this device, so callers using IEXOlineDeviceConfig
      // get PLA and ELA from it, and getEXOlinePollMessage can cast it back.
      return this.getExolineTcpConfig();
    }
    @SuppressWarnings("cast")
    public int getPointCount()
    {
      // Slot count of the points extension minus two, so an extension holding 5 slots reports 3.
      return getExolinePoints().getSlotCount() - 2;
      
    }
    public int getFailedRequests()
    {
      return failedRequests.get();
    }
    public void setFailedRequests(AtomicInteger failedRequests)
    {
      // Replaces the counter object itself rather than setting its value.
      this.failedRequests = failedRequests;
    }
    
    @SuppressWarnings("cast")
    public NComm getComm()
    {
        // Casts the parent network to the TCP network type to reach its comm stack; a network of
        // another type would throw ClassCastException.
        return ((BEXOlineTcpNetwork)getNetwork()).getComm();
    }
      
      @Override
      @SuppressWarnings("cast")
      public IEXOlineNetwork getEXOlineNetwork()
      {
        return (BEXOlineTcpNetwork)getNetwork();
      }
    @Override
    public Type getNetworkType()
    {
      return BEXOlineTcpNetwork.TYPE;
    }
    public void setPoints()
    {
      
    }
    @Override
    public void started()
    {
      // Runs only on the first start of a fresh device: it disables the device and clears the
      // flag, so a device the user enables later stays enabled on later starts.
      if(getFirstInstantiation())
      {
        setPoints();
        setEnabled(false);
        setFirstInstantiation(false);
      }
    }
    
    @Override
    public void changed(Property property, Context context)
    {
      super.changed(property, context);
      
      // Changes made while the component is not running are ignored here.
      if(!isRunning())
      {
        return;
      }
      
      // Only a change to enabled refreshes the status.
      if( property.equals(enabled) )
      {
        updateStatus();
      }
    }
    
    /*
     * POLLING RELATED CONSTRUCTS
     * postPing() pings the device synchronously.
     */
    protected IFuture postPing()
    {
      // The ping runs on the calling thread and completes before this returns, so the null future
      // leaves nothing to wait on.
      doPing();
      
      return null;
    }
    
    public void doPing()
    {
      try
      {
        EXOlineMessage message = this.getEXOlinePollMessage();
        // A null answer is treated as a timeout, and an answer carrying an error passes its error
        // text to pingFail.
        EXOlineAnswer response = getEXOlineNetwork().sendViaExecutor(message);
        if( response != null )
        {
          if( !response.hasError() )
            pingOk();
          else
            pingFail(response.getError());
        }
        else
        {
          pingFail("Time out?");
        }
      }
      catch(Exception x)
      {
        // Any exception while building or sending the message becomes a ping failure instead of
        // propagating.
        pingFail("Unable to reach destination.");
      }
    }
  
    public EXOlineMessage getEXOlinePollMessage()
    {
      // The cast holds because getExolineConfig returns the TCP config; only the IP comes from
      // config, and the port is always EXOline.PORT.
      BIpAddress address = new BIpAddress(((BEXOlineTcpDeviceConfig)this.getExolineConfig()).getIpAddress(),EXOline.PORT);
      
      // PLA and ELA are narrowed to a byte, which keeps only the low 8 bits: 300 becomes 44 and
      // 200 becomes -56.
      return new EXOlinePing(getName(), address, (byte)this.getExolineConfig().getPLA(), (byte)this.getExolineConfig().getELA());
    }
    public boolean isParentLegal(BComponent parent)
    {
      // The device may sit directly under a TCP network or inside a TCP device folder, and nowhere
      // else.
      return parent instanceof BEXOlineTcpNetwork || parent instanceof BEXOlineTcpDeviceFolder;
    }
  
    public void incrementFailedRequests()
    {
        // Adds one, and mustPing is set only when the count lands exactly on 10: going from 9 to
        // 10 sets it, while going from 10 to 11 does not.
        failedRequests.set(failedRequests.get() + 1);

        if (failedRequests.get() == 10)
        {
            mustPing.set(true);
        }
    }
    
    final public void validate()
    {
        // Status shows ok with an empty fault cause first, and the ping() that follows then
        // reports the real result.
        setStatus(BStatus.ok);
        setFaultCause("");
        mustPing.set(true);
        this.ping();
    }

    final public void invalidate(String cause)
    {
        // Marks the device faulted with the given cause; validate is the shown way back to ok.
        setStatus(BStatus.fault);
        setFaultCause(cause);
    }
}
