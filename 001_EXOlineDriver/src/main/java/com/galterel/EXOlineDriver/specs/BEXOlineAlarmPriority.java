/*
 * Defines a fixed Niagara enum of alarm priority classes. Ordinals run downward from ClassA at 3
 * to ClassC at 1, with Unknown at 0, so a larger ordinal means class A and a smaller one class C.
 * The default is ClassA, not Unknown. The two make methods resolve an ordinal or a tag name
 * through the range built from the annotation.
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
        @Range(value = "ClassA", ordinal = 3),
        @Range(value = "ClassB", ordinal = 2),
        @Range(value = "ClassC", ordinal = 1),
        @Range(value = "Unknown", ordinal = 0) })
public final class BEXOlineAlarmPriority extends BFrozenEnum {
    // region Enum definitions
    public static final int CLASS_A = 3;
    public static final int CLASS_B = 2;
    public static final int CLASS_C = 1;
    public static final int UNKNOWN = 0;

    public static final BEXOlineAlarmPriority ClassA = new BEXOlineAlarmPriority(CLASS_A);
    public static final BEXOlineAlarmPriority ClassB = new BEXOlineAlarmPriority(CLASS_B);
    public static final BEXOlineAlarmPriority ClassC = new BEXOlineAlarmPriority(CLASS_C);
    public static final BEXOlineAlarmPriority Unknown = new BEXOlineAlarmPriority(UNKNOWN);
    // endregion Enum definitions

    public static BEXOlineAlarmPriority make(int ordinal) {
        return (BEXOlineAlarmPriority) ClassA.getRange().get(ordinal, false);
    }

    public static BEXOlineAlarmPriority make(String tag) {
        return (BEXOlineAlarmPriority) ClassA.getRange().get(tag);
    }

    private BEXOlineAlarmPriority(int ordinal) {
        super(ordinal);
    }

    // Code that falls back to DEFAULT gets ClassA, ordinal 3, not Unknown at 0.
    public static final BEXOlineAlarmPriority DEFAULT = ClassA;

    // region Type
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEXOlineAlarmPriority.class);
    // endregion Type

}
