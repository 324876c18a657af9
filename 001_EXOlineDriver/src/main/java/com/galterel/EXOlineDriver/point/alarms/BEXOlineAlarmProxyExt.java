package com.galterel.EXOlineDriver.point.alarms;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.galterel.EXOlineDriver.devices.deviceConfigs.BEXOlineTcpDeviceConfig;
import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.message.EXOlineAnswer;
import com.galterel.EXOlineDriver.message.EXOlineMessage;
import com.galterel.EXOlineDriver.networks.BEXOlineTcpNetwork;
import com.galterel.EXOlineDriver.networks.IEXOlineNetwork;
import com.galterel.EXOlineDriver.point.BEXOlineProxyExt;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.galterel.EXOlineDriver.point.variables.values.BEXOlineBooleanValueVariable;
import com.galterel.EXOlineDriver.point.variables.values.BEXOlineEnumValueVariable;
import com.galterel.EXOlineDriver.point.variables.values.BEXOlineNumericValueVariable;
import com.galterel.EXOlineDriver.point.variables.values.BEXOlineStringValueVariable;
import com.galterel.EXOlineDriver.specs.BEXOlineAlarmDelayUnit;
import com.galterel.EXOlineDriver.specs.BEXOlineCommand;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.BEXOlineReadMode;
import com.galterel.EXOlineDriver.specs.EXOline;
import com.galterel.EXOlineDriver.utils.SDByteWorker;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.ndriver.poll.BINPollable;
import com.tridium.ndriver.poll.BNPollScheduler;

import java.nio.ByteBuffer;
import java.util.logging.Logger;

import javax.baja.driver.point.BReadWriteMode;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.sys.Action;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "DeviceName",
    type = "BString",
    defaultValue = "BString.make(\"unknown\")",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "DpeFile",
    type = "BString",
    defaultValue = "BString.make(\"unknown\")",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "OriginalName",
    type = "BString",
    defaultValue = "BString.make(\"unknown\")",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "ReadMode",
    type = "BEXOlineReadMode",
    defaultValue = "BEXOlineReadMode.ReadOnly",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "alarmIndex",
    type = "BInteger",
    defaultValue = "BInteger.make(-1)",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "input",
    type = "BEXOlineBooleanValueVariable",
    defaultValue = "new BEXOlineBooleanValueVariable()"
  ),
  @NiagaraProperty(
    name = "alarmText",
    type = "BEXOlineStringValueVariable",
    defaultValue = "new BEXOlineStringValueVariable()"
  ),
  @NiagaraProperty(
    name = "priority",
    type = "BEXOlineEnumValueVariable",
    defaultValue = "new BEXOlineEnumValueVariable()"
  ),
  @NiagaraProperty(
    name = "delayType",
    type = "BEXOlineEnumValueVariable",
    defaultValue = "new BEXOlineEnumValueVariable()"
  ),
  @NiagaraProperty(
    name = "delay",
    type = "BEXOlineNumericValueVariable",
    defaultValue = "new BEXOlineNumericValueVariable()"
  ),
  @NiagaraProperty(
    name = "delayUnit",
    type = "BEXOlineEnumValueVariable",
    defaultValue = "new BEXOlineEnumValueVariable()"
  ),
  @NiagaraProperty(
    name = "alarmStatus",
    type = "BEXOlineEnumValueVariable",
    defaultValue = "new BEXOlineEnumValueVariable()"
  ),
  @NiagaraProperty(
    name = "state",
    type = "BEXOlineBooleanValueVariable",
    defaultValue = "new BEXOlineBooleanValueVariable()"
  ), 
  @NiagaraProperty(
    name = "acknowledge",
    type = "BEXOlineVariable",
    defaultValue = "new BEXOlineVariable()"
  ),
  @NiagaraProperty(
    name = "block",
    type = "BEXOlineVariable",
    defaultValue = "new BEXOlineVariable()"
  ),
  @NiagaraProperty(
    name = "unblock",
    type = "BEXOlineVariable",
    defaultValue = "new BEXOlineVariable()"
  )
  
})
@NiagaraActions({
   @NiagaraAction(
      name = "Acknowledge"
    ),
    @NiagaraAction(
      name = "Block"
    ),
    @NiagaraAction(
      name = "Unblock"
    ),
    @NiagaraAction(
      name = "SetDelay",
      parameterType = "BInteger",
      defaultValue = "BInteger.make(0)"
    ),
    @NiagaraAction(
      name = "SetDelayUnit",
      parameterType = "BEXOlineAlarmDelayUnit",
      defaultValue = "BEXOlineAlarmDelayUnit.Seconds"
    )
})
public class BEXOlineAlarmProxyExt
  extends BEXOlineProxyExt
  implements BINPollable
{
   // BEGIN PROPERTY INIT. DO NOT EDIT BELOW THIS LINE!
  ///////////////////////////////////////////////////////////////
  // Properties
  ///////////////////////////////////////////////////////////////
  
  /*+ status BStatus +!*/
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);

  //region Property "DeviceName"

   private Logger log = Logger.getLogger(getClass().getName());

  
  /**
   * Slot for the <code>DeviceName</code> property.
   * @see #getDeviceName
   * @see #setDeviceName
   */ 
  /*+ DeviceName BString(unknown) +!*/
  public static final Property DeviceName = newProperty(Flags.READONLY, BString.make("unknown"), null);

  /**
   * Get the <code>DeviceName</code> property.
   * @see #DeviceName
   */ 
  @Override
  public String getDeviceName() { return getString(DeviceName); }

  /**
   * Set the <code>DeviceName</code> property.
   * @see #DeviceName
   */ 
  @Override
  public void setDeviceName(String v) { setString(DeviceName, v, null); }  
  //endregion
  
