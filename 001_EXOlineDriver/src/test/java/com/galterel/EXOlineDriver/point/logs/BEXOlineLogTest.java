/*
 * Checks the EXOline log point: discovery of log 0, polling of its flag bytes, and the
 * BLogDumpingJob that moves logged records into each channel's history. The logger helper sets up
 * an ExoController whose logger rule makes writes to the EO flags at VPac 7/0 drive the Logger
 * flags at 7/1, and puts the record count and per-channel Real values in BPac load 8. The dump
 * tests run the job and check its final state, its failure message and the messages in its log.
 * For the Average function the last record is dropped. After each test the station is closed in
 * close.
 */
package com.galterel.EXOlineDriver.point.logs;

import com.galterel.EXOlineDriver.TestStation;
import com.galterel.EXOlineDriver.point.logs.dumping.BLogDumpingJob;
import com.galterel.EXOlineDriver.specs.BEXOlineLoggingFunctionType;
import com.tridium.ndriver.discover.BINDiscoveryObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.baja.history.BNumericTrendRecord;
import javax.baja.job.BJob;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BMonth;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.exocontroller.ExoController;
import standin.exocontroller.ExoController.Kind;

import static org.junit.jupiter.api.Assertions.*;

class BEXOlineLogTest
{
    /**
     * Set by addLog0, which every test calls, so that close can shut the station down.
     */
    TestStation s;

    @AfterEach
    void close()
    {
        s.close();
    }

    /** Discovers the logs of the test folder and adds log 0 (two channels, Average, 15 min). */
    BEXOlineLog addLog0(ExoController c) throws Exception
    {
        s = new TestStation(c, false);
        BEXOlineLogDeviceExt logs = s.device.getExolineLogs();
        BINDiscoveryObject[] found = TestStation.discoverCtrl1(logs);
        assertEquals(2, found.length);
        BEXOlineLogLeaf leaf = (BEXOlineLogLeaf) found[0];
        assertEquals(0, leaf.getLog());
        // The leaf reports load 8, the BPac load in which logger puts the record values.
        assertEquals(8, leaf.getLoadNumber());
        BEXOlineLog log = TestStation.add(logs, leaf, 0);
        assertEquals(2, log.getChannels().getUsedChannels());
        assertEquals("[Temp, Count]", log.getLogVariables());
        assertEquals(BEXOlineLoggingFunctionType.Average, log.getFunction());
        return log;
    }

    /** A logger for log 0: EO_Flags at VPac 7/0 drives the dumping bit of Logger_Flags at 7/1. */
    static ExoController logger(int records)
    {
        ExoController c = new ExoController(1, 1);
        // Writing EO_Flags at VPac 7/0 makes the controller update Logger_Flags at VPac 7/1, which
        // is what lets the dumping bit ever appear.
        c.addLogger(Kind.VPac, 7, 0, Kind.VPac, 7, 1);
        // The record count sits at VPac 7/40 as an Integer.
        c.put(Kind.VPac, 7, 40, ExoController.value("Integer", String.valueOf(records)));
        c.put(Kind.BPac, 8, 10, new byte[]{5, 10, 8, 0});
        // Record r, channel ch is stored at BPac 8 cell 1 + (r + 2) * 9 + 4 * ch with value 10 * r
        // + ch. For example, r = 1, ch = 1 gives cell 32 with value 11.
        for (int r = 0; r < records; r++)
            for (int ch = 0; ch < 2; ch++)
                c.put(Kind.BPac, 8, 1 + (r + 2) * 9 + 4 * ch, ExoController.value("Real", String.valueOf(10 * r + ch)));
        return c;
    }

    static List<BNumericTrendRecord> history(BEXOlineLog log, int channel)
    {
        return ((BLogChannel) log.getChannels().get("channel" + channel)).getHistory().getRecords();
    }

    @Test
    void startDumpingAppendsTheRecordsToEachChannelsHistory() throws Exception
    {
        BEXOlineLog log = addLog0(logger(3));
        assertTrue(new BEXOlineLogFolder().isParentLegal(s.device.getExolineLogs()));
        // Stopped and started again, as when it is moved, the log starts as it did at first.
        log.lifecycleStop();
        assertDoesNotThrow(log::started);
        log.lifecycleStart();
        log.invoke(BEXOlineLog.startDumping, null, null);
        // Three records with Average keep two per channel, so the test waits until channel 1 holds
        // two entries.
        TestStation.await(() -> history(log, 1).size() == 2);
        // Average drops the last record; the others are a period apart from the start time.
        BAbsTime start = BAbsTime.make(2026, BMonth.make(4), 10, 8, 0);
        // Record 0 of channel 0 has the start time and value 10 * 0 + 0 = 0. Record 1 of channel 1
        // is 15 minutes later and has value 10 * 1 + 1 = 11.
        assertEquals(start, history(log, 0).get(0).getTimestamp());
        assertEquals(0.0, history(log, 0).get(0).getValue());
        assertEquals(start.add(javax.baja.sys.BRelTime.makeMinutes(15)), history(log, 1).get(1).getTimestamp());
        assertEquals(11.0, history(log, 1).get(1).getValue());
    }

