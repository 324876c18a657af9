package com.galterel.EXOlineDriver.point.timeChannels;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.galterel.EXOlineDriver.point.timeChannels.intantiatedSupport.BEXOlineDayPlanModel;
import com.galterel.EXOlineDriver.point.timeChannels.responseSupport.EXOlineDayPlanResponse;
import com.galterel.EXOlineDriver.specs.BEXOlineSynchronizationPolicy;
import com.galterel.EXOlineDriver.utils.BEXOlineWorker;

import javax.baja.control.BControlPoint;
import javax.baja.control.trigger.BManualTriggerMode;
import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BIcon;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;

/**
 * Time Channels for the EXOline protocol
 *
 */
@NiagaraType

//region Properties and Actions identifier

@NiagaraProperty(
        name = "debug",
        type = "BBoolean",
        defaultValue = "BBoolean.make(false)"
)
/*
 * Day plans
 * */
@NiagaraProperty(
        name = "mondayDayPlan",
        type = "BEXOlineDayPlanModel",
        defaultValue = "new BEXOlineDayPlanModel()",
        flags = Flags.READONLY
)
@NiagaraProperty(
        name = "tuesdayDayPlan",
        type = "BEXOlineDayPlanModel",
        defaultValue = "new BEXOlineDayPlanModel()",
        flags = Flags.READONLY
)
@NiagaraProperty(
        name = "wednesdayDayPlan",
        type = "BEXOlineDayPlanModel",
        defaultValue = "new BEXOlineDayPlanModel()",
        flags = Flags.READONLY
)
@NiagaraProperty(
        name = "thursdayDayPlan",
        type = "BEXOlineDayPlanModel",
        defaultValue = "new BEXOlineDayPlanModel()",
        flags = Flags.READONLY
)
@NiagaraProperty(
        name = "fridayDayPlan",
        type = "BEXOlineDayPlanModel",
        defaultValue = "new BEXOlineDayPlanModel()",
        flags = Flags.READONLY
)
@NiagaraProperty(
        name = "saturdayDayPlan",
        type = "BEXOlineDayPlanModel",
        defaultValue = "new BEXOlineDayPlanModel()",
        flags = Flags.READONLY
)
@NiagaraProperty(
        name = "sundayDayPlan",
        type = "BEXOlineDayPlanModel",
        defaultValue = "new BEXOlineDayPlanModel()",
        flags = Flags.READONLY
)
@NiagaraProperty(
        name = "holidayDayPlan",
        type = "BEXOlineDayPlanModel",
        defaultValue = "new BEXOlineDayPlanModel()",
        flags = Flags.READONLY
)
//Timestamps
@NiagaraProperty(
        name = "lastFailedSynchronization",
        type = "BAbsTime",
        defaultValue = "BAbsTime.NULL",
        flags = Flags.READONLY
)

@NiagaraProperty(
        name = "lastFailCause",
        type = "BString",
        defaultValue = "BString.DEFAULT",
        flags = Flags.READONLY
)

@NiagaraProperty(
        name = "lastSuccessfulSynchronization",
        type = "BAbsTime",
        defaultValue = "BAbsTime.NULL",
        flags = Flags.READONLY
)

@NiagaraProperty(
        name = "automaticSynchronizationPolicy",
        type = "BEXOlineSynchronizationPolicy",
        defaultValue = "BEXOlineSynchronizationPolicy.fromDevice"
)
@NiagaraProperty(
        name = "automaticSynchronizeTrigger",
        type = "BTimeTrigger",
        defaultValue = "new BTimeTrigger(BManualTriggerMode.make())"
)
@NiagaraProperty(
        name = "EXOlineWorker",
        type = "BEXOlineWorker",
        defaultValue = "new BEXOlineWorker()",
        flags = Flags.HIDDEN
)
@NiagaraProperty(
        name = "out",
        type = "BStatusBoolean",
        defaultValue = "new BStatusBoolean(true)",
        flags = Flags.READONLY | Flags.HIDDEN
)
@NiagaraActions
(
        {
                // ASYNC actions are not run in the caller's thread: invoke() routes them through
                // post(), which queues them on the worker. synchronizeFromPolicy is hidden because
                // the trigger link fires it.
                @NiagaraAction
                (name = "synchronizeFromPolicy",
                        flags = Flags.HIDDEN | Flags.ASYNC)
                ,
                @NiagaraAction
                        (
                                name = "synchronizeFromDevice",
                                flags = Flags.ASYNC
                        )
                ,
                @NiagaraAction
                        (
                                name = "synchronizeToDevice",
                                flags = Flags.ASYNC
                        )
        }
)

