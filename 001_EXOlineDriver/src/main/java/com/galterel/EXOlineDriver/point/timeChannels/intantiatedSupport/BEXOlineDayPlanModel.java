package com.galterel.EXOlineDriver.point.timeChannels.intantiatedSupport;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.galterel.EXOlineDriver.point.timeChannels.responseSupport.EXOlineDayPlanResponse;
import com.galterel.EXOlineDriver.point.timeChannels.support.BEXOlineDayPlanLeafModel;
import com.galterel.EXOlineDriver.point.timeChannels.support.BEXOlineWeekDayEnum;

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

@NiagaraType
/*
This object represent a weekday of a week plan, and haves 4 time slots (BEXOlineTimeSlotModel),
 this object will be used for synchronization operations
 */
@NiagaraProperties({
  @NiagaraProperty(
    name = "debug",
    type = "BBoolean",
    defaultValue = "BBoolean.make(false)",
    flags = Flags.HIDDEN
  ),
  @NiagaraProperty(
    name = "weekday",
    type = "BEXOlineWeekDayEnum",
    defaultValue = "BEXOlineWeekDayEnum.Unknown",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "slot1",
    type = "BEXOlineTimeSlotModel",
    defaultValue = "new BEXOlineTimeSlotModel()"
  ),
  @NiagaraProperty(
    name = "slot2",
    type = "BEXOlineTimeSlotModel",
    defaultValue = "new BEXOlineTimeSlotModel()"
  ),
  @NiagaraProperty(
    name = "slot3",
    type = "BEXOlineTimeSlotModel",
    defaultValue = "new BEXOlineTimeSlotModel()"
  ),
  @NiagaraProperty(
    name = "slot4",
    type = "BEXOlineTimeSlotModel",
    defaultValue = "new BEXOlineTimeSlotModel()"
  )
})
public class BEXOlineDayPlanModel extends BComponent {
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

  //region Property "weekday"

  /**
   * Slot for the {@code weekday} property.
   * @see #getWeekday
   * @see #setWeekday
   */
  public static final Property weekday = newProperty(Flags.READONLY, BEXOlineWeekDayEnum.Unknown, null);
  
  /**
   * Get the {@code weekday} property.
   * @see #weekday
   */
  public BEXOlineWeekDayEnum getWeekday() { 
    return (BEXOlineWeekDayEnum)get(weekday); 
  }

  /**
   * Set the {@code weekday} property.
   * @see #weekday
   */
  public void setWeekday(BEXOlineWeekDayEnum v) {
     set(weekday, v,null);
  }

  //endregion Property "weekday"

  //region Property "slot1"

  /**
   * Slot for the {@code slot1} property.
   * @see #getSlot1
   * @see #setSlot1
   */
  public static final Property slot1 = newProperty(0, new BEXOlineTimeSlotModel(), null);
  
  /**
   * Get the {@code slot1} property.
   * @see #slot1
   */
  public BEXOlineTimeSlotModel getSlot1() { 
    return (BEXOlineTimeSlotModel)get(slot1); 
  }

  /**
   * Set the {@code slot1} property.
   * @see #slot1
   */
  public void setSlot1(BEXOlineTimeSlotModel v) {
     set(slot1, v,null);
  }

  //endregion Property "slot1"

  //region Property "slot2"

  /**
   * Slot for the {@code slot2} property.
   * @see #getSlot2
   * @see #setSlot2
   */
  public static final Property slot2 = newProperty(0, new BEXOlineTimeSlotModel(), null);
  
  /**
   * Get the {@code slot2} property.
   * @see #slot2
   */
  public BEXOlineTimeSlotModel getSlot2() { 
    return (BEXOlineTimeSlotModel)get(slot2); 
  }

  /**
   * Set the {@code slot2} property.
   * @see #slot2
   */
  public void setSlot2(BEXOlineTimeSlotModel v) {
     set(slot2, v,null);
  }

  //endregion Property "slot2"

  //region Property "slot3"

  /**
   * Slot for the {@code slot3} property.
   * @see #getSlot3
   * @see #setSlot3
   */
  public static final Property slot3 = newProperty(0, new BEXOlineTimeSlotModel(), null);
  
  /**
   * Get the {@code slot3} property.
   * @see #slot3
   */
  public BEXOlineTimeSlotModel getSlot3() { 
    return (BEXOlineTimeSlotModel)get(slot3); 
  }

  /**
   * Set the {@code slot3} property.
   * @see #slot3
   */
  public void setSlot3(BEXOlineTimeSlotModel v) {
     set(slot3, v,null);
  }

  //endregion Property "slot3"

  //region Property "slot4"

  /**
   * Slot for the {@code slot4} property.
   * @see #getSlot4
   * @see #setSlot4
   */
  public static final Property slot4 = newProperty(0, new BEXOlineTimeSlotModel(), null);
  
