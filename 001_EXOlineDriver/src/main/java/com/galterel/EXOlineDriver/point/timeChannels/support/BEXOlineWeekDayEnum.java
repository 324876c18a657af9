/*
 * Defines the closed set of day kinds a day plan can belong to, namely the seven weekdays, a
 * holiday and an unknown marker, as a Niagara frozen enum. Each constant is a singleton built from
 * its int ordinal. Both make factories resolve values through the range that all constants share,
 * one by ordinal and one by tag.
 */
package com.galterel.EXOlineDriver.point.timeChannels.support;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The ordinals declared here must match the int constants below: Monday 0 through Sunday 6,
 * Holiday 7 and Unknown 8.
 */
@NiagaraType
@NiagaraEnum(range = { @Range(value = "Monday", ordinal = 0),
					   @Range(value = "Tuesday", ordinal = 1),
					   @Range(value = "Wednesday", ordinal = 2),
				       @Range(value = "Thursday", ordinal = 3),
					   @Range(value = "Friday", ordinal = 4),
					   @Range(value = "Saturday", ordinal = 5),
					   @Range(value = "Sunday", ordinal = 6), 
					   @Range(value = "Holiday", ordinal = 7),
					   @Range(value = "Unknown", ordinal = 8) })
public final class BEXOlineWeekDayEnum extends BFrozenEnum
{
  // These plain int ordinals can be used in switch statements, and each one equals the matching
  // @Range ordinal.
  public final static int MONDAY = 0;
  public final static int TUESDAY = 1;
  public final static int WEDNESDAY = 2;
  public final static int THURSDAY = 3;
  public final static int FRIDAY = 4;
  public final static int SATURDAY = 5;
  public final static int SUNDAY = 6;
  public final static int HOLIDAY = 7;
  public final static int UNKNOWN = 8;
  
  public static final BEXOlineWeekDayEnum Monday = new BEXOlineWeekDayEnum(MONDAY);
  public static final BEXOlineWeekDayEnum Tuesday = new BEXOlineWeekDayEnum(TUESDAY);
  public static final BEXOlineWeekDayEnum Wednesday = new BEXOlineWeekDayEnum(WEDNESDAY);
  public static final BEXOlineWeekDayEnum Thursday = new BEXOlineWeekDayEnum(THURSDAY);
  public static final BEXOlineWeekDayEnum Friday = new BEXOlineWeekDayEnum(FRIDAY);
  public static final BEXOlineWeekDayEnum Saturday = new BEXOlineWeekDayEnum(SATURDAY);
  public static final BEXOlineWeekDayEnum Sunday = new BEXOlineWeekDayEnum(SUNDAY);
  public static final BEXOlineWeekDayEnum Holiday = new BEXOlineWeekDayEnum(HOLIDAY);
  public static final BEXOlineWeekDayEnum Unknown = new BEXOlineWeekDayEnum(UNKNOWN);

  /**
   * Factory method using ordinal.
   */
  public static BEXOlineWeekDayEnum make(int ordinal)
  {
    // Resolves the ordinal through the range that all constants share, so make(5) returns the
    // Saturday singleton.
    return (BEXOlineWeekDayEnum)Monday.getRange().get(ordinal, false);
  }
    
  /**
   * Factory method using tag.
   */
  public static BEXOlineWeekDayEnum make(String tag)
  {
    // Lookup goes by the Range value names, so make("Holiday") returns the Holiday singleton.
    return (BEXOlineWeekDayEnum)Monday.getRange().get(tag);
  }

  // The constructor is private, so the nine static constants above are the only instances.
  private BEXOlineWeekDayEnum(int ordinal)
  {
    super(ordinal);
  }

  // The default is Monday, ordinal 0.
  public static final BEXOlineWeekDayEnum DEFAULT = Monday;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEXOlineWeekDayEnum.class);

}
