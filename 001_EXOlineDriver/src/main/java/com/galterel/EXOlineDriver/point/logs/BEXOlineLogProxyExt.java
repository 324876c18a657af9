/*
 * Serves one EXOline log as a read-only driver proxy. Once read-subscribed, it registers with the
 * network poll scheduler, and each doPoll reads the log's EO flags and then its logger flags from
 * the device into the parent log point. Poll outcomes are shown through a
 * "connected"/"disconnected" status string and the point's state text. Actions send one-off
 * requests to the device: write EO flags, read the current post, read the start date, read one
 * record value, and check for a running dump. Each action runs only while enabled and running and
 * returns null otherwise. Its outcome is routed to writeFail, pollError or pollOk, and it then
 * calls updateStatus.
 */
package com.galterel.EXOlineDriver.point.logs;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.galterel.EXOlineDriver.message.EXOlineAnswer;
import com.galterel.EXOlineDriver.networks.IEXOlineNetwork;
import com.galterel.EXOlineDriver.point.logs.dumping.BLogRecordRequestInfo;
import com.galterel.EXOlineDriver.point.variables.BEXOlinePointDeviceExt;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.EXOline;
import com.galterel.EXOlineDriver.specs.StaticVariableFactory;
import com.tridium.ndriver.point.BNProxyExt;
import com.tridium.ndriver.poll.BINPollable;
import com.tridium.ndriver.poll.BNPollScheduler;

import java.util.logging.Logger;

import javax.baja.driver.point.BReadWriteMode;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BInteger;
import javax.baja.sys.BMonth;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * Each action declared here gets an Action slot and an invoke wrapper below, and the framework
 * dispatches each invocation to the matching do method of this class.
 */
@NiagaraType
@NiagaraActions(
    {
        // The parameter is the new EO flags value and defaults to 1. The result is true or false
        // for the write, or null when the extension is disabled or not running.
        @NiagaraAction(
            name = "writeEoFlags",
            parameterType = "BInteger",
            defaultValue = "BInteger.make(1)",
            returnType = "BBoolean"
        ),
        @NiagaraAction(
            name = "requestCurrentPost",
            returnType = "BInteger"
        ),
        @NiagaraAction(
            name = "requestStartDate",
            returnType = "BAbsTime"
        ),
        @NiagaraAction(
            name = "requestValue",
            parameterType = "BLogRecordRequestInfo",
            defaultValue = "new BLogRecordRequestInfo()",
            returnType = "BDouble"
        ),
        @NiagaraAction(
            name = "dumpInProgress",
            parameterType = "BEXOlineVariable",
            defaultValue = "new BEXOlineVariable()",
            returnType = "BBoolean"
        )
    }
)
/*
 BEXOlineLogProxyExt
 This is a proxy point representing a EXOline log trend.
 */