    @Test
    void pollReadsTheFlagsAndShowsConnectedOrDisconnected() throws Exception
    {
        ExoController c = new ExoController(1, 1);
        // EO flags 3 sets bits 0 and 1, and Logger flags 4 sets bit 2, which the assertions below
        // read back.
        c.put(Kind.VPac, 7, 0, new byte[]{3});
        c.put(Kind.VPac, 7, 1, new byte[]{4});
        BEXOlineLog log = addLog0(c);
        BEXOlineLogProxyExt ext = (BEXOlineLogProxyExt) log.getProxyExt();
        ext.doPoll();
        assertTrue(log.getEoFlags().getBit0() && log.getEoFlags().getBit1() && !log.getEoFlags().getBit2());
        assertTrue(log.getLoggerFlags().getBit2());
        assertEquals("connected", log.getCommunicationStatus().getValue());
        assertEquals(BStatus.ok, log.getCommunicationStatus().getStatus());

        c.close();
        // With the controller closed, the poll shows "disconnected" with fault status.
        ext.doPoll();
        assertEquals("disconnected", log.getCommunicationStatus().getValue());
        assertEquals(BStatus.fault, log.getCommunicationStatus().getStatus());
    }

    @Test
    void aDumpInProgressIsQuitFirstAndCancelSendsTheQuitFlags() throws Exception
    {
        ExoController c = logger(2);
        // Logger flags 4 are preset, so the dumping bit is already on when the job starts, and the
        // job must first make the controller leave that state.
        c.put(Kind.VPac, 7, 1, new byte[]{4});
        BEXOlineLog log = addLog0(c);
        BLogDumpingJob job = new BLogDumpingJob(log);
        job.submit(null);
        assertTrue(job.join(20000));
        assertEquals(BJob.SUCCESS, job.getJobState());
        // Two records with Average leave one in channel 0's history.
        assertEquals(1, history(log, 0).size());
        assertTrue(job.log().getMessages().stream().anyMatch(m -> m.contains("to leave dumping state")));

        job.cancel();
        // Cancelling after the job has finished still writes the quit flags, leaving 19 in VPac
        // 7/0.
        assertArrayEquals(new byte[]{19}, c.get(Kind.VPac, 7, 0));
    }

    @Test
    void dumpFailsWithNoAnswerWithAnErrorAndWhenDumpingNeverStarts() throws Exception
    {
        ExoController c = new ExoController(1, 1);
        BEXOlineLog log = addLog0(c);
        // No logger rule: the dumping bit never comes.
        BLogDumpingJob job = new BLogDumpingJob(log);
        job.submit(null);
        // The longer join allows for the job to wait out its whole dumping-state timeout before it
        // fails.
        assertTrue(job.join(30000));
        assertEquals(BJob.FAILED, job.getJobState());
        assertEquals("[Ctrl1] dumping state time out.", job.getFailure().getMessage());

        // The Logger's load is unknown to the controller: the flags read answers an error.
        c.close();
        Path values = Files.createTempFile("values", ".txt");
        // Only load 8 exists, so reading the logger flags in load 7 is answered with an error.
        Files.writeString(values, "load 8\n");
        try (ExoController noLog = new ExoController(1, 1, values))
        {
            com.galterel.EXOlineDriver.specs.EXOline.PORT = noLog.startTcp(0);
            job = new BLogDumpingJob(log);
            job.submit(null);
            assertTrue(job.join(20000));
            assertEquals(BJob.FAILED, job.getJobState());
            assertEquals("Unable to retrieve [Ctrl1] dumping state.", job.getFailure().getMessage());
            // The log's state ends with the controller's error text after the bracketed prefix.
            assertTrue(log.getState().endsWith("]: Illegal load number"), log.getState());
        }

        // After the try block closes noLog, no controller answers, and the job fails with the same
        // message and puts the proxy extension in fault.
        job = new BLogDumpingJob(log);
        job.submit(null);
        assertTrue(job.join(20000));
        assertEquals(BJob.FAILED, job.getJobState());
        assertEquals("Unable to retrieve [Ctrl1] dumping state.", job.getFailure().getMessage());
        assertEquals(BStatus.fault, ((BEXOlineLogProxyExt) log.getProxyExt()).getStatus());
    }
}
