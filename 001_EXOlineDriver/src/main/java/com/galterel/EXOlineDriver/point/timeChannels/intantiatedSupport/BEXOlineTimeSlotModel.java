package com.galterel.EXOlineDriver.point.timeChannels.intantiatedSupport;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.galterel.EXOlineDriver.message.EXOlineAnswer;
import com.galterel.EXOlineDriver.message.EXOlineMessage;
import com.galterel.EXOlineDriver.message.EXOlineRequestType;
import com.galterel.EXOlineDriver.point.timeChannels.responseSupport.EXOlineTimeSlotResponse;
import com.galterel.EXOlineDriver.point.timeChannels.support.BEXOlineTimeSlotLeafModel;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One start/stop pair within a day plan. The two hidden variables address the device values.
 * startTime and stopTime hold the local values that synchronizeToDevice sends. slotIndex is set
 * when the model is built from a leaf model.
 */
@NiagaraType
@NiagaraProperties({
  // Hidden and false by default. While it is true, changed() reveals it together with the two
  // variables.
  @NiagaraProperty(
    name = "debug",
    type = "BBoolean",
    defaultValue = "BBoolean.make(false)",
    flags = Flags.HIDDEN
  ),
  @NiagaraProperty(
    name = "slotIndex",
    type = "BInteger",
    defaultValue = "BInteger.make(0)",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "startVariable",
    type = "BEXOlineVariable",
    defaultValue = "new BEXOlineVariable()",
    flags = Flags.HIDDEN | Flags.READONLY
  ),
  @NiagaraProperty(
    name = "stopVariable",
    type = "BEXOlineVariable",
    defaultValue = "new BEXOlineVariable()",
    flags = Flags.HIDDEN | Flags.READONLY
  ),
  @NiagaraProperty(
    name = "startTime",
    type = "BDouble",
    defaultValue = "BDouble.make(0)",
    flags = Flags.SUMMARY
  ),
  @NiagaraProperty(
    name = "stopTime",
    type = "BDouble",
    defaultValue = "BDouble.make(0)",
    flags = Flags.SUMMARY
  )
})
public class BEXOlineTimeSlotModel extends BComponent {
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "debug"

  /**
   * Slot for the {@code debug} property.
   * @see #getDebug
   * @see #setDebug
   */
  public static final Property debug = newProperty(Flags.HIDDEN, BBoolean.make(false).getBoolean(), null);
  
  /**
   * Get the {@code debug} property.
   * @see #debug
   */
  public boolean getDebug() { 
    return getBoolean(debug); 
  }

  /**
   * Set the {@code debug} property.
   * @see #debug
   */
  public void setDebug(boolean v) {
     setBoolean(debug, v, null);
  }

  //endregion Property "debug"

  //region Property "slotIndex"

  /**
   * Slot for the {@code slotIndex} property.
   * @see #getSlotIndex
   * @see #setSlotIndex
   */
  public static final Property slotIndex = newProperty(Flags.READONLY, BInteger.make(0).getInt(), null);
  
  /**
   * Get the {@code slotIndex} property.
   * @see #slotIndex
   */
  public int getSlotIndex() { 
    return getInt(slotIndex); 
  }

  /**
   * Set the {@code slotIndex} property.
   * @see #slotIndex
   */
  public void setSlotIndex(int v) {
     setInt(slotIndex, v, null);
  }

  //endregion Property "slotIndex"

  //region Property "startVariable"

  /**
   * Slot for the {@code startVariable} property.
   * @see #getStartVariable
   * @see #setStartVariable
   */
  public static final Property startVariable = newProperty(Flags.READONLY | Flags.HIDDEN, new BEXOlineVariable(), null);
  
  /**
   * Get the {@code startVariable} property.
   * @see #startVariable
   */
  public BEXOlineVariable getStartVariable() { 
    return (BEXOlineVariable)get(startVariable); 
  }

  /**
   * Set the {@code startVariable} property.
   * @see #startVariable
   */
  public void setStartVariable(BEXOlineVariable v) {
     set(startVariable, v,null);
  }

  //endregion Property "startVariable"

  //region Property "stopVariable"

  /**
   * Slot for the {@code stopVariable} property.
   * @see #getStopVariable
   * @see #setStopVariable
   */
  public static final Property stopVariable = newProperty(Flags.READONLY | Flags.HIDDEN, new BEXOlineVariable(), null);
  
  /**
   * Get the {@code stopVariable} property.
   * @see #stopVariable
   */
  public BEXOlineVariable getStopVariable() { 
    return (BEXOlineVariable)get(stopVariable); 
  }

  /**
   * Set the {@code stopVariable} property.
   * @see #stopVariable
   */
  public void setStopVariable(BEXOlineVariable v) {
     set(stopVariable, v,null);
  }

  //endregion Property "stopVariable"

  //region Property "startTime"

  /**
   * Slot for the {@code startTime} property.
   * @see #getStartTime
   * @see #setStartTime
   */
  public static final Property startTime = newProperty(Flags.SUMMARY, BDouble.make(0.0).getDouble(), null);
  
  /**
   * Get the {@code startTime} property.
   * @see #startTime
   */
  public double getStartTime() { 
    return getDouble(startTime); 
  }

  /**
   * Set the {@code startTime} property.
   * @see #startTime
   */
  public void setStartTime(double v) {
     setDouble(startTime, v, null);
  }

  //endregion Property "startTime"

  //region Property "stopTime"

