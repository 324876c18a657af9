package com.galterel.EXOlineDriver.point.alarms;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A status value wrapping a nested BStatusBoolean. It is the type of the alarm point's Readings
 * property, and so of the point's output.
 */
@NiagaraType
@NiagaraProperty(
  name = "value",
  type = "BStatusBoolean",
  defaultValue = "new BStatusBoolean(false)"
)
public class BStatusAlarm
  extends BStatusValue
{
///////////////////////////////////////////////////////////////////////////
// Properties
///////////////////////////////////////////////////////////////////////////


  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "value"

  /**
   * Slot for the {@code value} property.
   * @see #getValue
   * @see #setValue
   */
  public static final Property value = newProperty(0, new BStatusBoolean(false), null);
  
  /**
   * Get the {@code value} property.
   * @see #value
   */
  public BStatusBoolean getValue() { return (BStatusBoolean)get(value); }
  
  /**
   * Set the {@code value} property.
   * @see #value
   */
  public void setValue(BStatusBoolean v) { set(value, v, null); }

  //endregion Property "value"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusAlarm.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

///////////////////////////////////////////////////////////////////////////
// Icon
///////////////////////////////////////////////////////////////////////////

  public BIcon getIcon() {
    BValue dynamic = get("icon");
    return dynamic instanceof BIcon ? (BIcon) dynamic : icon;
  }
  private static final BIcon icon = BIcon.std("alarm/alarmClass.png");
  
  public BStatusAlarm() {}
  
  public BStatusAlarm(boolean value) {
    // Sets the boolean inside the default nested value; the nested value's own status is left as
    // it is.
    getValue().setValue(value);
  }

  @Override
  public BValue getValueValue() { return getValue(); }
  
  @Override
  public Property getValueProperty() {
    return value;
  }

  public String valueToString(Context context) {
    // The given context is not passed on; the text comes from the nested value formatted with a
    // null context.
    return getValue().valueToString(null);
  }
  
  
}