//endregion Properties and Actions identifier
public class BEXOlineTimeChannel extends BControlPoint
{
    private java.util.logging.Logger log = java.util.logging.Logger.getLogger(this.getClass().getName());

//region Properties
    //region Property "debug"

    public static final Property debug = newProperty(0, false, null);

    public boolean getDebug() {
        return getBoolean(debug);
    }

    /**
     * Setter for the {@code debug} property.
     *
     * @see #getDebug
     */
    public void setDebug(boolean v) {
        setBoolean(debug, v, null);
    }

    //endregion Property "debug"


    //region Property "mondayDayPlan"

    public static final Property mondayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanModel(), null);

    /**
     * The monday slot definition
     */
    public BEXOlineDayPlanModel getMondayDayPlan() {
        return (BEXOlineDayPlanModel) get(mondayDayPlan);
    }

    /**
     * Setter for the {@code mondayDayPlan} property.
     *
     * @see #getMondayDayPlan
     */
    public void setMondayDayPlan(BEXOlineDayPlanModel v) {
        set(mondayDayPlan, v, null);
    }


    //endregion Property "mondayDayPlan"
    //region Property "tuesdayDayPlan"

    public static final Property tuesdayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanModel(), null);

    /**
     * The tuesday slot definition
     */
    public BEXOlineDayPlanModel getTuesdayDayPlan() {
        return (BEXOlineDayPlanModel) get(tuesdayDayPlan);
    }

    /**
     * Setter for the {@code tuesdayDayPlan} property.
     *
     * @see #getTuesdayDayPlan
     */
    public void setTuesdayDayPlan(BEXOlineDayPlanModel v) {
        set(tuesdayDayPlan, v, null);
    }


    //endregion Property "tuesdayDayPlan"
    //region Property "wednesdayDayPlan"

    public static final Property wednesdayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanModel(), null);

    /**
     * The wednesday slot definition
     */
    public BEXOlineDayPlanModel getWednesdayDayPlan() {
        return (BEXOlineDayPlanModel) get(wednesdayDayPlan);
    }

    /**
     * Setter for the {@code wednesdayDayPlan} property.
     *
     * @see #getWednesdayDayPlan
     */
    public void setWednesdayDayPlan(BEXOlineDayPlanModel v) {
        set(wednesdayDayPlan, v, null);
    }


    //endregion Property "wednesdayDayPlan"
    //region Property "thursdayDayPlan"

    public static final Property thursdayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanModel(), null);

    /**
     * The thursday slot definition
     */
    public BEXOlineDayPlanModel getThursdayDayPlan() {
        return (BEXOlineDayPlanModel) get(thursdayDayPlan);
    }

    /**
     * Setter for the {@code thursdayDayPlan} property.
     *
     * @see #getThursdayDayPlan
     */
    public void setThursdayDayPlan(BEXOlineDayPlanModel v) {
        set(thursdayDayPlan, v, null);
    }


    //endregion Property "thursdayDayPlan"
    //region Property "fridayDayPlan"

    public static final Property fridayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanModel(), null);

    /**
     * The friday slot definition
     */
    public BEXOlineDayPlanModel getFridayDayPlan() {
        return (BEXOlineDayPlanModel) get(fridayDayPlan);
    }

    /**
     * Setter for the {@code fridayDayPlan} property.
     *
     * @see #getFridayDayPlan
     */
    public void setFridayDayPlan(BEXOlineDayPlanModel v) {
        set(fridayDayPlan, v, null);
    }


    //endregion Property "fridayDayPlan"
    //region Property "saturdayDayPlan"

    public static final Property saturdayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanModel(), null);

    /**
     * The saturday slot definition
     */
    public BEXOlineDayPlanModel getSaturdayDayPlan() {
        return (BEXOlineDayPlanModel) get(saturdayDayPlan);
    }

    /**
     * Setter for the {@code saturdayDayPlan} property.
     *
     * @see #getSaturdayDayPlan
     */
    public void setSaturdayDayPlan(BEXOlineDayPlanModel v) {
        set(saturdayDayPlan, v, null);
    }


    //endregion Property "saturdayDayPlan"
    //region Property "sundayDayPlan"

    public static final Property sundayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanModel(), null);

    /**
     * The sunday slot definition
     */
    public BEXOlineDayPlanModel getSundayDayPlan() {
        return (BEXOlineDayPlanModel) get(sundayDayPlan);
    }

    /**
     * Setter for the {@code sundayDayPlan} property.
     *
     * @see #getSundayDayPlan
     */
    public void setSundayDayPlan(BEXOlineDayPlanModel v) {
        set(sundayDayPlan, v, null);
    }


    //endregion Property "sundayDayPlan"
    //region Property "holidayDayPlan"

    public static final Property holidayDayPlan = newProperty(Flags.READONLY, new BEXOlineDayPlanModel(), null);

    /**
     * The holiday slot definition
     */
    public BEXOlineDayPlanModel getHolidayDayPlan() {
        return (BEXOlineDayPlanModel) get(holidayDayPlan);
    }

    /**
     * Setter for the {@code holidayDayPlan} property.
     *
     * @see #getHolidayDayPlan
     */
    public void setHolidayDayPlan(BEXOlineDayPlanModel v) {
        set(holidayDayPlan, v, null);
    }


    //endregion Property "holidayDayPlan"

    //region Property "lastFailedSynchronization"

    public static final Property lastFailedSynchronization = newProperty(Flags.READONLY, BAbsTime.NULL, null);

    /**
     * The last time synchronization failed.
     */
    public BAbsTime getLastFailedSynchronization() {
        return (BAbsTime) get(lastFailedSynchronization);
    }

    /**
     * Setter for the {@code lastFailedSynchronization} property.
     *
     * @see #getLastFailedSynchronization
     */
    public void setLastFailedSynchronization(BAbsTime v) {
        set(lastFailedSynchronization, v, null);
    }


    //endregion Property "lastFailedSynchronization"

    //region Property "lastFailCause"

    public static final Property lastFailCause = newProperty(Flags.READONLY, BString.DEFAULT, null);

    /**
     * The cause of the last synchronization fail.
     */
    public String getLastFailCause() {
        return getString(lastFailCause);
    }

    /**
     * Setter for the {@code lastFailCause} property.
     *
     * @see #getLastFailCause
     */
    public void setLastFailCause(String v) {
        setString(lastFailCause, v, null);
    }

    //endregion Property "lastFailCause"

    //region Property "lastSuccessfulSynchronization"

    public static final Property lastSuccessfulSynchronization = newProperty(Flags.READONLY, BAbsTime.NULL, null);

    /**
     * The last successful synchronization time.
     */
    public BAbsTime getLastSuccessfulSynchronization() {
        return (BAbsTime) get(lastSuccessfulSynchronization);
    }

    /**
     * Setter for the {@code lastSuccessfulSynchronization} property.
     *
     * @see #getLastSuccessfulSynchronization
     */
    public void setLastSuccessfulSynchronization(BAbsTime v) {
        set(lastSuccessfulSynchronization, v, null);
    }

    //endregion Property "lastSuccessfulSynchronization"

    //region Property "automaticSynchronizationPolicy"

    public static final Property automaticSynchronizationPolicy = newProperty(0, BEXOlineSynchronizationPolicy.fromDevice,
            null);

    /**
     * The policy to use when synchronizing this time channel
     */
    public BEXOlineSynchronizationPolicy getAutomaticSynchronizationPolicy() {
        return (BEXOlineSynchronizationPolicy) get(automaticSynchronizationPolicy);
    }

    /**
     * Setter for the {@code automaticSynchronizationPolicy} property.
     *
     * @see #getAutomaticSynchronizationPolicy
     */
    public void setAutomaticSynchronizationPolicy(BEXOlineSynchronizationPolicy v) {
        set(automaticSynchronizationPolicy, v, null);
    }

    //endregion Property "automaticSynchronizationPolicy"

    //region Property "automaticSynchronizeTrigger"

    public static final Property automaticSynchronizeTrigger = newProperty(0,
            new BTimeTrigger(BManualTriggerMode.make()), null);

    /**
     * the trigger executed when the plan must be synchronized according to the set policy
     */
    public BTimeTrigger getAutomaticSynchronizeTrigger() {
        return (BTimeTrigger) get(automaticSynchronizeTrigger);
    }

    /**
     * Setter for the {@code automaticSynchronizeTrigger} property.
     *
     * @see #getAutomaticSynchronizeTrigger
     */
    public void setAutomaticSynchronizeTrigger(BTimeTrigger v) {
        set(automaticSynchronizeTrigger, v, null);
    }

    //endregion Property "automaticSynchronizeTrigger"

    //region Property "EXOlineWorker"

    public static final Property EXOlineWorker = newProperty(Flags.HIDDEN, new BEXOlineWorker(), null);

    public BEXOlineWorker getEXOlineWorker() {
        return (BEXOlineWorker) get(EXOlineWorker);
    }

    /**
     * Setter for the {@code EXOlineWorker} property.
     *
     * @see #getEXOlineWorker
     */
    public void setEXOlineWorker(BEXOlineWorker v) {
        set(EXOlineWorker, v, null);
    }

    //endregion Property "EXOlineWorker"

    //region Property "out"

    public static final Property out = newProperty(Flags.READONLY | Flags.HIDDEN, new BStatusBoolean(true), null);

    public BStatusBoolean getOut() {
        return (BStatusBoolean) get(out);
    }

    /**
     * Setter for the {@code out} property.
     *
     * @see #getOut
     */
    public void setOut(BStatusBoolean v) {
        set(out, v, null);
    }

