package com.galterel.EXOlineDriver.point.logs;

import com.galterel.EXOlineDriver.point.logs.dumping.BDumpingWorker;
import com.galterel.EXOlineDriver.point.logs.dumping.BLogDumpingJob;
import com.galterel.EXOlineDriver.specs.BEXOlineLoggingFunctionType;
import com.galterel.EXOlineDriver.specs.BEXOlineLoggingPeriod;

import javax.baja.control.BControlPoint;
import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusString;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;
import javax.baja.util.Lexicon;

/**
 * Control point for one log of an EXOline controller. The read-only slots describe the log and are
 * filled in from outside this class. Dumping runs as a BLogDumpingJob started by the startDumping
 * action. dumpTrigger fires that action through a link made in started(). The default out status
 * comes from communicationStatus.
 */
@NiagaraType
@NiagaraProperties({
		// The description slots are read-only, and eoFlags and loggerFlags are read-only and
		// hidden. state and communicationStatus are read-only and summary, and worker is hidden.
		// Defaults of "unknown" and -1 mark values not yet filled in.
		@NiagaraProperty(name = "dumpTrigger", type = "BTimeTrigger", defaultValue = "new BTimeTrigger()"),
		@NiagaraProperty(name = "deviceName", type = "BString", defaultValue = "BString.make(\"unknown\")", flags = Flags.READONLY),
		@NiagaraProperty(name = "dpeFile", type = "BString", defaultValue = "BString.make(\"unknown\")", flags = Flags.READONLY),
		@NiagaraProperty(name = "loadNumber", type = "BInteger", defaultValue = "BInteger.make(-1)", flags = Flags.READONLY),
		@NiagaraProperty(name = "logName", type = "BString", defaultValue = "BString.make(\"unknown\")", flags = Flags.READONLY),
		@NiagaraProperty(name = "logVariables", type = "BString", defaultValue = "BString.make(\"unknown\")", flags = Flags.READONLY),
		@NiagaraProperty(name = "log", type = "BInteger", defaultValue = "BInteger.make(-1)", flags = Flags.READONLY),
		@NiagaraProperty(name = "function", type = "BEXOlineLoggingFunctionType", defaultValue = "BEXOlineLoggingFunctionType.Unknown", flags = Flags.READONLY),
		@NiagaraProperty(name = "period", type = "BEXOlineLoggingPeriod", defaultValue = "BEXOlineLoggingPeriod.Unknown", flags = Flags.READONLY),
		@NiagaraProperty(name = "eoFlags", type = "BEOFlags", defaultValue = "new BEOFlags()", flags = Flags.READONLY | Flags.HIDDEN),
		@NiagaraProperty(name = "loggerFlags", type = "BLoggerFlags", defaultValue = "new BLoggerFlags()", flags = Flags.READONLY | Flags.HIDDEN),
        @NiagaraProperty(name = "channels", type = "BLogChannels", defaultValue = "new BLogChannels()"),
		@NiagaraProperty(name = "state", type = "BString", defaultValue = "BString.make(\"\")", flags = Flags.READONLY | Flags.SUMMARY),
		@NiagaraProperty(name = "communicationStatus", type = "BStatusString", defaultValue = "new BStatusString(\"Not connected\", BStatus.nullStatus)", flags = Flags.READONLY | Flags.SUMMARY),
		@NiagaraProperty(name = "worker", type = "BDumpingWorker", defaultValue = "new BDumpingWorker()", flags = Flags.HIDDEN)
		})

@NiagaraAction(name = "startDumping", flags = Flags.ASYNC)

