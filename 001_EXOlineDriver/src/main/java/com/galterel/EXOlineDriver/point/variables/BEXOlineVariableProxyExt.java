package com.galterel.EXOlineDriver.point.variables;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.galterel.EXOlineDriver.devices.deviceConfigs.BEXOlineTcpDeviceConfig;
import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.message.EXOlineAnswer;
import com.galterel.EXOlineDriver.message.EXOlineMessage;
import com.galterel.EXOlineDriver.networks.BEXOlineTcpNetwork;
import com.galterel.EXOlineDriver.networks.IEXOlineNetwork;
import com.galterel.EXOlineDriver.point.BEXOlineProxyExt;
import com.galterel.EXOlineDriver.specs.BEXOlineCommand;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.BEXOlineReadMode;
import com.galterel.EXOlineDriver.specs.EXOline;
import com.galterel.EXOlineDriver.utils.BEXOlineWorker;
import com.galterel.EXOlineDriver.utils.SDByteWorker;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.ndriver.poll.BINPollable;
import com.tridium.ndriver.poll.BNPollScheduler;

import java.nio.ByteBuffer;
import java.util.logging.Logger;

import javax.baja.driver.point.BReadWriteMode;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Proxy extension for one EXOline variable, addressed by source DPE type, load number and cell
 * number. Reads go through the network poll scheduler and writes go through write(). The parent
 * point's out type decides how values are converted. The EXOlineDataType property decides the wire
 * encoding, so the two must agree.
 */
@NiagaraType
@NiagaraProperties(
        { @NiagaraProperty(name = "DeviceName", type = "BString", defaultValue = "BString.make(\"unknown\")", flags = Flags.READONLY),
          @NiagaraProperty(name = "DpeFile", type = "BString", defaultValue = "BString.make(\"unknown\")", flags = Flags.READONLY),
          @NiagaraProperty(name = "OriginalName", type = "BString", defaultValue = "BString.make(\"unknown\")", flags = Flags.READONLY, facets = { @Facet(name = "SfUtil.KEY_MGR", value = "SfUtil.MGR_EDIT_READONLY") }),
          @NiagaraProperty(name = "ReadMode", type = "BEXOlineReadMode", defaultValue = "BEXOlineReadMode.ReadOnly", facets = { @Facet(name = "SfUtil.KEY_MGR", value = "SfUtil.MGR_EDIT_READONLY") }),
          @NiagaraProperty(name = "SourceDpeType", type = "BDPEFileType", defaultValue = "BDPEFileType.VPac"),
          @NiagaraProperty(name = "EXOlineDataType", type = "BEXOlineDataType", defaultValue = "BEXOlineDataType.Logical"),
          @NiagaraProperty(name = "LoadNumber", type = "BInteger", defaultValue = "BInteger.make(-1)"),
          @NiagaraProperty(name = "CellNumber", type = "BInteger", defaultValue = "BInteger.make(0)"),
          @NiagaraProperty(name = "ReadCommand", type = "BEXOlineCommand", defaultValue = "BEXOlineCommand.ReadLogicalVar"),
          @NiagaraProperty(name = "WriteCommand", type = "BEXOlineCommand", defaultValue = "BEXOlineCommand.WriteLogicalVar"),
          @NiagaraProperty(name = "EXOlineWorker", type = "BEXOlineWorker", defaultValue = "new BEXOlineWorker()",flags = Flags.HIDDEN) }
        )


public class BEXOlineVariableProxyExt extends BEXOlineProxyExt implements BINPollable{
    private Logger log = Logger.getLogger(this.getClass().getName());
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "status"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>status</code> property.
   * This property is readonly.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#getStatus
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#setStatus
   */
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  
////////////////////////////////////////////////////////////////
// Property "deviceName"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>deviceName</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#getDeviceName
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#setDeviceName
   */
  public static final Property DeviceName = newProperty(Flags.READONLY, BString.make("unknown"), null);
  
  /**
   * Get the <code>deviceName</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#DeviceName
   */
  public String getDeviceName() { return getString(DeviceName); }
  