public static final Property DpeFile = newProperty(Flags.READONLY, BString.make("unknown"), null);

  /**
   * Get the <code>DpeFile</code> property.
   * @see #DpeFile
   */ 
  @Override
  public String getDpeFile() { return getString(DpeFile); }

  /**
   * Set the <code>DpeFile</code> property.
   * @see #DpeFile
   */ 
  @Override
  public void setDpeFile(String v) { setString(DpeFile, v, null); }    
  
  public static final Property OriginalName = newProperty(Flags.READONLY, BString.make("unknown"), null);

  /**
   * Get the <code>OriginalName</code> property.
   * @see #OriginalName
   */ 
  @Override
  public String getOriginalName() { return getString(OriginalName); }

  /**
   * Set the <code>OriginalName</code> property.
   * @see #OriginalName
   */ 
  @Override
  public void setOriginalName(String v) { setString(OriginalName, v, null); } 
  
  
  public static final Property ReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);

  /**
   * Get the <code>ReadMode</code> property.
   * @see #ReadMode
   */
  public BEXOlineReadMode getReadMode() { return (BEXOlineReadMode)get(ReadMode); }

  /**
   * Set the <code>ReadMode</code> property.
   * @see #ReadMode
   */
  public void setReadMode(BEXOlineReadMode v) { set(ReadMode, v, null); } 
  
    
  public static final Property alarmIndex = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

  /**
   * Get the <code>alarmIndex</code> property.
   * @see #alarmIndex
   */ 
  public int getAlarmIndex() { return getInt(alarmIndex); }

  /**
   * Set the <code>alarmIndex</code> property.
   * @see #alarmIndex
   */ 
  public void setAlarmIndex(int v) { setInt(alarmIndex, v, null); }
      
  
  //region /*+ Input +!*/
  /*+ Input +!*/
  public static final Property input = newProperty(0, new BEXOlineBooleanValueVariable(), null);
 
  /**
   * Get the <code>input</code> property.
   * @see #input
   */ 
  public BEXOlineBooleanValueVariable getInput() { return (BEXOlineBooleanValueVariable)get(input); }

  /**
   * Set the <code>input</code> property.
   * @see #input
   */ 
  public void setInput(BEXOlineBooleanValueVariable v) { set(input, v, null); }
  //endregion 
  
  
  //region /*+ alarmText +!*/
  public static final Property alarmText = newProperty(0, new BEXOlineStringValueVariable(), null);
 
  /**
   * Get the <code>alarmText</code> property.
   * @see #alarmText
   */ 
  public BEXOlineStringValueVariable getAlarmText() { return (BEXOlineStringValueVariable)get(alarmText); }

  /**
   * Set the <code>alarmText</code> property.
   * @see #alarmText
   */ 
  public void setAlarmText(BEXOlineStringValueVariable v) { set(alarmText, v, null); }
  //endregion 
  
  //region /*+ priority +!*/
  public static final Property priority = newProperty(0, new BEXOlineEnumValueVariable(), null);
 
  /**
   * Get the <code>priority</code> property.
   * @see #priority
   */ 
  public BEXOlineEnumValueVariable getPriority() { return (BEXOlineEnumValueVariable)get(priority); }

  /**
   * Set the <code>priority</code> property.
   * @see #priority
   */ 
  public void setPriority(BEXOlineEnumValueVariable v) { set(priority, v, null); }
  //endregion   
  
  //region /*+ delayType +!*/
 public static final Property delayType = newProperty(0, new BEXOlineEnumValueVariable(), null);
 
  /**
   * Get the <code>delayType</code> property.
   * @see #delayType
   */ 
  public BEXOlineEnumValueVariable getDelayType() { return (BEXOlineEnumValueVariable)get(delayType); }

  /**
   * Set the <code>delayType</code> property.
   * @see #delayType
   */ 
  public void setDelayType(BEXOlineEnumValueVariable v) { set(delayType, v, null); }
  //endregion 
  
  //region /*+ delay +!*/
  public static final Property delay = newProperty(0, new BEXOlineNumericValueVariable(), null);
 
  /**
   * Get the <code>delay</code> property.
   * @see #delay
   */ 
  public BEXOlineNumericValueVariable getDelay() { return (BEXOlineNumericValueVariable)get(delay); }

  /**
   * Set the <code>delay</code> property.
   * @see #delay
   */ 
  public void setDelay(BEXOlineNumericValueVariable v) { set(delay, v, null); }
  //endregion   
  
  //region /*+ delay unit +!*/
  public static final Property delayUnit = newProperty(0, new BEXOlineEnumValueVariable(), null);
 
  /**
   * Get the <code>delayUnit</code> property.
   * @see #delayUnit
   */ 
  public BEXOlineEnumValueVariable getDelayUnit() { return (BEXOlineEnumValueVariable)get(delayUnit); }

  /**
   * Set the <code>delayUnit</code> property.
   * @see #delayUnit
   */ 
  public void setDelayUnit(BEXOlineEnumValueVariable v) { set(delayUnit, v, null); }
  //endregion  
  
  //region /*+ alarm status +!*/
  public static final Property alarmStatus = newProperty(0, new BEXOlineEnumValueVariable(), null);
 
  /**
   * Get the <code>alarmStatus</code> property.
   * @see #alarmStatus
   */ 
  public BEXOlineEnumValueVariable getAlarmStatus() { return (BEXOlineEnumValueVariable)get(alarmStatus); }

  /**
   * Set the <code>alarmStatus</code> property.
   * @see #alarmStatus
   */ 
  public void setAlarmStatus(BEXOlineEnumValueVariable v) { set(alarmStatus, v, null); }
  //endregion   
  
  //region /*+ state +!*/
  /*+ State +!*/
   public static final Property state = newProperty(0, new BEXOlineBooleanValueVariable(), null);
 
  /**
   * Get the <code>state</code> property.
   * @see #state
   */ 
  public BEXOlineBooleanValueVariable getState() { return (BEXOlineBooleanValueVariable)get(state); }

  /**
   * Set the <code>state</code> property.
   * @see #state
   */ 
  public void setState(BEXOlineBooleanValueVariable v) { set(state, v, null); }
  //endregion   
  
  //region /*+ acknowledge +!*/
  /*+ DpeAcknowledgeVariable +!*/
 public static final Property acknowledge = newProperty(0, new BEXOlineVariable(), null);
 
  /**
   * Get the <code>acknowledge</code> property.
   * @see #acknowledge
   */ 
  public BEXOlineVariable getAcknowledge() { return (BEXOlineVariable)get(acknowledge); }

  /**
   * Set the <code>acknowledge</code> property.
   * @see #acknowledge
   */ 
  public void setAcknowledge(BEXOlineVariable v) { set(acknowledge, v, null); }
  //endregion   
  
  //region /*+ block +!*/
  public static final Property block = newProperty(0, new BEXOlineVariable(), null);
 
  /**
   * Get the <code>block</code> property.
   * @see #block
   */ 
  public BEXOlineVariable getBlock() { return (BEXOlineVariable)get(block); }

  /**
   * Set the <code>block</code> property.
   * @see #block
   */ 
  public void setBlock(BEXOlineVariable v) { set(block, v, null); }
  //endregion   
  
  //region /*+ unblock +!*/
  /*+ DpeUnblockVariable +!*/
  public static final Property unblock = newProperty(0, new BEXOlineVariable(), null);
 
  /**
   * Get the <code>unblock</code> property.
   * @see #unblock
   */ 
  public BEXOlineVariable getUnblock() { return (BEXOlineVariable)get(unblock); }

  /**
   * Set the <code>unblock</code> property.
   * @see #unblock
   */ 
  public void setUnblock(BEXOlineVariable v) { set(unblock, v, null); }
  //endregion     
  
   //region Action "Acknowledge"

  /**
   * Slot for the <code>Acknowledge</code> action.
   * @see #Acknowledge
   */ 
  /*+ Acknowledge() +!*/
  public static final Action Acknowledge = newAction(0, null);
  
  /** Invoke the <code>Acknowledge</code> action. */
  public void Acknowledge() { invoke(Acknowledge, null, null); }
  //endregion

  //region Action "Block"

  /**
   * Slot for the <code>Block</code> action.
   * @see #Block
   */ 
  /*+ Block() +!*/
  public static final Action Block = newAction(0, null);
  
  /** Invoke the <code>Block</code> action. */
  public void Block() { invoke(Block, null, null); }
  //endregion
  
  //region Action "Unblock"

  /**
   * Slot for the <code>Unblock</code> action.
   * @see #Unblock
   */ 
  /*+ Unblock() +!*/
  public static final Action Unblock = newAction(0, null);
  
  /** Invoke the <code>Unblock</code> action. */
  public void Unblock() { invoke(Unblock, null, null); }
  //endregion   

  //region Action "SetDelay"

  /**
   * Slot for the <code>SetDelay</code> action.
   * @see #SetDelay
   */ 
  /*+ SetDelay(parameterType=BInteger default="BInteger.make(0)") +!*/
  public static final Action SetDelay = newAction(0, BInteger.make(0), null);
  
  /** Invoke the <code>SetDelay</code> action. */
  public void SetDelay(BInteger parameter) { invoke(SetDelay, parameter, null); }
  //endregion  
  
  //region Action "SetDelayUnit"

  /**
   * Slot for the <code>SetDelayUnit</code> action.
   * @see #SetDelayUnit
   */ 
  /*+ SetDelayUnit(parameterType=BEXOlineAlarmDelayUnit default="BEXOlineAlarmDelayUnit.Seconds") +!*/
  public static final Action SetDelayUnit = newAction(0, BEXOlineAlarmDelayUnit.Seconds, null);
  
  /** Invoke the <code>SetDelayUnit</code> action. */
  public void SetDelayUnit(BEXOlineAlarmDelayUnit parameter) { invoke(SetDelayUnit, parameter, null); }
  //endregion  
      
  // END PROPERTY INIT. DO NOT EDIT ABOVE THIS LINE!

  //////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEXOlineAlarmProxyExt.class);

  public BReadWriteMode getMode()
  {
    return BReadWriteMode.make(getReadMode().getOrdinal());
  }

  public Type getDeviceExtType()
  {
    return BEXOlineAlarmDeviceExt.TYPE;
  }

  public BPollFrequency getPollFrequency()
  {
    return ( (IEXOlineDevice)getDevice() ).getPollFrequency();
  }

  @Override
  public void readSubscribed(Context cx)
  {
    IEXOlineNetwork network = (IEXOlineNetwork)getNetwork();
    BNPollScheduler scheduler = network.getPollScheduler();
    network.getMonitor();
    scheduler.subscribe(this);
  }

  @Override
  public void readUnsubscribed(Context cx)
  {
    ( (IEXOlineNetwork)getNetwork() ).getPollScheduler().unsubscribe(this);
  }

  public void doPoll()
  {

    if( !getDevice().getStatus().isFault() )
    {
      if( getEnabled() )
      {                
          final BEXOlineAlarm cp = (BEXOlineAlarm)getParentPoint();

// Online point statuses
          boolean inputRes =  updateBoolean(getInput(), cp.getInput());
          boolean textRes =   updateString(getAlarmText(), cp.getAlarmText());
          boolean priorityRes =   updateEnum(getPriority(), cp.getPriority());
          boolean delayTypeRes = updateEnum(getDelayType(), cp.getDelayType());
          boolean delayRes =   updateNumeric(getDelay(), cp.getDelay());
          boolean delayUnitRes =   updateEnum(getDelayUnit(), cp.getDelayUnit());
          boolean alarmStatusRes =   updateEnum(getAlarmStatus(), cp.getAlarmStatus());
          boolean stateRes =  updateBoolean(getState(), cp.getState());          

// Check results
          String errorMessage = "Unable to obtain alarm";
          if(!inputRes) errorMessage += " [input]";
          if(!textRes) errorMessage += " [text]";
          if(!priorityRes) errorMessage += " [priority]";
          if(!delayTypeRes) errorMessage += " [delay type]";
          if(!delayRes) errorMessage += " [delay]";
          if(!delayUnitRes) errorMessage += " [delay unit]";
          if(!alarmStatusRes) errorMessage += " [status]";
          if(!stateRes) errorMessage += " [state]";

          if(inputRes && textRes && priorityRes && delayTypeRes && delayRes && delayUnitRes && alarmStatusRes && stateRes)
              readOk(new BStatusAlarm(true));
          else  if(!inputRes && !textRes && !priorityRes && !delayTypeRes && !delayRes && !delayUnitRes && !alarmStatusRes && !stateRes){
              setReadValue(new BStatusAlarm(false));
              readFail(errorMessage);
          }else{
                setReadValue(new BStatusAlarm(true));
                readFail(errorMessage);
          }
      }
    }
    else
    {
      readFail(getDevice().getFaultCause());
    }
  }

  public boolean updateBoolean(BEXOlineBooleanValueVariable local, BStatusBoolean cp){
                          EXOlineAnswer answer = sendUpdate(local.getLoadNumber(), local.getCellNumber(), 
                                                            local.getReadCommand(), local.getDpeFileType(), local.getDataType());
                          if( answer == null || answer.hasError() )
                            {
                              updateBoolean(local, cp, false, BStatus.fault);   
                              return false;
                            }
                            else
                            {
                                updateBoolean(local, cp, answer.getBooleanResponse(), BStatus.ok);   
                                return true;
                            }        
                          
                          
  }
  
 
  private void updateBoolean(BEXOlineBooleanValueVariable local, BStatusBoolean cp, boolean value, BStatus status){
    local.getValue().setValue(value);
    local.getValue().setStatus(status);

    cp.setValue(value);
    cp.setStatus(status);
  }

  public boolean updateString(BEXOlineStringValueVariable local, BStatusString cp){
      EXOlineAnswer answer = sendUpdate(local.getLoadNumber(), local.getCellNumber(), 
                                                             local.getReadCommand(), local.getDpeFileType(), local.getDataType());
                                if( answer == null || answer.hasError() )
                                {
                                      updateString(local, cp, "error", BStatus.fault);            
                                      return false;
                                }
                                else
                                {
                                       updateString(local, cp, answer.getStringResponse(), BStatus.ok);            
                                }       
      
      return true;
  }
  
  private void updateString(BEXOlineStringValueVariable local, BStatusString cp, String value, BStatus status){
    local.getValue().setValue(value);
    local.getValue().setStatus(status);

    cp.setValue(value);
    cp.setStatus(status);
  }

  public boolean updateEnum(BEXOlineEnumValueVariable local, BStatusEnum cp){
                          EXOlineAnswer answer = sendUpdate(local.getLoadNumber(), local.getCellNumber(), 
                                                            local.getReadCommand(), local.getDpeFileType(), local.getDataType());
                          if( answer == null || answer.hasError())
                            {
                                updateEnum(local, cp, 0, BStatus.fault);
                                return false;
                            }
                            else
                            {
                                int value = (int)answer.getNumericResponse(BEXOlineDataType.Index);
                                if(local == getPriority()){
                                      updateEnum(local, cp, SDByteWorker.getPriority(value), BStatus.ok);
                                }
                                else if(local == getDelayType()){
                                      updateEnum(local, cp, SDByteWorker.getDelayType(value), BStatus.ok);
                                }
                                else{
                                      updateEnum(local, cp, value, BStatus.ok);
                                }      
                              return true;
                            }        
                          
                          
  }
  
  
  private void updateEnum(BEXOlineEnumValueVariable local, BStatusEnum cp, int value, BStatus status){
    local.getValue().setValue(BDynamicEnum.make(value));
    local.getValue().setStatus(status);

    cp.setValue(BDynamicEnum.make(value));
    cp.setStatus(status);
  }

  public boolean updateNumeric(BEXOlineNumericValueVariable local, BStatusNumeric cp){
                          EXOlineAnswer answer = sendUpdate(local.getLoadNumber(), local.getCellNumber(), 
                                                            local.getReadCommand(), local.getDpeFileType(), local.getDataType());
                          if( answer == null || answer.hasError())
                            {
                              updateNumeric(local, cp, 0, BStatus.fault);
                              return false;
                            }
                            else
                            {
                                  int value = (int)answer.getNumericResponse(BEXOlineDataType.Index);
                                  updateNumeric(local, cp, value, BStatus.ok);
                            }        
         
          return true;
                          
  }
  
  
  private void updateNumeric(BEXOlineNumericValueVariable local, BStatusNumeric cp, int value, BStatus status){
    local.getValue().setValue(value);
    local.getValue().setStatus(status);

    cp.setValue(value);
    cp.setStatus(status);
  }
  
  public EXOlineAnswer sendUpdate(int _loadNumber, int _cellNumber, BEXOlineCommand readCommand, BDPEFileType sourceDpeType ,BEXOlineDataType dataType)
  {
     if(_loadNumber >= 0 && _cellNumber >=0 ){
      try
      {
          EXOlineMessage request;
          byte pla = (byte)getEXOlineDevice().getExolineConfig().getPLA();
          byte ela = (byte)getEXOlineDevice().getExolineConfig().getELA();
          
          byte[] vtb = sourceDpeType == BDPEFileType.VPac ?  new byte[] {0}  :  new byte[] {2};
          byte[] loadNumber = {(byte) _loadNumber};
          byte[] cellNumberData = SDByteWorker.getCellNumberBytes(_cellNumber, sourceDpeType, dataType);
          
          byte[] data;

          if(dataType == BEXOlineDataType.Huge || dataType == BEXOlineDataType.String){
              if(dataType == BEXOlineDataType.String && sourceDpeType != BDPEFileType.Texts){
                data = SDByteWorker.concatenateArrays(vtb, loadNumber, cellNumberData);
              }
              else if (sourceDpeType == BDPEFileType.Texts){
                data = SDByteWorker.concatenateArrays(cellNumberData); // Texts carry only the cell number
              }
                  else{
                        data = SDByteWorker.concatenateArrays(vtb, loadNumber, cellNumberData); // Default
                      }
          }
          else{
                  data = SDByteWorker.concatenateArrays(loadNumber, cellNumberData);
              }
          if(getEXOlineDevice().getEXOlineNetwork() instanceof BEXOlineTcpNetwork)
          {// TCP Transport
            String addressString = ((BEXOlineTcpDeviceConfig)getEXOlineDevice().getExolineConfig()).getIpAddress();
            BIpAddress address;

            address = new BIpAddress(addressString, EXOline.PORT);

            request = new EXOlineMessage(this.getParentComponent().getName(), address, pla, ela, readCommand, data);

          }
          else
          { // Asynch Transport
            request = new EXOlineMessage(this.getParentComponent().getName(), null, pla, ela, readCommand, data);
          }


        return ((IEXOlineNetwork)getNetwork()).sendViaExecutor(request);
       }
      catch(Exception ex)
      {    
          if(isRunning())
            readFail(ex.getMessage());
        return null;
      }
      finally
      {
        updateStatus();
      }
      }
          else
              readFail("You must select correct load and cell numbers from the point proxy ext.");
              updateStatus();
        return null;
  }
    

  public boolean write(Context cx)
  {
      return false;
  }

  public void doAcknowledge()
  {

    if(getStatus().isOk())
    {
      writeUpdate(getAcknowledge(), getAlarmIndex());
    }
  }
  
  public void doBlock()
  {
    if(getStatus().isOk())
    {
      writeUpdate(getBlock(), getAlarmIndex());
    }
  }  
  
  public void doUnblock()
  {
    if(getStatus().isOk())
    {
      writeUpdate(getUnblock(), getAlarmIndex());
    }
  }
    
  
 public void doSetDelay(BInteger delay)
  {

    if(getStatus().isOk())
    {
       writeDelay(getDelay(), delay.getInt());
    }
  }    
  
  public void doSetDelayUnit(BEXOlineAlarmDelayUnit unit)
  {

    if(getStatus().isOk())
    {
       writeUpdate(getDelayUnit(), unit.getOrdinal());
    }
  }  
  
  
  private void writeDelay(BEXOlineVariable variable, int delay)
  {
    if(!getStatus().isFault() && getEnabled() )
    {
      byte[] loadNumber = {(byte) variable.getLoadNumber()};
      byte[] cellNumberData = SDByteWorker.getCellNumberBytes(variable.getCellNumber(), variable.getDpeFileType(), variable.getDataType());
      short value = (short)delay;

      byte[] bytes = ByteBuffer.allocate(2).putShort(value).array();
      
      byte[] newValue = SDByteWorker.reverseByteArray(bytes);
      byte[] data = SDByteWorker.concatenateArrays(loadNumber, cellNumberData, newValue);  
      
      EXOlineMessage request;
      byte pla = (byte)getEXOlineDevice().getExolineConfig().getPLA();
      byte ela = (byte)getEXOlineDevice().getExolineConfig().getELA();

      if(getEXOlineDevice().getEXOlineNetwork() instanceof BEXOlineTcpNetwork)
      {
        BIpAddress address = new BIpAddress(((BEXOlineTcpDeviceConfig)getEXOlineDevice().getExolineConfig()).getIpAddress(), EXOline.PORT);
           
        request = new EXOlineMessage(this.getParentComponent().getName(), address, pla, ela, variable.getWriteCommand(), data);
      }
      else
      {
        request = new EXOlineMessage(this.getParentComponent().getName(), null, pla, ela, variable.getWriteCommand(), data);
      }      
 
      EXOlineAnswer answer = null;
      try
        {
            answer = ((IEXOlineNetwork)getNetwork()).sendViaExecutor(request);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        
        if( answer == null || answer.hasError() )
            writeFail(answer == null ? "Time out?" : answer.getError());
        else
              writeOk(getWriteValue());
      
        updateStatus();
    }   
  }
   
  private void writeUpdate(BEXOlineVariable variable, int alarmIndex)
  {
    if(!getStatus().isFault() && getEnabled() )
    {
      byte[] loadNumber = {(byte) variable.getLoadNumber()};
      byte[] cellNumberData = SDByteWorker.getCellNumberBytes(variable.getCellNumber(), variable.getDpeFileType(), variable.getDataType());
      byte[] newValue = { (byte) alarmIndex };
     
      byte[] data = SDByteWorker.concatenateArrays(loadNumber, cellNumberData, newValue);  
      
      EXOlineMessage request;
      byte pla = (byte)getEXOlineDevice().getExolineConfig().getPLA();
      byte ela = (byte)getEXOlineDevice().getExolineConfig().getELA();

      if(getEXOlineDevice().getEXOlineNetwork() instanceof BEXOlineTcpNetwork)
      {
        BIpAddress address = new BIpAddress(((BEXOlineTcpDeviceConfig)getEXOlineDevice().getExolineConfig()).getIpAddress(), EXOline.PORT);
           
        request = new EXOlineMessage(this.getParentComponent().getName(), address, pla, ela, variable.getWriteCommand(), data);
      }
      else
      {
        request = new EXOlineMessage(this.getParentComponent().getName(), null, pla, ela, variable.getWriteCommand(), data);
      }      
 
      EXOlineAnswer answer = null;
      try
        {
            answer = ((IEXOlineNetwork)getNetwork()).sendViaExecutor(request);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        
        if( answer == null || answer.hasError() )
            writeFail(answer == null ? "Time out?" : answer.getError());
        else
              writeOk(getWriteValue());
      
        updateStatus();
    }   
  }
  
  public boolean isBoolean(){
      return  getParentPoint().getOutStatusValue() instanceof BStatusBoolean;
  }
  
  public boolean isNumeric(){
      return  getParentPoint().getOutStatusValue() instanceof BStatusNumeric;
  }
  
  public boolean isString(){
      return  getParentPoint().getOutStatusValue() instanceof BStatusString;
  }
  
    public boolean isEnum(){
      return  getParentPoint().getOutStatusValue() instanceof BStatusEnum;
  }  
 
    
 @Override
  public void changed(Property property, Context context)
  {
    super.changed(property, context);
  }
  
}