public class BEXOlineLog
        extends BControlPoint {

    //region Action "startDumping"

    /**
     * Slot for the {@code startDumping} action.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#startDumping()
     */
    public static final Action startDumping = newAction(Flags.ASYNC, null);

    /**
     * Invoke the {@code startDumping} action.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#startDumping
     */
    public void startDumping() {
        // startDumping is flagged async, so invoking it goes through post() below instead of
        // running doStartDumping on the caller's thread.
        invoke(startDumping, null, null);
    }

    //endregion Action "startDumping"

    //region dumpTrigger

    /**
     * Slot for the {@code dumpTrigger} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getDumpTrigger
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setDumpTrigger
     */
    public static final Property dumpTrigger = newProperty(0, new BTimeTrigger(), null);

    /**
     * Get the {@code dumpTrigger} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#dumpTrigger
     */
    public BTimeTrigger getDumpTrigger() {
        return (BTimeTrigger) get(dumpTrigger);
    }

    /**
     * Set the {@code dumpTrigger} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#dumpTrigger
     */
    public void setDumpTrigger(BTimeTrigger v) {
        set(dumpTrigger, v, null);
    }

    //endregion Property "dumpTrigger"

    //region "deviceName"

    /**
     * Slot for the {@code deviceName} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getDeviceName
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setDeviceName
     */
    public static final Property deviceName =
            newProperty(Flags.READONLY, BString.make("unknown"), null);

    /**
     * Get the {@code deviceName} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#deviceName
     */
    public String getDeviceName() {
        return getString(deviceName);
    }

    /**
     * Set the {@code deviceName} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#deviceName
     */
    public void setDeviceName(String v) {
        setString(deviceName, v, null);
    }

    //endregion Property "deviceName"

    //region DPE File Property

    /**
     * Slot for the {@code dpeFile} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getDpeFile
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setDpeFile
     */
    public static final Property dpeFile =
            newProperty(Flags.READONLY, BString.make("unknown"), null);

    /**
     * Get the {@code dpeFile} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#dpeFile
     */
    public String getDpeFile() {
        return getString(dpeFile);
    }

    /**
     * Set the {@code dpeFile} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#dpeFile
     */
    public void setDpeFile(String v) {
        setString(dpeFile, v, null);
    }

    //endregion Property "dpeFile"

    //region Load Number Property

    /**
     * Slot for the {@code loadNumber} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getLoadNumber
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setLoadNumber
     */
    public static final Property loadNumber =
            newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    /**
     * Get the {@code loadNumber} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#loadNumber
     */
    public int getLoadNumber() {
        return getInt(loadNumber);
    }

    /**
     * Set the {@code loadNumber} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#loadNumber
     */
    public void setLoadNumber(int v) {
        setInt(loadNumber, v, null);
    }

    //endregion Property "loadNumber"

    //region Log Name Property

    /**
     * Slot for the {@code logName} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getLogName
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setLogName
     */
    public static final Property logName =
            newProperty(Flags.READONLY, BString.make("unknown"), null);

    /**
     * Get the {@code logName} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#logName
     */
    public String getLogName() {
        return getString(logName);
    }

    /**
     * Set the {@code logName} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#logName
     */
    public void setLogName(String v) {
        setString(logName, v, null);
    }

    //endregion Property "logName"

    //region Log variables Property

    /**
     * Slot for the {@code logVariables} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getLogVariables
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setLogVariables
     */
    public static final Property logVariables =
            newProperty(Flags.READONLY, BString.make("unknown"), null);

    /**
     * Get the {@code logVariables} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#logVariables
     */
    public String getLogVariables() {
        return getString(logVariables);
    }

    /**
     * Set the {@code logVariables} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#logVariables
     */
    public void setLogVariables(String v) {
        setString(logVariables, v, null);
    }

    //endregion Property "logVariables"

    //region Log number Property

    /**
     * Slot for the {@code log} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getLog
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setLog
     */
    public static final Property log =
            newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

    /**
     * Get the {@code log} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#log
     */
    public int getLog() {
        return getInt(log);
    }

    /**
     * Set the {@code log} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#log
     */
    public void setLog(int v) {
        setInt(log, v, null);
    }

    //endregion Property "log"

    //region Function Property

    /**
     * Slot for the {@code function} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getFunction
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setFunction
     */
    public static final Property function =
            newProperty(Flags.READONLY, BEXOlineLoggingFunctionType.Unknown, null);

    /**
     * Get the {@code function} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#function
     */
    public BEXOlineLoggingFunctionType getFunction() {
        return (BEXOlineLoggingFunctionType) get(function);
    }

    /**
     * Set the {@code function} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#function
     */
    public void setFunction(BEXOlineLoggingFunctionType v) {
        set(function, v, null);
    }

    //endregion Property "function"

    //region Period Property

    /**
     * Slot for the {@code period} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getPeriod
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setPeriod
     */
    public static final Property period =
            newProperty(Flags.READONLY, BEXOlineLoggingPeriod.Unknown, null);

    /**
     * Get the {@code period} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#period
     */
    public BEXOlineLoggingPeriod getPeriod() {
        return (BEXOlineLoggingPeriod) get(period);
    }

    /**
     * Set the {@code period} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#period
     */
    public void setPeriod(BEXOlineLoggingPeriod v) {
        set(period, v, null);
    }

    //endregion Property "period"

    //region Eo Flags Property

    /**
     * Slot for the {@code eoFlags} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getEoFlags
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setEoFlags
     */
    public static final Property eoFlags =
            newProperty(Flags.READONLY | Flags.HIDDEN, new BEOFlags(), null);

    /**
     * Get the {@code eoFlags} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#eoFlags
     */
    public BEOFlags getEoFlags() {
        return (BEOFlags) get(eoFlags);
    }

    /**
     * Set the {@code eoFlags} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#eoFlags
     */
    public void setEoFlags(BEOFlags v) {
        set(eoFlags, v, null);
    }

    //endregion Property "eoFlags"

    //region Logger Flags Property

    /**
     * Slot for the {@code loggerFlags} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getLoggerFlags
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setLoggerFlags
     */
    public static final Property loggerFlags =
            newProperty(Flags.READONLY | Flags.HIDDEN, new BLoggerFlags(), null);

    /**
     * Get the {@code loggerFlags} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#loggerFlags
     */
    public BLoggerFlags getLoggerFlags() {
        return (BLoggerFlags) get(loggerFlags);
    }

    /**
     * Set the {@code loggerFlags} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#loggerFlags
     */
    public void setLoggerFlags(BLoggerFlags v) {
        set(loggerFlags, v, null);
    }

    //endregion Property "loggerFlags"

    //region Channels Property

    /**
     * Slot for the {@code channels} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getChannels
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setChannels
     */
    public static final Property channels =
            newProperty(0, new BLogChannels(), null);

    /**
     * Get the {@code channels} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#channels
     */
    public BLogChannels getChannels() {
        return (BLogChannels) get(channels);
    }

    /**
     * Set the {@code channels} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#channels
     */
    public void setChannels(BLogChannels v) {
        set(channels, v, null);
    }

    //endregion Property "channels"

    //region State Property

    /**
     * Slot for the {@code state} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getState
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setState
     */
    public static final Property state =
            newProperty(Flags.READONLY | Flags.SUMMARY, BString.make(""), null);

    /**
     * Get the {@code state} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#state
     */
    public String getState() {
        return getString(state);
    }

    /**
     * Set the {@code state} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#state
     */
    public void setState(String v) {
        setString(state, v, null);
    }

    //endregion Property "state"

    //region Property "communicationStatus"

    /**
     * Slot for the {@code communicationStatus} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getCommunicationStatus
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setCommunicationStatus
     */
    public static final Property communicationStatus =
            newProperty(Flags.READONLY | Flags.SUMMARY, new BStatusString("Not connected", BStatus.nullStatus), null);

    /**
     * Get the {@code communicationStatus} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#communicationStatus
     */
    public BStatusString getCommunicationStatus() {
        return (BStatusString) get(communicationStatus);
    }

    /**
     * Set the {@code communicationStatus} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#communicationStatus
     */
    public void setCommunicationStatus(BStatusString v) {
        set(communicationStatus, v, null);
    }

    //endregion Property "communicationStatus"

    //region Property "worker"
    /**
     * Slot for the {@code worker} property.
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#getWorker
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#setWorker
     */
    public static final Property worker = newProperty(Flags.HIDDEN,
            new BDumpingWorker(),
            null);
    /**
     * Get the {@code worker} property.
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#worker
     */
    public BDumpingWorker getWorker() { return (BDumpingWorker)get(worker); }
    /**
     * Set the {@code worker} property.
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLog#worker
     */
    public void setWorker(BDumpingWorker v) { set(worker, v, null); }
    //endregion Property "worker"

    //region Type

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEXOlineLog.class);
    //endregion Type

    /**
     * Get the default out status value to use when
     * none is set in either the constructor or deserialized
     * from a serialized form.
     */
    public BStatusValue getOutStatusValue() {
        // Used when no out value was set or loaded. A new log therefore takes communicationStatus
        // as its out, "Not connected" with null status by default.
        return getCommunicationStatus();
    }

    /**
     * Callback invoked when the out of this point is updated.
     *
     * @param out the new out that is either in the process
     *            of being set, or was previously set if the
     *            status has changed.
     * @param cx  the context under which to do things.
     */
    public void onExecute(BStatusValue out, Context cx) {
    }

    /**
     * Links the dump trigger to the startDumping action and hides
     * the facets and proxy extension.
     */
    @Override
    public void started() throws Exception {
        // The parent start runs first, so the point is started before the link and flag changes
        // are added.
        super.started();
        // fire startDumping whenever the dumpTrigger fires
        BLink l = makeLink(getDumpTrigger(), BTimeTrigger.fireTrigger, startDumping, null);
        // The link is not saved with the station, is made anew on every start, replacing the one
        // of an earlier start, and is not listed among the visible slots. A fire of dumpTrigger's
        // fireTrigger topic invokes startDumping.
        if (get("link") != null) remove("link");
        add("link", l, Flags.TRANSIENT | Flags.HIDDEN);
        // Hides the inherited facets and proxyExt slots; the slots themselves stay in place.
        setFlags(facets, Flags.HIDDEN);
        setFlags(proxyExt, Flags.HIDDEN);
    }

    private static final BIcon icon = BIcon.std("log.png");

    public BIcon getIcon() {
        // A dynamic slot named "icon" holding a BIcon overrides the standard log icon. Any other
        // value in that slot is ignored.
        BValue i = this.get("icon");
        return i instanceof BIcon ? (BIcon) i : icon;
    }

    /**
     * Display names are looked up in the module lexicon.
     */
    private Lexicon lexicon = Lexicon.make(this.getType().getModule().getModuleName());

    // Display names come from the module lexicon under "<type name>.<slot name>.displayName", e.g.
    // "EXOlineLog.deviceName.displayName". Without an entry the parent's name is used.
    @Override
    public String getDisplayName(Slot p, Context cx) {
        String res = lexicon.get(getType().getTypeName() + "." + p.getName() + ".displayName");
        if (res != null) return res;

        return super.getDisplayName(p, cx);
    }

    /**
     * Submits a BLogDumpingJob that does the actual dumping.
     */
    public void doStartDumping() {
        // Every call submits a new job bound to this log; the dump itself runs in the job, not in
        // this method.
        BLogDumpingJob job = new BLogDumpingJob(this);
        job.submit(null);

    }

    /**
     * Override post() to dispatch to the worker while running.
     */
    public IFuture post(Action action, BValue value, Context context) {
        // Actions are handed on only while the component is running. Before start or after stop
        // they are dropped without running.
        if (isRunning()) {
            // The invocation is queued on this log's worker, so the caller returns at once and the
            // action runs on the worker rather than the calling thread.
            getWorker().postAsync(new Invocation(this, action, value, context));
        }
        // Always null, so callers get no future to wait on or read a result from, whether or not
        // the action was queued.
        return null;
    }

    /**
     * Callback when property of this component is changed.
     */
    @Override
    public void changed(Property property, Context context) {
        super.changed(property, context);

        /* Do we have a new value for the trigger? */
        if (property.equals(dumpTrigger)) {
            // Runs when a change is reported for the dumpTrigger slot. state then shows the next
            // firing time as text, e.g. "Next dump scheduled for: <date>  <time>", with two spaces
            // before the time. The null context gives default date and time formatting.
            BAbsTime nextTrigger = getDumpTrigger().getNextTrigger();
            setState("Next dump scheduled for: " + nextTrigger.toDateString(null) + "  " + nextTrigger.toTimeString(null));
        }
    }

}