//endregion Property "out"

//endregion Properties

//region Actions

    //region Action "synchronizeFromPolicy"

    public static final Action synchronizeFromPolicy = newAction(Flags.HIDDEN | Flags.ASYNC, null);

    /**
     * Synchronize the slot definitions according to the defined policy.
     */
    public void synchronizeFromPolicy() {
        // Because the action is ASYNC, this only queues it through post() and returns before the
        // synchronization has run.
        invoke(synchronizeFromPolicy, null, null);
    }

    //endregion Action "synchronizeFromPolicy"

    //region Action "synchronizeFromDevice"

    public static final Action synchronizeFromDevice = newAction(Flags.ASYNC, null);

    /**
     * Synchronize the slot definitions model by reading from the device
     */
    public void synchronizeFromDevice() {
        invoke(synchronizeFromDevice, null, null);
    }

    //endregion Action "synchronizeFromDevice"

    //region Action "synchronizeToDevice"

    public static final Action synchronizeToDevice = newAction(Flags.ASYNC, null);

    /**
     * Synchronize the slot definitions to the device
     */
    public void synchronizeToDevice() {
        invoke(synchronizeToDevice, null, null);
    }

//endregion Action "synchronizeToDevice"

//endregion Actions

//region Type

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEXOlineTimeChannel.class);