public class BEXOlineLogProxyExt
        extends BNProxyExt
        implements BINPollable {
    final private Logger logger = Logger.getLogger(getClass().getName());

    /////////////////////////////////////////////////////////////////
    // Property "status"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
    
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Action "writeEoFlags"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    /**
     * Slot for the {@code writeEoFlags} action.
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogProxyExt#writeEoFlags(BInteger parameter)
     */
    public static final Action writeEoFlags = newAction(0, BInteger.make(1), null);
    
    /**
     * Invoke the {@code writeEoFlags} action.
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogProxyExt#writeEoFlags
     */
    public BBoolean writeEoFlags(BInteger parameter) { return (BBoolean)invoke(writeEoFlags, parameter, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Action "requestCurrentPost"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    /**
     * Slot for the {@code requestCurrentPost} action.
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogProxyExt#requestCurrentPost()
     */
    public static final Action requestCurrentPost = newAction(0, null);
    
    /**
     * Invoke the {@code requestCurrentPost} action.
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogProxyExt#requestCurrentPost
     */
    public BInteger requestCurrentPost() { return (BInteger)invoke(requestCurrentPost, null, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Action "requestStartDate"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    /**
     * Slot for the {@code requestStartDate} action.
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogProxyExt#requestStartDate()
     */
    public static final Action requestStartDate = newAction(0, null);
    
    /**
     * Invoke the {@code requestStartDate} action.
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogProxyExt#requestStartDate
     */
    public BAbsTime requestStartDate() { return (BAbsTime)invoke(requestStartDate, null, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Action "requestValue"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    /**
     * Slot for the {@code requestValue} action.
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogProxyExt#requestValue(BLogRecordRequestInfo parameter)
     */
    public static final Action requestValue = newAction(0, new BLogRecordRequestInfo(), null);
    
    /**
     * Invoke the {@code requestValue} action.
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogProxyExt#requestValue
     */
    public BDouble requestValue(BLogRecordRequestInfo parameter) { return (BDouble)invoke(requestValue, parameter, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Action "dumpInProgress"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    /**
     * Slot for the {@code dumpInProgress} action.
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogProxyExt#dumpInProgress(BEXOlineVariable parameter)
     */
    public static final Action dumpInProgress = newAction(0, new BEXOlineVariable(), null);
    
    /**
     * Invoke the {@code dumpInProgress} action.
     * @see com.galterel.EXOlineDriver.point.logs.BEXOlineLogProxyExt#dumpInProgress
     */
    public BBoolean dumpInProgress(BEXOlineVariable parameter) { return (BBoolean)invoke(dumpInProgress, parameter, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Type
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEXOlineLogProxyExt.class);
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Proxy Extension Methods
    /////////////////////////////////////////////////////////////////

    @Override
    public BReadWriteMode getMode() { return BReadWriteMode.readonly; }

    // Restricts this proxy to points under a BEXOlineLogDeviceExt.
    @Override
    public Type getDeviceExtType() { return BEXOlineLogDeviceExt.TYPE; }

    // Follows the owning device's poll frequency, so changing it on the device changes how often
    // doPoll runs for this log.
    @Override
    public BPollFrequency getPollFrequency() { return getEXOlineDevice().getPollFrequency(); }

    // Subscribing to the scheduler is what starts doPoll calls; readUnsubscribed must undo it.
    @Override
    public void readSubscribed(Context cx) {
        IEXOlineNetwork network = getEXOlineNetwork();
        BNPollScheduler scheduler = network.getPollScheduler();
        network.getMonitor();
        scheduler.subscribe(this);
    }

    /**Get the parent BIDriverNetwork.*/
    public final IEXOlineNetwork getEXOlineNetwork() { return (IEXOlineNetwork)getNetwork(); }
    /**Get the parent BIDriverDevice.*/
    public final IEXOlineDevice getEXOlineDevice() { return (IEXOlineDevice)getDevice(); }
    /**Get the parent device point portion.*/
    public final BEXOlinePointDeviceExt getEXOlinePointDeviceExt() { return (BEXOlinePointDeviceExt)getDeviceExt(); }
    
    // Removes this proxy from the same scheduler readSubscribed used, so polling stops while
    // nothing reads the point.
    @Override
    public void readUnsubscribed(Context cx) {
        getEXOlineNetwork().getPollScheduler().unsubscribe(this);
    }

    /**Perform polling of log.*/
    public void doPoll() {
        // Polling requires the proxy to be enabled and neither network nor device to be in fault;
        // otherwise the else branch throws to the scheduler and nothing is read.
        if (getEnabled() && !getNetwork().getStatus().isFault() && !getDevice().getStatus().isFault()) {
            // cp and log are the same parent cast twice: values are written into cp, while log
            // supplies the variable definitions and the name for messages.
            BEXOlineLog cp = (BEXOlineLog)getParentPoint();
            IEXOlineDevice device = getEXOlineDevice();
            BEXOlineLog log = (BEXOlineLog)getParent();
            boolean error = false;
            // First request: the EO flags variable defined on the log.
            EXOlineAnswer pollResponse = EXOline.poll(getEXOlineNetwork(), device, log.getEoFlags().getVariable());
            // A null answer means the device did not respond: the device is told of the failure,
            // and the point goes to "disconnected" with fault status and the message as state.
            if (pollResponse == null) {
                String err = "Unable to get response from polling [" + log.getLogName() + "].";
                EXOline.pollFail(device, this, err);
                pollDisconnected(err);
                error = true;
            } else if (pollResponse.hasError()) {
                error = true;
                pollError(pollResponse);
            } else {
                // The answer is decoded with the variable's own data type and truncated to int
                // before it is stored.
                cp.getEoFlags().setValue((int)pollResponse.getNumericResponse(log.getEoFlags().getVariable().getDataType()));
            }
            // The logger flags are read only if the first request got any answer, even an error
            // answer; after no answer at all this second request is skipped.
            if (pollResponse != null) {
                pollResponse = EXOline.poll(getEXOlineNetwork(), device, log.getLoggerFlags().getVariable());
                if (pollResponse == null) {
                    String err = "Unable to get response from polling [" + log.getLogName() + "].";
                    EXOline.pollFail(device, this, err);
                    pollDisconnected(err);
                    error = true;
                } else if (pollResponse.hasError()) {
                    error = true;
                    pollError(pollResponse);
                } else {
                    cp.getLoggerFlags().setValue((int)pollResponse.getNumericResponse(log.getLoggerFlags().getVariable().getDataType()));
                }
            }
            // pollOk runs only if both reads succeeded, so a fault status set by pollDisconnected
            // or pollError is not overwritten in the same cycle.
            if (!error) {
                pollOk();
            }
            // Runs on both success and failure so the point status reflects whatever readOk last
            // set.
            updateStatus();
        }
        else {
            // Thrown when the guard fails, so the poll cycle ends without touching the point's
            // state.
            throw new BajaRuntimeException("Network or device not running as expected.");
        }
    }
    
    /**Log polled OK.*/
    private void pollOk() {
        // Marks the read as connected with ok status, then refreshes the state text if needed.
        BEXOlineLog cp = (BEXOlineLog)getParentPoint();
        readOk(new BStatusString("connected", BStatus.ok));
        // The state text is replaced only when logger flags bit 2 is clear or the current state
        // holds an "Unable…" failure message. For example, after "Unable to get response from
        // polling [x]." a good poll rewrites the state to "Next dump scheduled for: <date>
        // <time>". While bit 2 is set and there is no failure message, the existing text is kept.
        if (!cp.getLoggerFlags().getBit2() || cp.getState().contains("Unable")) {
            BAbsTime nextTrigger = cp.getDumpTrigger().getNextTrigger();
            cp.setState("Next dump scheduled for: " + nextTrigger.toDateString(null) + "  " +
                        nextTrigger.toTimeString(null));
        }
    }
    
    /**Log not able to be polled.*/
    private void pollDisconnected(String error) {
        // The error text becomes the log's state so it is visible on the point, and the status
        // string reads "disconnected" with fault.
        BEXOlineLog cp = (BEXOlineLog)getParentPoint();
        cp.setState(error);
        readOk(new BStatusString("disconnected", BStatus.fault));
    }
    
    /**Log polled with error chanel variable.*/
    private void pollError(EXOlineAnswer answer) {
        BEXOlineLog cp = (BEXOlineLog)getParentPoint();
        // Builds the state text as "[variableName]: error" from the device's error answer; the
        // status stays "connected" because the device did answer.
        String error = "[" + answer.getVariableName() + "]: " + answer.getError();
        cp.setState(error);
        readOk(new BStatusString("connected", BStatus.fault));
    }
    
    /**Log written with error chanel variable.*/
    private void writeError(EXOlineAnswer answer) {
        BEXOlineLog cp = (BEXOlineLog)getParentPoint();
        String error = "[" + answer.getVariableName() + "]: " + answer.getError();
        cp.setState(error);
        readOk(new BStatusString("connected", BStatus.fault));
    }
    
    /**Writing is not supported.*/
    public boolean write(Context cx) {
        // Always returns false and sends nothing to the device, matching the readonly mode from
        // getMode.
        return false;
    }
    
    /**Check if this is a boolean class.*/
    public boolean isBoolean()
    {
        // The answer depends only on the class of the parent point's out status value; the next
        // three checks work the same way.
        return getParentPoint().getOutStatusValue() instanceof BStatusBoolean;
    }
    
    /**Check if this is a numeric class.*/
    public boolean isNumeric()
    {
        return getParentPoint().getOutStatusValue() instanceof BStatusNumeric;
    }
    
    /**Check if this is a string class.*/
    public boolean isString()
    {
        return getParentPoint().getOutStatusValue() instanceof BStatusString;
    }
    
    /**Check if this is an "enum" class.*/
    public boolean isEnum()
    {
        return getParentPoint().getOutStatusValue() instanceof BStatusEnum;
    }
    
    // Display names are looked up in this module's lexicon.
    private Lexicon lexicon = Lexicon.make(getType().getModule().getModuleName());
    
    @Override
    public String getDisplayName(Slot slot, Context cx) {
        // The key joins the type name, the slot name and "displayName" with dots; when the lexicon
        // has no entry, the framework's default name is used.
        String res = lexicon.get(getType().getTypeName() + "." + slot.getName() + ".displayName");
        if (res != null)
            return res;
        return super.getDisplayName(slot, cx);
    }

    /**Perform action of writing EO flags.  Writing EO flags
     * requires use of the right device and specified log.
     * @throws Exception.*/
    public BBoolean doWriteEoFlags(BInteger value) throws Exception {
        // When disabled or not running, the method returns null rather than false, so callers must
        // handle null.
        if (getEnabled() && isRunning()) {
            BEXOlineLog cp = (BEXOlineLog)getParentPoint();
            IEXOlineDevice device = getEXOlineDevice();
            BEXOlineLog log = (BEXOlineLog)getParent();
            boolean success = true;
            // Writes the int value to the EO flags variable; on success the value decoded from the
            // device's answer, not the requested one, is stored in the point.
            EXOlineAnswer response = EXOline.writeIndex(getEXOlineNetwork(),
                    device, log.getEoFlags().getVariable(), value.getInt());
            // No answer means the failure is reported to the device and false is returned; unlike
            // doPoll, the point is not switched to "disconnected".
            if (response == null) {
                EXOline.writeFail(device, this, "Unable to get response from writing [" + log.getLogName() + "] EO Flags");
                success = false;
            } else if (response.hasError()) {
                // An error answer sets fault status and state text through pollError and returns
                // false.
                pollError(response);
                success = false;
            } else {
                cp.getEoFlags().setValue((int)response.
                                              getNumericResponse(log.getEoFlags().getVariable().getDataType()));
                pollOk();
            }
            updateStatus();
            return BBoolean.make(success);
        }
        return null;
    }
    
    /**Perform action requesting current post.  This action
     * requires use of the right device and specified log.*/
    public BInteger doRequestCurrentPost() {
        if (getEnabled() && isRunning()) {
            IEXOlineDevice device = getEXOlineDevice();
            BEXOlineLog log = (BEXOlineLog)getParent();
            // Stays -1 when there is no answer or an error answer, so -1 marks a failed request.
            int res = -1;
            // The current post variable is built per log by StaticVariableFactory.
            EXOlineAnswer response = EXOline.poll(getEXOlineNetwork(), device, StaticVariableFactory.makeCurrentPost(log));
            if (response == null) {
                EXOline.writeFail(device, this, "Unable to get response from requesting [" + log.getLogName() + "] current post.");
            } else if (response.hasError()) {
                pollError(response);
            } else {
                // Decoded with the EO flags variable's data type, not a type of its own.
                res = (int)response.getNumericResponse(log.getEoFlags().getVariable().getDataType());
                pollOk();
            }
            updateStatus();
            return BInteger.make(res);
        }
        return null;
    }
    
    /**Perform action requesting start date.  This action
     * requires use of the right device and specified log.
     * @throws Exception.*/
    public BAbsTime doRequestStartDate() throws Exception {
        if (getEnabled() && isRunning()) {
            IEXOlineDevice device = getEXOlineDevice();
            BEXOlineLog log = (BEXOlineLog)getParent();
            // Stays null on no answer or error answer.
            BAbsTime res = null;
            EXOlineAnswer response = EXOline.poll(getEXOlineNetwork(), device, StaticVariableFactory.makeStartTime(log));
            if (response == null) {
                EXOline.writeFail(device, this, "Unable to get response from requesting [" + log.getLogName() + "] start time.");
            } else if (response.hasError()) {
                pollError(response);
            } else {
                // The start time comes back as raw bytes of a Real-typed value: month, day, hour
                // and minute in the first four.
                byte[] responseBytes = response.getByteArrayResponse(BEXOlineDataType.Real);
                // The month byte is read unsigned, and a value above 12 has 128 removed. For
                // example 0x83 gives 131, then 3.
                int month = responseBytes[0] & 0xFF;
                if (month > 12)
                    month -= 128;
                // Day, hour and minute are used as signed bytes without masking.
                int day = responseBytes[1];
                int hour = responseBytes[2];
                int minute = responseBytes[3];
                BAbsTime now = BAbsTime.now();
                // The answer carries no year, so the current year is assumed, or the previous one
                // if the month is later than the current month. For example, in March a month of
                // 11 gives November of last year.
                int year = now.getYear();
                if (month > now.getMonth().getMonthOfYear())
                    year--;
                // BMonth.make takes a zero-based month, hence month - 1.
                res = BAbsTime.make(year, BMonth.make(month - 1), day, hour, minute);
                pollOk();
            }
            updateStatus();
            return res;
        }
        return null;
    }
    
    /**Perform action requesting record value.  This action
     * requires use of the right device and specified log.*/
    public BDouble doRequestValue(BLogRecordRequestInfo info) {
        if (getEnabled() && isRunning()) {
            IEXOlineDevice device = getEXOlineDevice();
            BEXOlineLog log = (BEXOlineLog)getParent();
            // The used channel count of this proxy's log is passed with the requested log, record
            // number and channel to build the record variable.
            int usedChannels = log.getChannels().getUsedChannels();
            BDouble res = null;
            BEXOlineVariable variable = StaticVariableFactory.makeLogRecord(info.getExolineLog(),
                                                                            info.getRecordNumber(),
                                                                            info.getChannel(),
                                                                            usedChannels);
            EXOlineAnswer response = EXOline.poll(getEXOlineNetwork(), device, variable);
            if (response == null) {
                EXOline.writeFail(device, this, "Unable to get response from requesting [" + log.getLogName() +
                                                "] record [" + info.getRecordNumber() + "] channel [" +
                                                info.getChannel() + "].");
            } else if (response.hasError()) {
                pollError(response);
            } else {
                // Record values are always decoded as Real, whatever the channel's variable type;
                // null is returned on failure.
                res = BDouble.make(response.getNumericResponse(BEXOlineDataType.Real));
                pollOk();
            }
            updateStatus();
            return res;
        }
        return null;
    }
    
    /**Perform action to check if dump is in progress.*/
    public BBoolean doDumpInProgress(BEXOlineVariable loggerFlags) {
        if (getEnabled() && isRunning()) {
            IEXOlineDevice device = getEXOlineDevice();
            BEXOlineLog log = (BEXOlineLog)getParent();
            log.getChannels().getUsedChannels();
            BBoolean res = null;
            // Polls the variable passed in by the caller, not this log's own logger flags
            // variable.
            EXOlineAnswer response = EXOline.poll(getEXOlineNetwork(), device, loggerFlags);
            if (response == null) {
                EXOline.writeFail(device, this, "Unable to get response from requesting [" + log.getLogName() +
                                                "] dump state.");
            } else if (response.hasError()) {
                pollError(response);
            } else {
                // A temporary BLoggerFlags decodes the Index-typed answer so that bit 2 can be
                // returned as the result.
                BLoggerFlags flag = new BLoggerFlags();
                flag.setValue((int)response.getNumericResponse(BEXOlineDataType.Index));
                res = BBoolean.make(flag.getBit2());
                pollOk();
            }
            updateStatus();
            return res;
        }
        return null;
    }
}
