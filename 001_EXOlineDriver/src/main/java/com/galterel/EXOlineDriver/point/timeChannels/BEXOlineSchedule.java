package com.galterel.EXOlineDriver.point.timeChannels;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.schedule.BAbstractSchedule;
import javax.baja.schedule.BBooleanSchedule;
import javax.baja.schedule.BDailySchedule;
import javax.baja.schedule.BWeekSchedule;
import javax.baja.status.BStatus;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Boolean schedule whose week schedule is checked once it starts and again after each edit; a
 * failed check puts the schedule in fault.
 */
@NiagaraType

@NiagaraProperty(
        name="maximumTimeSlots",
        type="BInteger",
        defaultValue="BInteger.make(4)",
        flags = Flags.SUMMARY | Flags.READONLY
)

public class BEXOlineSchedule
        extends BBooleanSchedule
{


///////////////////////////////////////////////////////////////////////////
// Property "maximumTimeSlots"
///////////////////////////////////////////////////////////////////////////

    /**
     * The maximum amount of time slots.
     */
    public int getMaximumTimeSlots() { return getInt(maximumTimeSlots); }

    /** Setter for the {@code maximumTimeSlots} property.
     * @see #getMaximumTimeSlots
     */
    public void setMaximumTimeSlots(int v) { setInt(maximumTimeSlots, v, null); }

    //region Property "maximumTimeSlots" accessors

    public static final Property maximumTimeSlots = newProperty(Flags.SUMMARY | Flags.READONLY, BInteger.make(4).getInt(), null);

    //endregion Property "maximumTimeSlots" accessors

//region Type

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEXOlineSchedule.class);

//endregion Type

////////////////////////////////////////////////////////////////
// IO
////////////////////////////////////////////////////////////////

    private BWeekSchedule weekSchedule;

    @Override
    public void started() throws Exception
    {
        super.started();
        // If several week schedules are children, the last one found is kept; if there is none,
        // the field stays null.
        for (BAbstractSchedule s : getSchedule().getSchedules())
            if (s.getType() == BWeekSchedule.TYPE)
                weekSchedule = (BWeekSchedule)s;

        validate();
    }

    //internal validation is run when all children are started.
    @Override
    public void descendantsStarted() throws Exception
    {
        super.descendantsStarted();
        validate();
    }

    @Override
    public void changed(Property property, Context context)
    {
        // Changes made before the component is running are ignored entirely, superclass handling
        // included, so validation only runs once started() has looked up the week schedule.
        if (!isRunning())
            return;

        super.changed(property, context);

        // The schedule updates lastModified when it is edited, so this re-checks the week after
        // every edit.
        if(property.equals(lastModified))
            validate();
    }

////////////////////////////////////////////////////////////////
// Validation
////////////////////////////////////////////////////////////////

    private boolean validate()
    {
        System.out.println("Validating");
        // The && chain stops at the first failing day, so later days are not checked.
        boolean res = validate(weekSchedule.getMonday());
        res = res && validate(weekSchedule.getTuesday());
        res = res && validate(weekSchedule.getWednesday());
        res = res && validate(weekSchedule.getThursday());
        res = res && validate(weekSchedule.getFriday());
        res = res && validate(weekSchedule.getSaturday());
        res = res && validate(weekSchedule.getSunday());

        // A failing week moves an ok status to fault, and a valid one clears that fault again.
        if(!res && getStatus().isOk())
            setStatus(BStatus.fault);
        else if(res && getStatus().isFault())
            setStatus(BStatus.ok);

        return res;
    }

    private boolean validate(BDailySchedule dailySchedule)
    {
        // A day may hold at most maximumTimeSlots times, as a time channel's day plan has slots.
        return dailySchedule.getDay().getTimesInOrder().length <= getMaximumTimeSlots();
    }

}