  /**
   * Get the {@code slot4} property.
   * @see #slot4
   */
  public BEXOlineTimeSlotModel getSlot4() { 
    return (BEXOlineTimeSlotModel)get(slot4); 
  }

  /**
   * Set the {@code slot4} property.
   * @see #slot4
   */
  public void setSlot4(BEXOlineTimeSlotModel v) {
     set(slot4, v,null);
  }

  //endregion Property "slot4"

  //region Type

  @Override
  public Type getType() { 
    return TYPE; 
  }

  public static final Type TYPE = Sys.loadType(BEXOlineDayPlanModel.class);

/* ----------- E N D   B A J A   A U T O    G E N E R A T E D    C O D E ----------- */
  /*-
  class BEXOlineDayPlanModel
  {
    properties
    {
      weekday : BEXOlineWeekDayEnum
      debug : boolean
      slot1 : BEXOlineTimeSlotModel
      slot2 : BEXOlineTimeSlotModel
      slot3 : BEXOlineTimeSlotModel
      slot4 : BEXOlineTimeSlotModel
    }
    facets
    {
    }

    actions
    {
    }
   */


  public static BEXOlineDayPlanModel make(BEXOlineDayPlanLeafModel leafModel){
    // Builds a model from a leaf model. The weekday and each slot's index and variables are taken
    // over. Slot start and stop times stay at 0 until they are set or synchronized, and debug
    // starts false.
    BEXOlineDayPlanModel res = new BEXOlineDayPlanModel();
    res.setWeekday(leafModel.getWeekday());
    res.setSlot1(BEXOlineTimeSlotModel.make(leafModel.getSlot1()));
    res.setSlot2(BEXOlineTimeSlotModel.make(leafModel.getSlot2()));
    res.setSlot3(BEXOlineTimeSlotModel.make(leafModel.getSlot3()));
    res.setSlot4(BEXOlineTimeSlotModel.make(leafModel.getSlot4()));
    return res;
  }

  // Returns a new model with the same weekday and the same index and variables in each slot. Each
  // slot copy leaves its start and stop times at their defaults, so local time values are not
  // carried over.
  public BEXOlineDayPlanModel copy(){
    BEXOlineDayPlanModel res = new BEXOlineDayPlanModel();
    res.setWeekday(BEXOlineWeekDayEnum.make(getWeekday().getOrdinal()));
    res.setSlot1(getSlot1().copy());
    res.setSlot2(getSlot2().copy());
    res.setSlot3(getSlot3().copy());
    res.setSlot4(getSlot4().copy());
    return res;
  }

  // Keeps the debug flag and the four slots in step. Turning debug on makes this property visible
  // and tells every slot to show its hidden variables. Turning it off hides them all again.
  @Override
  public void changed(Property property, Context context) {
    super.changed(property, context);
    if (property.equals(debug)) {
      if (getDebug()) {
        // A zero mask drops HIDDEN, and with it any other flag on debug.
        setFlags(debug,0);
      } else {
        setFlags(debug,Flags.HIDDEN);
      }
      // Each setDebug fires the slot's own changed handler, which updates that slot's variable
      // flags.
      getSlot1().setDebug(getDebug());
      getSlot2().setDebug(getDebug());
      getSlot3().setDebug(getDebug());
      getSlot4().setDebug(getDebug());
    }
  }


  // Reads slot1 to slot4 into response indexes 0 to 3, in that order, with one blocking request
  // pair per slot. An exception from any slot ends the sequence: slots already read keep their
  // result, and later slots are never read. The exception is only printed, so the caller always
  // gets a response back.
  public EXOlineDayPlanResponse synchronizeFromDevice(IEXOlineDevice device){
    EXOlineDayPlanResponse res  = new EXOlineDayPlanResponse();
    try {
      res.setSlot(0,getSlot1().synchronizeFromDevice(device));
      res.setSlot(1,getSlot2().synchronizeFromDevice(device));
      res.setSlot(2,getSlot3().synchronizeFromDevice(device));
      res.setSlot(3,getSlot4().synchronizeFromDevice(device));
    } catch (Exception x){
      System.out.println(x);
    }
    return res;
  }

  // Writes the local start and stop times of each slot, slot1 first. As with reading, a failing
  // slot stops the remaining slots from being written. The error is printed instead of thrown, so
  // the returned response is the only sign of how far the write got.
  public EXOlineDayPlanResponse synchronizeToDevice(IEXOlineDevice device){
    EXOlineDayPlanResponse res  = new EXOlineDayPlanResponse();
    try {
      res.setSlot(0,getSlot1().synchronizeToDevice(device));
      res.setSlot(1,getSlot2().synchronizeToDevice(device));
      res.setSlot(2,getSlot3().synchronizeToDevice(device));
      res.setSlot(3,getSlot4().synchronizeToDevice(device));
    } catch (Exception x){
      System.out.println(x);
    }
    return res;
  }
}
