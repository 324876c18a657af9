/*
 * Defines a fixed Niagara enum of alarm delay units: Seconds, Minutes and Hours at ordinals 1, 2
 * and 3, with Seconds as the default. The private constructor limits instances to these three
 * singletons. make resolves an ordinal or a tag name through the range built from the annotation.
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
        @Range(value = "Seconds", ordinal = 1),
        @Range(value = "Minutes", ordinal = 2),
        @Range(value = "Hours", ordinal = 3)})
public final class BEXOlineAlarmDelayUnit extends BFrozenEnum {
    // region Enum definitions
    public static final int SECONDS = 1;
    public static final int MINUTES = 2;
    public static final int HOURS = 3;

    // No unit uses ordinal 0, so a zero has no matching member here.
    public static final BEXOlineAlarmDelayUnit Seconds = new BEXOlineAlarmDelayUnit(SECONDS);
    public static final BEXOlineAlarmDelayUnit Minutes = new BEXOlineAlarmDelayUnit(MINUTES);
    public static final BEXOlineAlarmDelayUnit Hours = new BEXOlineAlarmDelayUnit(HOURS);
    // endregion Enum definitions

    public static BEXOlineAlarmDelayUnit make(int ordinal) {
        // All members share one range, so any of them could serve for getRange; Seconds is used
        // here.
        return (BEXOlineAlarmDelayUnit) Seconds.getRange().get(ordinal, false);
    }

    public static BEXOlineAlarmDelayUnit make(String tag) {
        return (BEXOlineAlarmDelayUnit) Seconds.getRange().get(tag);
    }

    private BEXOlineAlarmDelayUnit(int ordinal) {
        super(ordinal);
    }

    public static final BEXOlineAlarmDelayUnit DEFAULT = Seconds;

    // region Type
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEXOlineAlarmDelayUnit.class);
    // endregion Type

}