//endregion Type

//region Custom
    @Override
    public void started() throws Exception {
        super.started();

        // The link is added under a fixed name only when it is absent, so a restart does not add a
        // second one. It is TRANSIENT, so it is not saved and is added again on each start. It
        // connects the trigger's fireTrigger to synchronizeFromPolicy.
        if (this.get("synchronizationLink") == null) {
            BLink l = makeLink(getAutomaticSynchronizeTrigger(), BTimeTrigger.fireTrigger, synchronizeFromPolicy, null);
            add("synchronizationLink", l, Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN);
        }

        // These slots come from BControlPoint and are hidden on a time channel.
        this.setFlags(facets, Flags.HIDDEN);
        this.setFlags(proxyExt, Flags.HIDDEN);
    }

    // Nothing is computed on execute.
    public void onExecute(BStatusValue bStatusValue, Context context) {
    }

    // Actions are queued on the worker only when this component and the worker are both running;
    // otherwise the invocation is dropped. Null is always returned, so callers get no future to
    // wait on.
    public IFuture post(Action action, BValue argument, Context cx) {
        BEXOlineWorker worker = this.getEXOlineWorker();
        worker.getWorker();
        if (this.isRunning() && worker.isRunning()) {
            worker.postAsync(new Invocation(this, action, argument, cx));
        }
        return null;
    }

    //endregion Custom
    /**
     * {@inheritDoc}
     */
    @Override
    public BStatusValue getOutStatusValue() {
        // The status output is the out property itself.
        return getOut();
    }

    @Override
    public void changed(Property property, Context context) {
        super.changed(property, context);

        // A debug change is passed to all eight day plans, holiday included.
        if(property.equals(debug))
        {
            setAllWeekDayDebug(getDebug());
        }
    }

    //region Synchronization
    private static final BIcon icon = BIcon.make(BIcon.std("schedule.png"),
            BIcon.std("badges/export.png"));

    @Override
    public BIcon getIcon(){ return icon; }

    private void setAutomaticSynchronizationLinks(BEXOlineSynchronizationPolicy p)
    {
        //clean all links
        if(getAutomaticSynchronizeTrigger().get("synchronizationLink") != null)
            getAutomaticSynchronizeTrigger().remove("synchronizationLink");

        switch (p.getOrdinal())
        {
            default:
                break;
        }
    }

    private void setAllWeekDayDebug(boolean debug)
    {
        // Runs over all eight entries in weekDay, so the holiday plan is included.
        for (int i = 0; i < weekDay.length; i++)
        {
            getWeekdaySlotByIndex(i).setDebug(debug);
        }
    }

    // Each entry must match a property name exactly, because getWeekdaySlotByIndex looks plans up
    // by name. The order is Monday through Sunday, then holiday. The response arrays below have
    // eight entries that follow this same order.
    private String[] weekDay = { "mondayDayPlan", "tuesdayDayPlan", "wednesdayDayPlan", "thursdayDayPlan", "fridayDayPlan", "saturdayDayPlan", "sundayDayPlan", "holidayDayPlan" };

    private BEXOlineDayPlanModel getWeekdaySlotByIndex(int index)
    {
        // The cast assumes every named property holds a BEXOlineDayPlanModel.
        return (BEXOlineDayPlanModel)get(weekDay[index]);
    }

    public void doSynchronizeFromDevice() {
        // This assumes the parent is a BEXOlineTimeChannelDeviceExt and that a grandparent exists;
        // otherwise the cast fails or the grandparent lookup throws.
        log.info("Synchronizing " + this.getParent().getParent().getDisplayName(null) + ":" + this.getDisplayName(null) + " from device..."); BEXOlineTimeChannelDeviceExt parent = (BEXOlineTimeChannelDeviceExt)this.getParent();
        IEXOlineDevice device = parent.getEXOlineDevice();

        //Initialize response.
        EXOlineDayPlanResponse[] responses = new EXOlineDayPlanResponse[]{
                new EXOlineDayPlanResponse(),
                new EXOlineDayPlanResponse(),
                new EXOlineDayPlanResponse(),
                new EXOlineDayPlanResponse(),
                new EXOlineDayPlanResponse(),
                new EXOlineDayPlanResponse(),
                new EXOlineDayPlanResponse(),
                new EXOlineDayPlanResponse()
        };

        //Make sure all responses are available and working.
        boolean valid = true;
        // Days are read in weekDay order, and reading stops at the first unsuccessful response.
        // Nothing is applied locally unless all eight succeed, so the local plans are either fully
        // replaced or left unchanged.
        for (int i = 0; i < weekDay.length; i++)
        {
            responses[i] = getWeekdaySlotByIndex(i).synchronizeFromDevice(device);
            if (!responses[i].isSuccess())
            {
                valid = false;
                break;
            }
        }

        // This timestamp is taken only after every day has been read.
        BAbsTime syncTime = BAbsTime.make();

        if(valid)
        {
            //UPDATE THE TIME SLOTS FOR EACH DAY
            updateLocalValues(responses);

            //update the last sync time
            setLastSuccessfulSynchronization(BAbsTime.make(syncTime.getMillis()));
            log.info("Synchronizing " + this.getParent().getParent().getDisplayName(null) + ":" + this.getDisplayName(null) + " from device successful!");
            // A successful synchronization records a success time and leaves the last failure time
            // and cause as they were.
            setOut(true, BStatus.ok, null);
        }
        else
        {
            log.info("Synchronizing " + this.getParent().getParent().getDisplayName(null) + ":" + this.getDisplayName(null) + " from device failed.");
            // A failure records the time and this message as the last fail cause; the last success
            // time is left unchanged.
            setOut(false, BStatus.fault, "Unable to get all synchronization messages from device.");
        }
    }

    // Each response must provide at least four slots (indexes 0 to 3). The array must have one
    // entry per weekDay name, in the same order. Slots beyond the fourth are ignored.
    public void updateLocalValues(EXOlineDayPlanResponse[] responses)
    {
        for (int i = 0; i < weekDay.length; i++)
        {
            BEXOlineDayPlanModel model = this.getWeekdaySlotByIndex(i);
            model.getSlot1().setStartTime(responses[i].getSlot(0).getStartTime());
            model.getSlot1().setStopTime(responses[i].getSlot(0).getStopTime());
            model.getSlot2().setStartTime(responses[i].getSlot(1).getStartTime());
            model.getSlot2().setStopTime(responses[i].getSlot(1).getStopTime());
            model.getSlot3().setStartTime(responses[i].getSlot(2).getStartTime());
            model.getSlot3().setStopTime(responses[i].getSlot(2).getStopTime());
            model.getSlot4().setStartTime(responses[i].getSlot(3).getStartTime());
            model.getSlot4().setStopTime(responses[i].getSlot(3).getStopTime());
        }
    }

    public void doSynchronizeFromPolicy() {
        // fromDevice, which is the default policy, reads from the device. toDevice writes to the
        // device. Any other ordinal does nothing.
        int policyOrdinal = getAutomaticSynchronizationPolicy().getOrdinal();
        switch (policyOrdinal) {
            case BEXOlineSynchronizationPolicy.FROM_DEVICE: {
                doSynchronizeFromDevice();
            }
            break;

            case BEXOlineSynchronizationPolicy.TO_DEVICE: {
                doSynchronizeToDevice();
            }
            break;

            default:
                break;
        }
    }

    /**
     * Writes the day plans to the device.
     */
    public void doSynchronizeToDevice() {
        log.info("Synchronizing " + this.getParent().getParent().getDisplayName(null) + ":" + this.getDisplayName(null) + " to device...");
        // Same precondition as the read: the parent must be a BEXOlineTimeChannelDeviceExt.
        BEXOlineTimeChannelDeviceExt parent = (BEXOlineTimeChannelDeviceExt) this.getParent();
        IEXOlineDevice device = parent.getEXOlineDevice();

        //Initialize response.
        EXOlineDayPlanResponse[] responses = new EXOlineDayPlanResponse[]{
                new EXOlineDayPlanResponse(),
                new EXOlineDayPlanResponse(),
                new EXOlineDayPlanResponse(),
                new EXOlineDayPlanResponse(),
                new EXOlineDayPlanResponse(),
                new EXOlineDayPlanResponse(),
                new EXOlineDayPlanResponse(),
                new EXOlineDayPlanResponse()
        };

        //Make sure all responses are available and working.
        boolean valid = true;
        // Days are written in weekDay order, and writing stops at the first failure. Days already
        // sent stay written on the device, and the days after the failure are not sent. For
        // example, if Wednesday fails, Monday and Tuesday are already on the device and Thursday
        // to holiday are not.
        for (int i = 0; i < weekDay.length; i++)
        {
            responses[i] = getWeekdaySlotByIndex(i).synchronizeToDevice(device);
            if (!responses[i].isSuccess())
            {
                valid = false;
                break;
            }
        }

        if (valid)
        {
            // This timestamp is taken only after all eight days were accepted.
            BAbsTime syncTime = BAbsTime.make();
            setLastSuccessfulSynchronization(BAbsTime.make(syncTime.getMillis()));
            log.info("Synchronizing " + this.getParent().getParent().getDisplayName(null) + ":" + this.getDisplayName(null) + " to device successful!");
            setOut(true, BStatus.ok, null);
        } else
        {
            log.info("Synchronizing " + this.getParent().getParent().getDisplayName(null) + ":" + this.getDisplayName(null) + " to device failed.");
            setOut(false, BStatus.fault, "Unable to send all synchronization messages to device.");
        }
    }

    //endregion Synchronization
    private void setOut(boolean value, BStatus status, String message)
    {
        // The out shows the outcome. On failure, the message becomes lastFailCause and may be
        // null; on success, the last success time is stamped with the current time.
        setOut(new BStatusBoolean(value, status));
        if(!value)
        {
            setLastFailedSynchronization(BAbsTime.make());
            setLastFailCause(message);
        }
        else
        {
            setLastSuccessfulSynchronization(BAbsTime.make());
        }
    }
}
