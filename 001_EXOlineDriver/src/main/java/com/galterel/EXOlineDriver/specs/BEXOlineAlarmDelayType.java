/*
 * Defines a fixed Niagara enum of five alarm delay modes, at ordinals 0 through 4, with None as
 * the default. Each int constant is paired with a singleton instance built from it. The two make
 * methods look instances up in the range built from the annotation, by ordinal or by tag name.
 */
package com.galterel.EXOlineDriver.specs;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(range = {
    @Range(value= "None", ordinal= 0),
    @Range(value= "Switch_On", ordinal= 1),
    @Range(value= "Switch_Off", ordinal= 2),
    @Range(value= "Switch_On_Off", ordinal= 3),
    @Range(value= "Unknown", ordinal= 4)})

public final class BEXOlineAlarmDelayType extends BFrozenEnum { 
    //region Enum definitions
    public static final int NONE = 0;
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 2;
    public static final int SWITCH_ON_OFF = 3;
    public static final int UNKNOWN = 4;
    
    // The private constructor makes these five the only instances. Each wraps the constant that
    // matches its annotation ordinal; for example, Switch_On_Off uses 3.
    public static final BEXOlineAlarmDelayType None = new BEXOlineAlarmDelayType(NONE);
    public static final BEXOlineAlarmDelayType Switch_On = new BEXOlineAlarmDelayType(SWITCH_ON);
    public static final BEXOlineAlarmDelayType Switch_Off = new BEXOlineAlarmDelayType(SWITCH_OFF);
    public static final BEXOlineAlarmDelayType Switch_On_Off = new BEXOlineAlarmDelayType(SWITCH_ON_OFF);
    public static final BEXOlineAlarmDelayType Unknown = new BEXOlineAlarmDelayType(UNKNOWN);
    //endregion Enum definitions

    public static BEXOlineAlarmDelayType make(int ordinal) { return (BEXOlineAlarmDelayType)None.getRange().get(ordinal, false); }
    // Lookup is by tag text such as "Switch_On", which must match the annotation value exactly,
    // underscore included.
    public static BEXOlineAlarmDelayType make(String tag) { return (BEXOlineAlarmDelayType)None.getRange().get(tag); }
    private BEXOlineAlarmDelayType(int ordinal) { super(ordinal); }

    public static final BEXOlineAlarmDelayType DEFAULT = None;

    //region Type
    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEXOlineAlarmDelayType.class);
    //endregion Type

}
