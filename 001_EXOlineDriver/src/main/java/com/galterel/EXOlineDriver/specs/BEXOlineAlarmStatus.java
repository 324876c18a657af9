/*
 * Defines a fixed Niagara enum of alarm states with six members at ordinals 0, 1, 2, 3, 5 and 7;
 * Unknown is 0 and Normal is the default. The private constructor keeps those six singletons as
 * the only instances. make finds one of them by ordinal or by tag name through the range built
 * from the annotation.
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
        @Range(value = "Normal", ordinal = 1),
        @Range(value = "Blocked", ordinal = 2),
        @Range(value = "Acknowledged", ordinal = 3),
        @Range(value = "Returned", ordinal = 5),
        @Range(value = "Alarmed", ordinal = 7),
        @Range(value = "Unknown", ordinal = 0)})
public final class BEXOlineAlarmStatus extends BFrozenEnum {
    // region Enum definitions
    public static final int NORMAL = 1;
    public static final int BLOCKED = 2;
    public static final int ACKNOWLEDGED = 3;
    // Ordinals 4 and 6 are skipped, so no member exists for them. These constants must stay in
    // step with the annotation ranges above.
    public static final int RETURNED = 5;
    public static final int ALARMED = 7;
    public static final int UNKNOWN = 0;

    public static final BEXOlineAlarmStatus Normal = new BEXOlineAlarmStatus(NORMAL);
    public static final BEXOlineAlarmStatus Blocked = new BEXOlineAlarmStatus(BLOCKED);
    public static final BEXOlineAlarmStatus Acknowledged = new BEXOlineAlarmStatus(ACKNOWLEDGED);
    public static final BEXOlineAlarmStatus Returned = new BEXOlineAlarmStatus(RETURNED);
    public static final BEXOlineAlarmStatus Alarmed = new BEXOlineAlarmStatus(ALARMED);
    public static final BEXOlineAlarmStatus Unknown = new BEXOlineAlarmStatus(UNKNOWN);
    // endregion Enum definitions

    public static BEXOlineAlarmStatus make(int ordinal) {
        // The ordinal lookup goes through Normal's range, which holds all six members.
        return (BEXOlineAlarmStatus) Normal.getRange().get(ordinal, false);
    }

    public static BEXOlineAlarmStatus make(String tag) {
        return (BEXOlineAlarmStatus) Normal.getRange().get(tag);
    }

    private BEXOlineAlarmStatus(int ordinal) {
        super(ordinal);
    }

    // DEFAULT is Normal, ordinal 1, not Unknown at 0.
    public static final BEXOlineAlarmStatus DEFAULT = Normal;

    // region Type
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEXOlineAlarmStatus.class);
    // endregion Type

}
