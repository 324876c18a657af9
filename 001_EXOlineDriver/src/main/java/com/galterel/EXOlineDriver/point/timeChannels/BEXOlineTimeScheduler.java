package com.galterel.EXOlineDriver.point.timeChannels;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.schedule.BDailySchedule;
import javax.baja.schedule.BWeekSchedule;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BEXOlineTimeScheduler
        extends BWeekSchedule {
//region Type
    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEXOlineTimeScheduler.class);
//endregion Type

//region Life Cycle
    ///////////////////////////////////////////////////////////////
// Life Cycle
///////////////////////////////////////////////////////////////

    /**
     * Override to react to property changes
     * @param p Property
     * @param c Context
     */
    @Override
    public void changed(Property p, Context c)
    {
        super.changed(p, c);
        System.out.println("Changed property: " + p.getType());
        // A daily schedule holding more than four times is only reported on standard output. The
        // change itself is kept and not reverted.
        if (p.getType() == BDailySchedule.TYPE && ((BDailySchedule)get(p)).getDay().getTimesInOrder().length > 4)
            System.out.println("above limit");
    }
//endregion Life Cycle
}