  /**
   * Slot for the {@code stopTime} property.
   * @see #getStopTime
   * @see #setStopTime
   */
  public static final Property stopTime = newProperty(Flags.SUMMARY, BDouble.make(0.0).getDouble(), null);
  
  /**
   * Get the {@code stopTime} property.
   * @see #stopTime
   */
  public double getStopTime() { 
    return getDouble(stopTime); 
  }

  /**
   * Set the {@code stopTime} property.
   * @see #stopTime
   */
  public void setStopTime(double v) {
     setDouble(stopTime, v, null);
  }

  //endregion Property "stopTime"

  //region Type

  @Override
  public Type getType() { 
    return TYPE; 
  }

  public static final Type TYPE = Sys.loadType(BEXOlineTimeSlotModel.class);

/* ----------- E N D   B A J A   A U T O    G E N E R A T E D    C O D E ----------- */
  /*-
  class BEXOlineTimeSlotModel
  {
    properties
    {
      slotIndex : int
      startTime : double
      stopTime : double
      startVariable : BEXOlineVariable
      stopVariable : BEXOlineVariable
      debug : boolean
    }
    facets
    {
    }

    actions
    {
    }
   */

  public static BEXOlineTimeSlotModel make(BEXOlineTimeSlotLeafModel leafModel){
    // Takes over only the slot index and the two variables. Start and stop times keep their
    // default of 0, and debug stays false.
    BEXOlineTimeSlotModel res = new BEXOlineTimeSlotModel();
    res.setSlotIndex(leafModel.getSlotIndex());
    res.setStartVariable(leafModel.getStartVariable().copy());
    res.setStopVariable(leafModel.getStopVariable().copy());
    return res;
  }

  // Same fields as make: start and stop times are not part of the copy and come back as 0.
  public BEXOlineTimeSlotModel copy(){
    BEXOlineTimeSlotModel res = new BEXOlineTimeSlotModel();
    res.setSlotIndex(getSlotIndex());
    res.setStartVariable(getStartVariable().copy());
    res.setStopVariable(getStopVariable().copy());
    return res;
  }

  @Override
  public void changed(Property property, Context context) {
    super.changed(property, context);
    if (property.equals(debug)) {
      // setFlags replaces the whole mask, so READONLY is repeated in both branches. Dropping it
      // here would make the variables editable while debug is on.
      if (getDebug()) {
        setFlags(debug,0);
        setFlags(startVariable,Flags.READONLY);
        setFlags(stopVariable,Flags.READONLY);
      } else {
        // Back to the declared defaults: debug hidden, and both variables read-only and hidden.
        setFlags(debug,Flags.HIDDEN);
        setFlags(startVariable,Flags.READONLY | Flags.HIDDEN);
        setFlags(stopVariable,Flags.READONLY | Flags.HIDDEN);
      }
    }
  }

  // Sends two requests, start then stop, each blocking until its answer arrives. An exception from
  // either is passed on to the caller, and no response is returned.
  public EXOlineTimeSlotResponse synchronizeFromDevice(IEXOlineDevice device)  throws Exception{
      EXOlineTimeSlotResponse res = new EXOlineTimeSlotResponse();
      EXOlineAnswer startTimeAnswer = readVariable(device, getStartVariable());
      EXOlineAnswer stopTimeAnswer = readVariable(device, getStopVariable());
      // Each answer is decoded as a number using the data type of the variable it came from.
      res.setStartTime(startTimeAnswer.getNumericResponse(getStartVariable().getDataType()));
      res.setStopTime(stopTimeAnswer.getNumericResponse(getStopVariable().getDataType()));
      return res;
  }

  // Sends the local startTime, then stopTime, to the device. Both requests are always sent, even
  // when the first answer reports an error. The doubles are narrowed to float first, so precision
  // beyond about seven significant digits is lost; for example, 12.000000001 goes out as 12.0.
  public EXOlineTimeSlotResponse synchronizeToDevice(IEXOlineDevice device)  throws Exception{
    EXOlineTimeSlotResponse res = new EXOlineTimeSlotResponse();
    EXOlineAnswer startTimeAnswer = setVariable(device, getStartVariable(), (float) getStartTime());
    EXOlineAnswer stopTimeAnswer = setVariable(device, getStopVariable(), (float) getStopTime());
    // Response times are filled only when both answers are free of errors. If either answer
    // reports one, neither time is set in the response.
    if (!startTimeAnswer.hasError() &&
        !stopTimeAnswer.hasError()) {
      res.setStartTime(startTimeAnswer.getNumericResponse(getStartVariable().getDataType()));
      res.setStopTime(stopTimeAnswer.getNumericResponse(getStopVariable().getDataType()));
    }
    return res;
  }

  // Builds one request for the given variable on this device and returns the device's answer.
  // Exceptions from sending reach the caller unchanged.
  private EXOlineAnswer readVariable(IEXOlineDevice device, BEXOlineVariable variable) throws Exception{
    EXOlineMessage request = new EXOlineMessage(EXOlineRequestType.READ,device,variable);
    //Blocks the calling thread until the answer is returned
    return device.getEXOlineNetwork().sendViaExecutor(request);
  }

  private EXOlineAnswer setVariable(IEXOlineDevice device, BEXOlineVariable variable, float newValue) throws Exception{
    EXOlineMessage request = new EXOlineMessage(EXOlineRequestType.WRITE,device,variable,newValue);
    //Blocks the calling thread until the answer is returned
    return device.getEXOlineNetwork().sendViaExecutor(request);
  }
}
