package com.galterel.EXOlineDriver.point.alarms;

import com.galterel.EXOlineDriver.specs.BEXOlineAlarmDelayType;
import com.galterel.EXOlineDriver.specs.BEXOlineAlarmDelayUnit;
import com.galterel.EXOlineDriver.specs.BEXOlineAlarmPriority;
import com.galterel.EXOlineDriver.specs.BEXOlineAlarmStatus;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.Facet;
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
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A control point for one controller alarm. It computes nothing itself: Readings is its output,
 * and every action is forwarded to the proxy extension, so the point only works under a
 * BEXOlineAlarmProxyExt.
 */
@NiagaraType
@NiagaraProperties({
  // Delay and DelayUnit are summary slots, all other properties read-only summary slots. The
  // generated newProperty calls below repeat these flags, defaults and ranges, so change the
  // annotation and the generated block together.
  @NiagaraProperty(
    name = "Input",
    type = "BStatusBoolean",
    defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
    flags = Flags.READONLY | Flags.SUMMARY
  ),
  @NiagaraProperty(
    name = "AlarmText",
    type = "BStatusString",
    defaultValue = "new BStatusString(\"Alarm\", BStatus.nullStatus)",
    flags = Flags.READONLY | Flags.SUMMARY
  ),
  @NiagaraProperty(
    name = "Priority",
    type = "BStatusEnum",
    defaultValue = "new BStatusEnum(BEXOlineAlarmPriority.Unknown, BStatus.nullStatus)",
    facets = {
      @Facet(
        name = "BFacets.RANGE",
        value = "BEnumRange.make(BEXOlineAlarmPriority.TYPE)"
      )
    },
    flags = Flags.READONLY | Flags.SUMMARY
  ),
  @NiagaraProperty(
    name = "DelayType",
    type = "BStatusEnum",
    defaultValue = "new BStatusEnum(BEXOlineAlarmDelayType.Unknown, BStatus.nullStatus)",
    facets = {
      @Facet(
        name = "BFacets.RANGE",
        value = "BEnumRange.make(BEXOlineAlarmDelayType.TYPE)"
      )
    },
    flags = Flags.READONLY | Flags.SUMMARY
  ),
  @NiagaraProperty(
    name = "Delay",
    type = "BStatusNumeric",
    defaultValue = "new BStatusNumeric(0, BStatus.nullStatus)",
    flags = Flags.SUMMARY
  ),
  @NiagaraProperty(
    name = "DelayUnit",
    type = "BStatusEnum",
    defaultValue = "new BStatusEnum(BEXOlineAlarmDelayUnit.Seconds, BStatus.nullStatus)",
    facets = {
      @Facet(
        name = "BFacets.RANGE",
        value = "BEnumRange.make(BEXOlineAlarmDelayUnit.TYPE)"
      )
    },
    flags = Flags.SUMMARY
  ),
    @NiagaraProperty(
    name = "AlarmStatus",
    type = "BStatusEnum",
    defaultValue = "new BStatusEnum(BEXOlineAlarmStatus.Unknown, BStatus.nullStatus)",
    facets = {
      @Facet(
        name = "BFacets.RANGE",
        value = "BEnumRange.make(BEXOlineAlarmStatus.TYPE)"
      )
    },
    flags = Flags.READONLY | Flags.SUMMARY
  ),
  @NiagaraProperty(
    name = "State",
    type = "BStatusBoolean",
    defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
    flags = Flags.READONLY | Flags.SUMMARY
  ),
  @NiagaraProperty(
    name = "Readings",
    type = "BStatusAlarm",
    defaultValue = "new BStatusAlarm()",
    flags = Flags.READONLY | Flags.SUMMARY
  )
})
@NiagaraActions({
  // Block and Unblock are declared side by side, but changed() lets only one of them show at a
  // time, based on AlarmStatus. SetDelay takes a whole number even though the Delay property holds
  // a numeric value.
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
public class BEXOlineAlarm 
  extends BControlPoint
{
///////////////////////////////////////////////////////////////////////////
// Properties
///////////////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "Input"

  /**
   * Slot for the {@code Input} property.
   * @see #getInput
   * @see #setInput
   */
  public static final Property Input = newProperty(Flags.READONLY | Flags.SUMMARY, new BStatusBoolean(false, BStatus.nullStatus), null);
  
  /**
   * Get the {@code Input} property.
   * @see #Input
   */
  public BStatusBoolean getInput() { return (BStatusBoolean)get(Input); }
  
  /**
   * Set the {@code Input} property.
   * @see #Input
   */
  public void setInput(BStatusBoolean v) { set(Input, v, null); }

  //endregion Property "Input"

  //region Property "AlarmText"

  /**
   * Slot for the {@code AlarmText} property.
   * @see #getAlarmText
   * @see #setAlarmText
   */
  public static final Property AlarmText = newProperty(Flags.READONLY | Flags.SUMMARY, new BStatusString("Alarm", BStatus.nullStatus), null);
  
  /**
   * Get the {@code AlarmText} property.
   * @see #AlarmText
   */
  public BStatusString getAlarmText() { return (BStatusString)get(AlarmText); }
  
  /**
   * Set the {@code AlarmText} property.
   * @see #AlarmText
   */
  public void setAlarmText(BStatusString v) { set(AlarmText, v, null); }

  //endregion Property "AlarmText"

  //region Property "Priority"

  /**
   * Slot for the {@code Priority} property.
   * @see #getPriority
   * @see #setPriority
   */
  public static final Property Priority = newProperty(Flags.READONLY | Flags.SUMMARY, new BStatusEnum(BEXOlineAlarmPriority.Unknown, BStatus.nullStatus), BFacets.make("range", BEnumRange.make(BEXOlineAlarmPriority.TYPE)));
  
  /**
   * Get the {@code Priority} property.
   * @see #Priority
   */
  public BStatusEnum getPriority() { return (BStatusEnum)get(Priority); }
  
  /**
   * Set the {@code Priority} property.
   * @see #Priority
   */
  public void setPriority(BStatusEnum v) { set(Priority, v, null); }

  //endregion Property "Priority"

  //region Property "DelayType"

  /**
   * Slot for the {@code DelayType} property.
   * @see #getDelayType
   * @see #setDelayType
   */
  public static final Property DelayType = newProperty(Flags.READONLY | Flags.SUMMARY, new BStatusEnum(BEXOlineAlarmDelayType.Unknown, BStatus.nullStatus), BFacets.make("range", BEnumRange.make(BEXOlineAlarmDelayType.TYPE)));
  
  /**
   * Get the {@code DelayType} property.
   * @see #DelayType
   */
  public BStatusEnum getDelayType() { return (BStatusEnum)get(DelayType); }
  
  /**
   * Set the {@code DelayType} property.
   * @see #DelayType
   */
  public void setDelayType(BStatusEnum v) { set(DelayType, v, null); }

  //endregion Property "DelayType"

  //region Property "Delay"

  /**
   * Slot for the {@code Delay} property.
   * @see #getDelay
   * @see #setDelay
   */
  public static final Property Delay = newProperty(Flags.SUMMARY, new BStatusNumeric(0, BStatus.nullStatus), null);
  
  /**
   * Get the {@code Delay} property.
   * @see #Delay
   */
  public BStatusNumeric getDelay() { return (BStatusNumeric)get(Delay); }
  
  /**
   * Set the {@code Delay} property.
   * @see #Delay
   */
  public void setDelay(BStatusNumeric v) { set(Delay, v, null); }

  //endregion Property "Delay"

  //region Property "DelayUnit"

  /**
   * Slot for the {@code DelayUnit} property.
   * @see #getDelayUnit
   * @see #setDelayUnit
   */
  public static final Property DelayUnit = newProperty(Flags.SUMMARY, new BStatusEnum(BEXOlineAlarmDelayUnit.Seconds, BStatus.nullStatus), BFacets.make("range", BEnumRange.make(BEXOlineAlarmDelayUnit.TYPE)));
  
  /**
   * Get the {@code DelayUnit} property.
   * @see #DelayUnit
   */
  public BStatusEnum getDelayUnit() { return (BStatusEnum)get(DelayUnit); }
  
  /**
   * Set the {@code DelayUnit} property.
   * @see #DelayUnit
   */
  public void setDelayUnit(BStatusEnum v) { set(DelayUnit, v, null); }

  //endregion Property "DelayUnit"
  
  //region Property "AlarmStatus"

  /**
   * Slot for the {@code AlarmStatus} property.
   * @see #getAlarmStatus
   * @see #setAlarmStatus
   */
  public static final Property AlarmStatus = newProperty(Flags.READONLY | Flags.SUMMARY, new BStatusEnum(BEXOlineAlarmStatus.Unknown, BStatus.nullStatus), BFacets.make("range", BEnumRange.make(BEXOlineAlarmStatus.TYPE)));
  
  /**
   * Get the {@code AlarmStatus} property.
   * @see #AlarmStatus
   */
  public BStatusEnum getAlarmStatus() { return (BStatusEnum)get(AlarmStatus); }
  
  /**
   * Set the {@code AlarmStatus} property.
   * @see #AlarmStatus
   */
  public void setAlarmStatus(BStatusEnum v) { set(AlarmStatus, v, null); }

  //endregion Property "AlarmStatus"

  //region Property "State"

  /**
   * Slot for the {@code State} property.
   * @see #getState
   * @see #setState
   */
  public static final Property State = newProperty(Flags.READONLY | Flags.SUMMARY, new BStatusBoolean(false, BStatus.nullStatus), null);
  
  /**
   * Get the {@code State} property.
   * @see #State
   */
  public BStatusBoolean getState() { return (BStatusBoolean)get(State); }
  
  /**
   * Set the {@code State} property.
   * @see #State
   */
  public void setState(BStatusBoolean v) { set(State, v, null); }

  //endregion Property "State"

  //region Property "Readings"

  /**
   * Slot for the {@code Readings} property.
   * @see #getReadings
   * @see #setReadings
   */
  public static final Property Readings = newProperty(Flags.READONLY | Flags.SUMMARY, new BStatusAlarm(), null);
  
  /**
   * Get the {@code Readings} property.
   * @see #Readings
   */
  public BStatusAlarm getReadings() { return (BStatusAlarm)get(Readings); }
  
  /**
   * Set the {@code Readings} property.
   * @see #Readings
   */
  public void setReadings(BStatusAlarm v) { set(Readings, v, null); }

  //endregion Property "Readings"

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

///////////////////////////////////////////////////////////////////////////
// Actions
///////////////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Action "Acknowledge"

  /**
   * Slot for the {@code Acknowledge} action.
   * @see #Acknowledge()
   */
  public static final Action Acknowledge = newAction(0, null);
  
  /**
   * Invoke the {@code Acknowledge} action.
   * @see #Acknowledge
   */
  public void Acknowledge() { invoke(Acknowledge, null, null); }

  //endregion Action "Acknowledge"

  //region Action "Block"

  /**
   * Slot for the {@code Block} action.
   * @see #Block()
   */
  public static final Action Block = newAction(0, null);
  
  /**
   * Invoke the {@code Block} action.
   * @see #Block
   */
  public void Block() { invoke(Block, null, null); }

  //endregion Action "Block"
  
  
  //region Action "Unblock"

  /**
   * Slot for the {@code Unblock} action.
   * @see #Unblock()
   */
  public static final Action Unblock = newAction(0, null);
  
  /**
   * Invoke the {@code Unblock} action.
   * @see #Unblock
   */
  public void Unblock() { invoke(Unblock, null, null); }

  //endregion Action "Unblock"

  //region Action "SetDelay"

  /**
   * Slot for the {@code SetDelay} action.
   * @see #SetDelay(BInteger parameter)
   */
  public static final Action SetDelay = newAction(0, BInteger.make(0), null);
  
  /**
   * Invoke the {@code SetDelay} action.
   * @see #SetDelay
   */
  public void SetDelay(BInteger parameter) { invoke(SetDelay, parameter, null); }

  //endregion Action "SetDelay"

  //region Action "SetDelayUnit"

  /**
   * Slot for the {@code SetDelayUnit} action.
   * @see #SetDelayUnit(BEXOlineAlarmDelayUnit parameter)
   */
  public static final Action SetDelayUnit = newAction(0, BEXOlineAlarmDelayUnit.Seconds, null);
  
  /**
   * Invoke the {@code SetDelayUnit} action.
   * @see #SetDelayUnit
   */
  public void SetDelayUnit(BEXOlineAlarmDelayUnit parameter) { invoke(SetDelayUnit, parameter, null); }

  //endregion Action "SetDelayUnit"
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

///////////////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  // Loaded once per class; getType must return this same object.
  public static final Type TYPE = Sys.loadType(BEXOlineAlarm.class);

///////////////////////////////////////////////////////////////////////////
// Execute action
///////////////////////////////////////////////////////////////////////////

@Override
public void onExecute(BStatusValue bStatusValue, Context context) { }

// Exposes the readings as the point's output value.
@Override
public BStatusValue getOutStatusValue() {
		return getReadings();
}

// Forwards to the proxy extension, which holds the link to the controller. The cast throws
// ClassCastException if the point carries another kind of proxy extension; the same holds for
// every action handler below.
public void doAcknowledge() {
   BEXOlineAlarmProxyExt pext = (BEXOlineAlarmProxyExt)this.getProxyExt();
   pext.doAcknowledge();
}

// Blocks this alarm through the proxy extension; the Block and Unblock flags change only when
// AlarmStatus is later updated.
public void doBlock() {
	BEXOlineAlarmProxyExt pext = (BEXOlineAlarmProxyExt)this.getProxyExt();
	pext.doBlock();
}

// Unblocks this alarm through the proxy extension, with the same cast rule as the other handlers.
public void doUnblock() {
	BEXOlineAlarmProxyExt pext = (BEXOlineAlarmProxyExt)this.getProxyExt();
	pext.doUnblock();
}

// The delay is passed on as given, with no range check here, and this method does not write it to
// the Delay property.
public void doSetDelay(BInteger delay) {
	BEXOlineAlarmProxyExt pext = (BEXOlineAlarmProxyExt)this.getProxyExt();
	pext.doSetDelay(delay);
}

// The unit is passed on unchanged; this method does not update the DelayUnit property.
public void doSetDelayUnit(BEXOlineAlarmDelayUnit unit) {
	BEXOlineAlarmProxyExt pext = (BEXOlineAlarmProxyExt)this.getProxyExt();
	pext.doSetDelayUnit(unit);
}

// Keeps the Block and Unblock actions in step with AlarmStatus. Flags change only when AlarmStatus
// changes, so until then both actions keep their declared flags of 0.
@Override
public void changed(Property property, Context context) {
	// The base point handles every property change first, before the AlarmStatus check.
	super.changed(property, context);
	if (property.equals(AlarmStatus)) {
		// Show either Block or Unblock depending on the alarm status ordinal
		if (getAlarmStatus().getValue().getOrdinal() == BEXOlineAlarmStatus.BLOCKED) {
			// Blocked hides Block and clears Unblock's flags; any other status swaps them, so
			// exactly one of the pair is hidden.
			setFlags(Block, Flags.HIDDEN);
			setFlags(Unblock, 0);
		} else {
			setFlags(Block, 0);
			setFlags(Unblock, Flags.HIDDEN);
			
		}
	}
}
////////////////////////////////////////////////////////////////
// Icon
////////////////////////////////////////////////////////////////

 private static final BIcon icon = BIcon.std("alarm.png");
 // A dynamic slot named "icon" holding a BIcon overrides the built-in alarm icon; any other value
 // in that slot is ignored.
 public BIcon getIcon() {
   BValue dynamic = get("icon");
   return dynamic instanceof BIcon ? (BIcon) dynamic : icon;
 }

}
