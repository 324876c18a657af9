package com.galterel.EXOlineDriver.point.logs.dumping;

import com.galterel.EXOlineDriver.point.logs.BEXOlineLog;
import com.galterel.EXOlineDriver.point.logs.BEXOlineLogHistoryExt;
import com.galterel.EXOlineDriver.point.logs.BEXOlineLogProxyExt;
import com.galterel.EXOlineDriver.point.logs.BLogChannel;
import com.galterel.EXOlineDriver.specs.BEXOlineLoggingFunctionType;
import com.galterel.EXOlineDriver.utils.SDByteWorker;

import java.util.Map;
import java.util.concurrent.TimeoutException;
import java.util.logging.Logger;

import javax.baja.job.BJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Steps run in a fixed order: leave any old dump, start a new one, wait for the dumping state,
 * count the records, read them, then tell the device the read is done. Records go into history
 * only after the device has been released.
 */
@NiagaraType
/*
 Job executed for dumping of eOperator BufferLogger.
 Dumps new records and if logger is in function mode Average it drops the last record
 as it is still incomplete.
 */
public class BLogDumpingJob extends BJob
{

/*-
 class BLogDumpingJob properties
-*/

////////////////////////////////////////////////////////////////
// BLogDumpingJob fields
////////////////////////////////////////////////////////////////

    private BEXOlineLog exolineLog = null;

    /*-
     class BLogDumpingJob constructor
    -*/

    public BLogDumpingJob()
    {
        exolineLog = null;
    }

    /*-
     class BLogDumpingJob constructor
    -*/

    public BLogDumpingJob(BEXOlineLog log)
    {
        exolineLog = log;
    }

