/*
 * Frozen Niagara enum naming the kind of attribute file, with four fixed ordinals 0 to 3 and a
 * case-insensitive lookup from plain text.
 */
package com.galterel.EXOlineDriver.attributes;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum
(
    range = 
    {
     @Range (value = "Unknown", ordinal=0),
     @Range (value = "AlarmS", ordinal=1),
     @Range (value = "Logger", ordinal=2),
     @Range (value = "TimePro", ordinal=3)
    }
)

public final class BAttributeType extends BFrozenEnum
{

//region Constants

  public static final int UNKNOWN = 0;
  // These int values must match the @Range ordinals, since each instance below is built from them.
  public static final int ALARM_S = 1;
  public static final int LOGGER = 2;
  public static final int TIME_PRO = 3;

  public static final BAttributeType Unknown = new BAttributeType(UNKNOWN);
  public static final BAttributeType AlarmS = new BAttributeType(ALARM_S);
  public static final BAttributeType Logger = new BAttributeType(LOGGER);
  public static final BAttributeType TimePro = new BAttributeType(TIME_PRO);
  
//endregion Constants
  
//region Frozen Enum
  
  public static BAttributeType make(int ordinal) { return (BAttributeType)Unknown.getRange().get(ordinal, false); }
  
  // Looks up by exact tag such as "AlarmS", so case matters here, unlike in makeFromString.
  public static BAttributeType make(String tag) { return (BAttributeType)Unknown.getRange().get(tag); }
  
  private BAttributeType(int ordinal) { super(ordinal); }

  // Lower-cases the input before matching, so "TIMEPRO" yields TimePro (ordinal 3) and any
  // unrecognised text yields Unknown; a null argument fails with NullPointerException at
  // toLowerCase.
  public static BAttributeType makeFromString(String string)
  {
    switch (string.toLowerCase())
    {
      case "alarms":
      {
        return make("AlarmS");
      }
      case "logger":
      {
        return make("Logger");
      }
      case "timepro":
      {
        return make("TimePro");
      }
      default:
      {
        return make("Unknown");
      }
    }
  }
//endregion Frozen Enum
  
//region Type

  public static final BAttributeType DEFAULT = Unknown;
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAttributeType.class);
  
//endregion Type
  
}