  /**
   * Set the <code>deviceName</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#DeviceName
   */
  public void setDeviceName(String v) { setString(DeviceName, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "dpeFile"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>dpeFile</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#getDpeFile
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#setDpeFile
   */
  public static final Property DpeFile = newProperty(Flags.READONLY, BString.make("unknown"), null);
  
  /**
   * Get the <code>dpeFile</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#DpeFile
   */
  public String getDpeFile() { return getString(DpeFile); }
  
  /**
   * Set the <code>dpeFile</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#DpeFile
   */
  public void setDpeFile(String v) { setString(DpeFile, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "originalName"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>originalName</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#getOriginalName
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#setOriginalName
   */
  public static final Property OriginalName = newProperty(Flags.READONLY, BString.make("unknown"), BFacets.make("Mgr", "ed.ro"));
  
  /**
   * Get the <code>originalName</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#OriginalName
   */
  public String getOriginalName() { return getString(OriginalName); }
  
  /**
   * Set the <code>originalName</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#OriginalName
   */
  public void setOriginalName(String v) { setString(OriginalName, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "readMode"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>readMode</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#getReadMode
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#setReadMode
   */
  public static final Property ReadMode = newProperty(0, BEXOlineReadMode.ReadOnly, BFacets.make("Mgr", "ed.ro"));
  
  /**
   * Get the <code>readMode</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#ReadMode
   */
  public BEXOlineReadMode getReadMode() { return (BEXOlineReadMode)get(ReadMode); }
  
  /**
   * Set the <code>readMode</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#ReadMode
   */
  public void setReadMode(BEXOlineReadMode v) { set(ReadMode, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "sourceDpeType"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>sourceDpeType</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#getSourceDpeType
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#setSourceDpeType
   */
  public static final Property SourceDpeType = newProperty(0, BDPEFileType.VPac, null);
  
  /**
   * Get the <code>sourceDpeType</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#SourceDpeType
   */
  public BDPEFileType getSourceDpeType() { return (BDPEFileType)get(SourceDpeType); }
  
  /**
   * Set the <code>sourceDpeType</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#SourceDpeType
   */
  public void setSourceDpeType(BDPEFileType v) { set(SourceDpeType, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "EXOlineDataType"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>EXOlineDataType</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#getEXOlineDataType
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#setEXOlineDataType
   */
  public static final Property EXOlineDataType = newProperty(0, BEXOlineDataType.Logical, null);
  
  /**
   * Get the <code>EXOlineDataType</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#EXOlineDataType
   */
  public BEXOlineDataType getEXOlineDataType() { return (BEXOlineDataType)get(EXOlineDataType); }
  
  /**
   * Set the <code>EXOlineDataType</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#EXOlineDataType
   */
  public void setEXOlineDataType(BEXOlineDataType v) { set(EXOlineDataType, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "loadNumber"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>loadNumber</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#getLoadNumber
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#setLoadNumber
   */
  public static final Property LoadNumber = newProperty(0, BInteger.make(-1).getInt(), null);
  
  /**
   * Get the <code>loadNumber</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#LoadNumber
   */
  public int getLoadNumber() { return getInt(LoadNumber); }
  
  /**
   * Set the <code>loadNumber</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#LoadNumber
   */
  public void setLoadNumber(int v) { setInt(LoadNumber, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "cellNumber"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>cellNumber</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#getCellNumber
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#setCellNumber
   */
  public static final Property CellNumber = newProperty(0, BInteger.make(0).getInt(), null);
  
  /**
   * Get the <code>cellNumber</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#CellNumber
   */
  public int getCellNumber() { return getInt(CellNumber); }
  
  /**
   * Set the <code>cellNumber</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#CellNumber
   */
  public void setCellNumber(int v) { setInt(CellNumber, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "readCommand"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>readCommand</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#getReadCommand
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#setReadCommand
   */
  public static final Property ReadCommand = newProperty(0, BEXOlineCommand.ReadLogicalVar, null);
  
  /**
   * Get the <code>readCommand</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#ReadCommand
   */
  public BEXOlineCommand getReadCommand() { return (BEXOlineCommand)get(ReadCommand); }
  
  /**
   * Set the <code>readCommand</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#ReadCommand
   */
  public void setReadCommand(BEXOlineCommand v) { set(ReadCommand, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "writeCommand"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>writeCommand</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#getWriteCommand
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#setWriteCommand
   */
  public static final Property WriteCommand = newProperty(0, BEXOlineCommand.WriteLogicalVar, null);
  
  /**
   * Get the <code>writeCommand</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#WriteCommand
   */
  public BEXOlineCommand getWriteCommand() { return (BEXOlineCommand)get(WriteCommand); }
  
  /**
   * Set the <code>writeCommand</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#WriteCommand
   */
  public void setWriteCommand(BEXOlineCommand v) { set(WriteCommand, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "eXOlineWorker"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>eXOlineWorker</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#getEXOlineWorker
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#setEXOlineWorker
   */
  public static final Property EXOlineWorker = newProperty(Flags.HIDDEN, new BEXOlineWorker(), null);
  
  /**
   * Get the <code>eXOlineWorker</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#EXOlineWorker
   */
  public BEXOlineWorker getEXOlineWorker() { return (BEXOlineWorker)get(EXOlineWorker); }
  
  /**
   * Set the <code>eXOlineWorker</code> property.
   * @see com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt#EXOlineWorker
   */
  public void setEXOlineWorker(BEXOlineWorker v) { set(EXOlineWorker, v, null); }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEXOlineVariableProxyExt.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    @Override
    public void changed(Property prop, Context cxt) {
        super.changed(prop, cxt);

        // Recomputes both commands whenever DpeFile, SourceDpeType, EXOlineDataType or CellNumber
        // changes. Setting ReadCommand or WriteCommand by hand is not covered by this check.
        if(prop.equals(DpeFile)||prop.equals(SourceDpeType)||prop.equals(EXOlineDataType)||prop.equals(CellNumber)){
            setReadCommand(EXOline.getReadCommand(getSourceDpeType(), getEXOlineDataType(), getCellNumber()));
        setWriteCommand(EXOline.getWriteCommand(getSourceDpeType(), getEXOlineDataType(), getCellNumber()));}
    }

    // Keeps the write value equal to the current read value whenever facets change, so a
    // reconfigured point does not carry over an earlier pending output value.
    @Override
    public void facetsChanged(Slot slot, Context cxt) {
        super.facetsChanged(slot,cxt);
        // When point is configured, make sure the output value in the point ext is the same as the instance.
        getWriteValue().setValueValue(getReadValue().getValueValue());
    }

    /**
     * Type of device extension this proxy extension expects to be added to
     *
     * @return BIDeviceExt type
     */
    @Override
    public Type getDeviceExtType() {
        return BEXOlinePointDeviceExt.TYPE;
    }

    /* Get if this point proxy extension should read, write or do both statuses
     *
     * @return BReadWriteMode with input_present, output_present or both
     */
    @Override
    public BReadWriteMode getMode() {
        // Maps ReadMode straight onto BReadWriteMode by ordinal, so BEXOlineReadMode must keep the
        // same ordinal order as BReadWriteMode.
        return BReadWriteMode.make(getReadMode().getOrdinal());
    }

    /*
    Tells this point proxy extension that the point from which it is a child has been subscribed to read

    The implementation of this method must subscribe to read the polling scheduler.
     */
    @Override
    public void readSubscribed(Context cxt) {
        // Assumes the owning network implements IEXOlineNetwork. Subscription registers this
        // extension with that network's scheduler, which later calls doPoll.
        IEXOlineNetwork exoNet = (IEXOlineNetwork)getNetwork();
        BNPollScheduler scheduler = exoNet.getPollScheduler();
        exoNet.getMonitor();
        scheduler.subscribe(this);
    }

    /*
    Tells this point proxy extension that the point from which it is a child  has been unsubscribed to read
    The implementation of this method must call the unsubscribe on the polling scheduler.
     */
    @Override
    public void readUnsubscribed(Context cxt) {
        // Must reach the same scheduler used in readSubscribed, or the point keeps being polled
        // after unsubscribe.
        IEXOlineNetwork exoNet = (IEXOlineNetwork)getNetwork();
        BNPollScheduler scheduler = exoNet.getPollScheduler();
        scheduler.unsubscribe(this);
    }

    /*
    This method is called by the poll scheduler when this point needs to be polled.
    In the implementation of this method it should call for the message construction and sent for read
     */
    @Override
    public void doPoll() {
        BIpAddress address;
        // The enabled check is nested inside the device check, so device fault takes priority over
        // disabled.
        if(!getDevice().getStatus().isFault()){
            if (getEnabled()) {
                // LoadNumber defaults to -1, so a freshly created point fails every read with this
                // message until a load of zero or more is set. The failure is reported and the
                // status is refreshed before returning, so it is visible immediately.
                if(getLoadNumber()<0||getCellNumber()<0){
                    readFail("You must select correct load and cell numbers from the point proxy ext.");
                    updateStatus();
                    return;
                }

                try {
                    // PLA and ELA are narrowed to a byte, so values above 127 keep their bit
                    // pattern but become negative in Java. For example, 200 becomes 0xC8, which is
                    // -56.
                    byte pla=(byte)getEXOlineDevice().getExolineConfig().getPLA();
                    byte ela=(byte)getEXOlineDevice().getExolineConfig().getELA();
                    BEXOlineCommand command = getReadCommand();
                    byte[] data;
                    byte[] vtb;
                    // The leading selector byte depends only on the source DPE type: VPac gets one
                    // value and every other source gets the other. The same rule is repeated in
                    // write(), and the two must stay in step.
                    vtb = (getSourceDpeType()==BDPEFileType.VPac)?new byte[]{(byte) 0x00}:new byte[]{(byte) 0x02};
                    // Only the low 8 bits of the load number are sent. For example, load 300
                    // becomes 0x2C (44). The negative check above runs before this cast, so -1
                    // never reaches the wire from a poll.
                    byte[] loadNumber=new byte[]{(byte) getLoadNumber()};
                    byte[] cellNumberData;
                    // The width and encoding of the cell bytes depend on the DPE type and data
                    // type together. Any change to those properties must therefore go through this
                    // call again rather than reuse earlier bytes.
                    cellNumberData = SDByteWorker.getCellNumberBytes(getCellNumber(), getSourceDpeType(), getEXOlineDataType());
                    //If its a huge integer or string
                    if(getEXOlineDataType()==BEXOlineDataType.Huge||getEXOlineDataType()==BEXOlineDataType.String){
                        //If it's a string on Vpac or Spac
                        if(getEXOlineDataType()==BEXOlineDataType.String&&getSourceDpeType()!=BDPEFileType.Texts){
                            //Include VTB (1 byte)
                            data=SDByteWorker.concatenateArrays(vtb,loadNumber,cellNumberData);
                        }
                        //If it's a string or huge integer on Texts
                        else if(getSourceDpeType()==BDPEFileType.Texts){
                            // Huge and String variables in a Texts source are addressed by cell
                            // alone, with no selector or load byte. The other Huge and String
                            // cases carry selector, load and cell. All remaining data types carry
                            // load and cell only.
                            data = SDByteWorker.concatenateArrays(cellNumberData);
                        }
                        //If it's a huge integer on Vpac or Spac
                        else{
                            //Include VTB (1 byte)
                            data=SDByteWorker.concatenateArrays(vtb,loadNumber,cellNumberData);
                        }
                    }else{
                        data=SDByteWorker.concatenateArrays(loadNumber,cellNumberData);
                    }
                    EXOlineMessage message;
                    if(getEXOlineDevice().getEXOlineNetwork() instanceof BEXOlineTcpNetwork){
                        // On a TCP network the device config must be a BEXOlineTcpDeviceConfig, or
                        // this cast throws. In doPoll the exception is caught below and becomes a
                        // read failure. The port is always EXOline.PORT, whatever the configured
                        // address.
                        String addressString=((BEXOlineTcpDeviceConfig)getEXOlineDevice().getExolineConfig()).getIpAddress();
                        address = new BIpAddress(addressString, EXOline.PORT);
                        message=new EXOlineMessage(getParentComponent().getName(),address,pla,ela,command,data);
                    }else{
                        // Non-TCP networks get a null address, leaving routing to the network and
                        // the PLA/ELA bytes.
                        message=new EXOlineMessage(getParentComponent().getName(),null,pla,ela,command,data);
                    }

                    EXOlineAnswer answer = ((IEXOlineNetwork)getNetwork()).sendViaExecutor(message);
                    if(answer.hasError()){
                        readFail(answer.getError());
                    }else{
                        // The answer is decoded according to the parent point's out type, not
                        // EXOlineDataType. If the out value is none of the four handled types, no
                        // readOk or readFail is issued, though the status is still refreshed in
                        // finally.
                        if(isBoolean()){
                            readOk(new BStatusBoolean(answer.getBooleanResponse(), BStatus.ok));
                        }else if (isEnum()){
                            // The enum reading reuses the range of the point's current out value,
                            // so the new ordinal keeps the configured tags. The numeric response
                            // is truncated to an int ordinal.
                            BEnum outEnum = ((BStatusEnum) (getParentPoint().getOutStatusValue())).getEnum();
                            BEnumRange range = outEnum.getRange();
                            BEnum value = BDynamicEnum.make((int)answer.getNumericResponse(getEXOlineDataType()),range);
                            readOk(new BStatusEnum(value,BStatus.ok));
                        }else if (isNumeric()){
                            readOk(new BStatusNumeric(answer.getNumericResponse(getEXOlineDataType()),BStatus.ok));
                        }else if (isString()){
                            readOk(new BStatusString(answer.getStringResponse()));
                        }
                    }
                } catch (Exception e) {
                    // An exception is only reported while the component is running. Otherwise it
                    // is dropped and only updateStatus runs.
                    if(isRunning())
                        readFail(e.getMessage());
                } finally {
                    // Runs on success, on error and on a swallowed exception alike, so the status
                    // always reflects the latest attempt.
                    updateStatus();
                }}}else{
            // A faulted device skips the request and copies its fault cause into a read failure. A
            // disabled extension on a healthy device does nothing at all.
            readFail(getDevice().getFaultCause());
        }
    }

    /**
     * Called by the framework to query this point proxy for its poll frequency.
     * GetPollFrequency has to be implemented for proxies that require polling.
     *
     * @return BPollFrequency
     */
    @Override
    public BPollFrequency getPollFrequency() {
        // The poll rate comes from the device, so every variable on one device polls at the same
        // frequency.
        return getEXOlineDevice().getPollFrequency();
    }

    @Override
    public boolean write(Context cxt) {
        if(!getDevice().getStatus().isFault()){
            // A null write value, or a disabled extension, sends nothing and leaves the write
            // status untouched.
            if (getEnabled() && !getWriteValue().getStatus().isNull()) {
                byte[] data;
                byte[] loadNumber=new byte[]{(byte) getLoadNumber()};
                byte[] cellNumberData;
                byte[] vtb;
                // As in doPoll, a negative load or cell number fails before any frame is built.
                if(getLoadNumber()<0||getCellNumber()<0){
                    writeFail("You must select correct load and cell numbers from the point proxy ext.");
                    updateStatus();
                    return false;
                }
                cellNumberData=SDByteWorker.getCellNumberBytes(getCellNumber(),getSourceDpeType(),getEXOlineDataType());
                // If EXOlineDataType matches none of the branches below, the value section stays
                // empty and only the address bytes are sent.
                byte[] newValue = {};
                double currentValue=0;
                String currentStringValue="-";
                //Converts the new write value to double or String.
                if(isBoolean())
                    currentValue=((BBoolean)getWriteValue().getNvalue()).getBoolean()?1:0;
                else if (isEnum())
                    currentValue=((BEnum) getWriteValue().getNvalue()).getOrdinal();
                else if(!isString())
                    currentValue=((BDouble) getWriteValue().getNvalue()).getDouble();
                else
                    currentStringValue=((BString)getWriteValue().getNvalue()).getString();

                //Prepare the new value byte array to be sent in EXOline Message
                if(getEXOlineDataType()==BEXOlineDataType.Logical){
                    //This is a boolean point
                    byte value=(int)currentValue==1?(byte) 1:(byte)0;
                    // Only a value that truncates to exactly 1 writes 1. For example, 1.7 writes
                    // 1, while 2.0 and -1.0 both write 0.
                    newValue=new byte[]{value};
                }
                else if(getEXOlineDataType()==BEXOlineDataType.Index){
                    //This is an enum point
                    byte value=(byte)currentValue;
                    // An enum ordinal above 127 keeps its low 8 bits. For example, 200 is sent as
                    // 0xC8.
                    newValue=new byte[]{value};
                }
                else if(getEXOlineDataType()==BEXOlineDataType.Integer){
                    //This is an integer point
                    short value=(short)currentValue;
                    // A double is narrowed to a short through int, so out-of-range values wrap.
                    // For example, 70000.0 becomes 4464. ByteBuffer is big-endian by default, so
                    // 300 gives {0x01, 0x2C} before reverseByteArray.
                    newValue= SDByteWorker.reverseByteArray(ByteBuffer.allocate(2).putShort(value).array());
                }
                else if(getEXOlineDataType()==BEXOlineDataType.Real){
                    //This is a real point
                    float value=(float)currentValue;
                    // The float is built big-endian before reversal. For example, 1.0f gives
                    // {0x3F, 0x80, 0x00, 0x00}.
                    newValue=SDByteWorker.reverseByteArray(ByteBuffer.allocate(4).putFloat(value).array());
                }
                else if(getEXOlineDataType()==BEXOlineDataType.Huge){
                    //This is a huge integer point
                    int value=(int)currentValue;
                    // The double-to-int cast saturates, so 3.0e9 is sent as Integer.MAX_VALUE and
                    // any NaN as 0.
                    newValue= SDByteWorker.reverseByteArray(ByteBuffer.allocate(4).putInt(value).array());
                }
                else if(getEXOlineDataType()==BEXOlineDataType.String){
                    //This is a String point
                    newValue=currentStringValue.getBytes();
                }
                // This must match the selector rule in doPoll: VPac gets one value and all other
                // sources get the other.
                vtb = (getSourceDpeType() == BDPEFileType.VPac) ? new byte[]{(byte) 0x00} : new byte[]{(byte) 0x02};
                //Construct data byte array
                if (getEXOlineDataType() == BEXOlineDataType.Huge || getEXOlineDataType() == BEXOlineDataType.String) {
                    //If it's a string on Vpac or Spac
                    if (getEXOlineDataType() == BEXOlineDataType.String && getSourceDpeType() != BDPEFileType.Texts) {
                        //Include VTB (1 byte)
                        data = SDByteWorker.concatenateArrays(vtb, loadNumber, cellNumberData, newValue);
                    }
                    //If it's a string or huge integer on Texts
                    else if (getSourceDpeType() == BDPEFileType.Texts) {
                        // For Texts, the value follows the cell bytes directly, with no selector
                        // or load byte.
                        data = SDByteWorker.concatenateArrays(cellNumberData, newValue);
                    }
                    //If it's a huge integer on Vpac or Spac
                    else{
                        data = SDByteWorker.concatenateArrays(vtb, loadNumber, cellNumberData, newValue);
                    }
                } else {
                    // All other data types send load, cell, then value, with no selector byte.
                    data=SDByteWorker.concatenateArrays(loadNumber,cellNumberData,newValue);
                }
                BIpAddress address;
                String addressString="";
                EXOlineMessage message;
                byte pla=(byte)getEXOlineDevice().getExolineConfig().getPLA();
                byte ela=(byte)getEXOlineDevice().getExolineConfig().getELA();
                if(getEXOlineDevice().getEXOlineNetwork() instanceof BEXOlineTcpNetwork){
                    addressString=((BEXOlineTcpDeviceConfig)getEXOlineDevice().getExolineConfig()).getIpAddress();
                    address = new BIpAddress(addressString,EXOline.PORT);
                    message=new EXOlineMessage(getParentComponent().getName(),address,pla,ela,getWriteCommand(),data);
                }else {
                    message=new EXOlineMessage(getParentComponent().getName(),null,pla,ela,getWriteCommand(),data);
                }
                EXOlineAnswer answer=null;
                try {
                    answer=((IEXOlineNetwork)getNetwork()).sendViaExecutor(message);
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                if (answer==null||answer.hasError()) {
                    // No answer, as when the send failed or timed out, fails the write too.
                    writeFail(answer==null?"Time out?":answer.getError());
                } else {
                    // no error reported by the device, mark the write as done
                    writeOk(getWriteValue());
                }
                // Runs after every attempted send, whether or not the device reported an error.
                updateStatus();
            }}else{
            // A faulted device sets fault status and cause directly instead of going through
            // writeFail, and nothing is sent.
            setStatus(BStatus.fault);
            setFaultCause(getDevice().getFaultCause());
        }
        // Always returns false. The outcome of a sent write is reported only through writeOk or
        // writeFail above.
        return false;
    }

    ////////////////////////////////////////////////////////////////
    // Miscellaneous
    ////////////////////////////////////////////////////////////////
    public boolean isBoolean(){
        // These four checks look at the parent point's current out value. They decide how values
        // are converted in both doPoll and write, independently of EXOlineDataType.
        return getParentPoint().getOutStatusValue() instanceof BStatusBoolean;
    }
    public boolean isNumeric(){
        return getParentPoint().getOutStatusValue() instanceof BStatusNumeric;
    }
    public boolean isString(){
        // In write(), any point that is not boolean, enum or string is read as a BDouble, so an
        // unexpected out type throws a ClassCastException there.
        return getParentPoint().getOutStatusValue() instanceof BStatusString;
    }
    public boolean isEnum(){
        return getParentPoint().getOutStatusValue() instanceof BStatusEnum;
    }

    /**
     * Just need to ensure that the parent's parent is a device
     *
     * @param parent of this component
     * @return true if legal, else false
     */
    @Override
    public boolean isParentLegal(BComponent parent) {
        // The legal parent is a container whose own parent is an IEXOlineDevice. A parent with no
        // parent component yields false, because instanceof on null is false.
        return (parent.getParentComponent() instanceof IEXOlineDevice);
    }
}