    /*-
     class BLogDumpingJob methods
    -*/

    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BLogDumpingJob.class);

    /*-
     Dumping job main run.
    -*/

    private Logger logger = Logger.getLogger(BLogDumpingJob.class.getSimpleName());

    @Override
    public void doRun(Context cx) throws Exception
    {
        // The whole run is skipped unless the job is running.
        if (isRunning())
        {
            log("#####################################################################################");

            started();

            Dump dump = null;

            try
            {
                /* Checking if already dumping; if so, quit it first. */
                quitDumpingIfActive();

                /* Initialize the Dump process. */
                initDumping();

                /* Wait till dumping state is set. */
                waitForDumpState();

                /* Getting how many new records the device holds in the log. */
                int total = requestTotalNewRecords();

                /* Reading new records if there's any. */
                if (total > 0)
                {
                    /* Getting the data in form of records(datetime, ch0,ch1, ch2, ...), hold in memory. */
                    dump = getDump(total);
                }

                /* Telling the device that the dump process finished. */
                stopDumping();
            }
            catch (Exception x)
            {
                // Any failure in the device exchange makes the device quit dumping without
                // discarding its records. The job is then marked failed and the exception
                // rethrown; a failure of the quit itself is kept with it.
                try { quitDumping(); } catch (Exception q) { x.addSuppressed(q); }

                failed(x);

                log("#####################################################################################");

                throw x;
            }

            /* Saving retrieved information.. */
            if (dump != null)
            {
                /* Calculate the start time of each record from the EOLogger period. */
                dump.calculateStartTimes();
                /* Saving the log locally. */
                saveLocal(dump);
            }

            // Also reached when no records were new; nothing is saved then and the job still
            // succeeds.
            setProgress(100);

            log("Finished dumping [" + exolineLog.getLogName() + "] successfully!");

            success();

            // The state text shows the next trigger time taken from the log's dump trigger.
            BAbsTime nextTrigger = exolineLog.getDumpTrigger().getNextTrigger();
            exolineLog.setState("Next dump scheduled for: " + nextTrigger.toDateString(null) + "  " + nextTrigger.toTimeString(null));

            log("#####################################################################################");
        }
    }


    /*-
     Dumping job main stop.
    -*/

    @Override
    public void doCancel(Context context) throws Exception
    {
        /* Telling the device to quit dumping state. */
        quitDumping();
    }

    /**
     * Makes the device leave dumping state if it is already in it.
     *
     * @throws Exception
     */
    private void quitDumpingIfActive() throws Exception
    {
        /* Looking if device already in dumping... */
        exolineLog.setState("Checking if already in dumping state.");
        log("Checking if [" + exolineLog.getDeviceName() + "] is already in dumping state.");

        BEXOlineLogProxyExt pext = (BEXOlineLogProxyExt) exolineLog.getProxyExt();

        // A null reply means the dumping state could not be read.
        BBoolean dumpingInProgress = pext.doDumpInProgress(exolineLog.getLoggerFlags().getVariable());

        if (dumpingInProgress == null)
            throw new TimeoutException("Unable to retrieve [" + exolineLog.getDeviceName() + "] dumping state.");

        if (dumpingInProgress.getBoolean())
        {
            /* If in dumpingState.. quit it. */
            exolineLog.setState("Waiting to leave dumping state.");
            log("Waiting for [" + exolineLog.getDeviceName() + "] to leave dumping state.");

            quitDumping();
        }

        /* Wait until the device leaves dumping state. */
        int timeout = 0;
        while (dumpingInProgress != null && dumpingInProgress.getBoolean() && timeout < 100)
        {
            // Polls every 100 ms, at most 100 times, until the device reports it has left
            // dumping state.
            timeout++;
            Thread.sleep(100);
            dumpingInProgress = pext.doDumpInProgress(exolineLog.getLoggerFlags().getVariable());
        }
        if (dumpingInProgress == null || dumpingInProgress.getBoolean())
            throw new TimeoutException("[" + exolineLog.getDeviceName() + "] leaving dumping state time out.");
    }

    /**
     * Initializing dump process by setting the dump state.
     *
     * @throws Exception
     */
    private void initDumping() throws Exception
    {
        /* Setting Dumping State... */
        exolineLog.setState("Initializing dump.");

        // Used here only for the log message; getDump reads the count again for every record.
        int channels = exolineLog.getChannels().getUsedChannels();
        BEXOlineLogProxyExt pext = (BEXOlineLogProxyExt) exolineLog.getProxyExt();

        log("Initializing dump process for exoline [" + exolineLog.getLogName()
                + "] on [" + exolineLog.getDeviceName()
                + "]. Found [" + channels + "] channels for variables " + exolineLog.getLogVariables() + ".");

        // The bit string goes through the same conversion as in sendEOFlags.
        pext.doWriteEoFlags(BInteger.make(SDByteWorker.getNumericFromBits("00011")));
    }

    /**
     * Waiting for the dumping state.
     * Polls the device every 100ms, giving up after 100 attempts.
     *
     * @throws Exception Unreadable dumping state or dumping state timeout.
     */
    private void waitForDumpState() throws Exception
    {
        exolineLog.setState("Waiting for dump state.");

        int timeout = 0;

        log("Waiting for [" + exolineLog.getDeviceName() + "] to enter into dumping state.");

        BEXOlineLogProxyExt pext = (BEXOlineLogProxyExt) exolineLog.getProxyExt();

        BBoolean dumpingInProgress = pext.doDumpInProgress(exolineLog.getLoggerFlags().getVariable());

        if (dumpingInProgress == null)
            throw new TimeoutException("Unable to retrieve [" + exolineLog.getDeviceName() + "] dumping state.");

        // At most 100 polls 100 ms apart: about 10 s of sleep plus request time.
        while (!(dumpingInProgress.getBoolean()) && (timeout < 100))
        {
            timeout++;
            Thread.sleep(100);
            dumpingInProgress = pext.doDumpInProgress(exolineLog.getLoggerFlags().getVariable());
        }


        // Throws when the last reading, at the poll limit, is still not dumping.
        if (!(dumpingInProgress.getBoolean()))
            throw new TimeoutException("[" + exolineLog.getDeviceName() + "] dumping state time out.");

    }

    /**
     * Returns the amount of new records.
     *
     * @return int totaRecords - the amount of new records kept by device exoline log.
     */
    private int requestTotalNewRecords()
    {
        exolineLog.setState("Calculating amount of new records.");
        log("Requesting number of records stored on ["+exolineLog.getLogName()+"].");
        BEXOlineLogProxyExt pext = (BEXOlineLogProxyExt) exolineLog.getProxyExt();
        // The returned count decides whether records are read; 0 or less skips reading.
        BInteger quantity = pext.requestCurrentPost();
        int res = quantity.getInt();
        log("["+exolineLog.getDeviceName()+"] has ["+res+"] unsaved records in the log.");
        return res;
    }

    /**
     * Gets new records from electronic operator.
     * Requests the start date of the dump, which together with the period defined by the logger
     * is used to calculate the time that corresponds to each record.
     *
     * @param totalNewRecords the amount of new records stored on the logger.
     * @return Dump with recently retrieved records.
     * @throws Exception Request exceptions
     */
    private Dump getDump(int totalNewRecords) throws Exception
    {
        exolineLog.setState("Fetching new records.");
        Dump res = new Dump();

        /* Request the time where the dump starts.. */
        BAbsTime startTime = ((BEXOlineLogProxyExt) exolineLog.getProxyExt()).doRequestStartDate();
        // Start time and logger period are kept so that calculateStartTimes can give each record a
        // time after the device is released.
        res.setStartTime(startTime, exolineLog.getPeriod());

        // One request per record and channel, for channel indexes 0 to usedChannels-1: 10 records
        // of 3 channels take 30 requests. Progress is record*100/total, so 4 records report 0, 25,
        // 50 and 75; doRun sets 100.
        log("Retrieving records...");
        /* Creating an handler for record request. */
        BLogRecordRequestInfo recordInfo = new BLogRecordRequestInfo(exolineLog);

        /* Looping over each record.. */
        for (int record = 0; record < totalNewRecords; record++)
        {

            /* New dump record iteration. */
            BDumpRecord dumpRecord = new BDumpRecord(record);

            /* Setting the record to be retrieved on the request info.. */
            recordInfo.setRecordNumber(record);

            /* Iterating over the channels to be read.. */
            for (int channel = 0; channel < exolineLog.getChannels().getUsedChannels(); channel++)
            {
                /* Setting the channel which is going to be processed.. */
                recordInfo.setChannel(channel);

                /* Doing the request for channel value, on recordInfo.. */
                double value = ((BEXOlineLogProxyExt) exolineLog.getProxyExt()).requestValue(recordInfo).getDouble();

                /* Adding current record channel to local representation.. */
                dumpRecord.add(channel, value);

            }

            /* Adding recent readed record to dump object.. */
            res.add(dumpRecord);

            /* Processing progress.. */
            setProgress(record * 100 / totalNewRecords);

        }

        /* Some extra processing if dumping Average function... */
        if (exolineLog.getFunction() == BEXOlineLoggingFunctionType.Average)
            res.removeLast();

        // In Average mode the last record is dropped, so a single new record yields an empty dump.
        return res;

    }

    /**
     * Saving current dump log in the current EXOline log history device slot.
     *
     * @param dump Dump with recently retrieved records.
     * @throws Exception History exceptions
     */
    private void saveLocal(Dump dump) throws Exception
    {
        exolineLog.setState("Adding records to the history.");

        // Each channel index maps to slot "channel" plus the index, so index 2 goes to channel2's
        // history. NaN values are skipped.
        for (BDumpRecord record : dump.getRecords())
        {
            Map<Integer, Double> channelValues = record.getValues();

            for (Integer channel : channelValues.keySet())
            {
                BLogChannel channelObj = (BLogChannel) exolineLog.getChannels().get("channel" + channel);

                BEXOlineLogHistoryExt history = channelObj.getHistory();

                /* Do not add NaN values. */
                if (!Double.isNaN(channelValues.get(channel)))
                    history.addRecord(record.getTimeStamp(), new BStatusNumeric(channelValues.get(channel), BStatus.ok));
            }

        }

    }

    /**
     * Informs the device that the log has been read.
     *
     * @throws Exception UnreachableNetwork exceptions
     */
    private void stopDumping() throws Exception
    {
        exolineLog.setState("Terminating dumping.");
        log("Informing [" + exolineLog.getDeviceName() + "] that [" + exolineLog.getLogName() + "] has been read.");

        // Sent only after all records were read; "00001" marks the log as read.
        sendEOFlags("00001");
    }

    /**
     * Telling the device to quit reading its log. Previously stored records are not discarded.
     *
     * @throws Exception UnreachableNetwork exceptions
     */
    private void quitDumping() throws Exception
    {
        exolineLog.setState("Quitting dumping.");

        log("Informing [" + exolineLog.getDeviceName() + "] to quit reading [" + exolineLog.getLog() + "] without discarding records.");

        // Unlike stopDumping, this leaves the records in place. It also runs from doCancel and on
        // any failure.
        sendEOFlags("10011");
    }

    /**
     * Writes the given bits to the eoflags to drive the reader state machine.
     *
     * @param flags String with "00000" code style.
     * @throws Exception UnreachableNetwork exceptions
     */
    private void sendEOFlags(String flags) throws Exception
    {
        BEXOlineLogProxyExt pext = (BEXOlineLogProxyExt) exolineLog.getProxyExt();

        // The "00000"-style string becomes one integer through getNumericFromBits and is written
        // in a single write.
        pext.doWriteEoFlags(BInteger.make(SDByteWorker.getNumericFromBits(flags)));
    }

    private void log(String msg)
    {
        // Each message goes both to the job log and to the Java logger.
        log().message(msg);
        logger.info(msg);
    }
}
