/*
 * Checks EXOline time channels: discovery of channel 2, its eight day plans of four slots mapped
 * onto BPac load 10 cells, and synchronization in both directions. Synchronization runs
 * asynchronously after an action is invoked or the trigger fires. The tests therefore wait until
 * the last successful or failed synchronization time changes before asserting. The startCell
 * helper gives the start cell of each slot, and the slot's stop time is 4 cells later. Failing
 * reads leave the times stored locally unchanged.
 */
package com.galterel.EXOlineDriver.point.timeChannels;

import com.galterel.EXOlineDriver.TestStation;
import com.galterel.EXOlineDriver.point.BEXOlinePointDiscoveryPreferences;
import com.galterel.EXOlineDriver.point.timeChannels.intantiatedSupport.BEXOlineDayPlanModel;
import com.galterel.EXOlineDriver.point.timeChannels.intantiatedSupport.BEXOlineTimeSlotModel;
import com.galterel.EXOlineDriver.specs.BEXOlineSynchronizationPolicy;
import com.tridium.ndriver.discover.BINDiscoveryObject;

import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Flags;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.exocontroller.ExoController;
import standin.exocontroller.ExoController.Kind;

import static org.junit.jupiter.api.Assertions.*;

class BEXOlineTimeChannelTest
{
    TestStation s;
    /**
     * JUnit makes a new instance for each test, so each test gets its own controller. A test can
     * replace it before addChannel2 builds the station on it.
     */
    ExoController c = new ExoController(1, 1);

    @AfterEach
    void close()
    {
        s.close();
    }

    /** Discovers the time channels of the test folder and adds channel 2. */
    BEXOlineTimeChannel addChannel2() throws Exception
    {
        s = new TestStation(c, false);
        BEXOlineTimeChannelDeviceExt ext = s.device.getExolineTimeChannels();
        BINDiscoveryObject[] found = TestStation.discoverCtrl1(ext);
        assertEquals(2, found.length);
        // Index 1 of the two discovered leaves is channel 2.
        return TestStation.add(ext, (BEXOlineTimeChannelLeaf) found[1], 0);
    }

    /** Channel 2's slot s (1 to 4) of day d (Monday 0 to Holiday 7) starts at this BPac cell. */
    static int startCell(int d, int s)
    {
        // Each day takes 32 cells starting at day 8 and each slot takes 8 cells: Monday slot 1 is
        // cell 256, Tuesday slot 2 is 296, Friday slot 1 is 384, and Holiday slot 4 is 504, with
        // its stop at 508.
        return 32 * (8 + d) + 8 * (s - 1);
    }

    static BEXOlineTimeSlotModel slot(BEXOlineTimeChannel channel, BEXOlineDayPlanModel day, int s)
    {
        return (BEXOlineTimeSlotModel) day.get("slot" + s);
    }

    void awaitSync(BEXOlineTimeChannel channel, BAbsTime before) throws InterruptedException
    {
        // Returns once a synchronization has completed after before was read, because the invoked
        // action finishes on another thread.
        TestStation.await(() -> !channel.getLastSuccessfulSynchronization().equals(before));
    }

    @Test
    void leafMakesEightDayPlansOfFourSlotsWithTheirVariables() throws Exception
    {
        BEXOlineTimeChannel channel = addChannel2();
        BEXOlineTimeSlotModel first = slot(channel, channel.getMondayDayPlan(), 1);
        // Monday slot 1's start variable is load 10, cell 256, and Holiday slot 4's stop variable
        // is cell 508.
        assertEquals(10, first.getStartVariable().getLoadNumber());
        assertEquals(startCell(0, 1), first.getStartVariable().getCellNumber());
        BEXOlineTimeSlotModel last = slot(channel, channel.getHolidayDayPlan(), 4);
        assertEquals(startCell(7, 4) + 4, last.getStopVariable().getCellNumber());

        // debug shows each slot's variables.
        assertEquals(Flags.READONLY | Flags.HIDDEN, first.getFlags(BEXOlineTimeSlotModel.startVariable));
        channel.setDebug(true);
        assertEquals(Flags.READONLY, first.getFlags(BEXOlineTimeSlotModel.startVariable));

        // A controller folder without TimeDp holds no time channels.
        BEXOlineTimeChannelDeviceExt ext = s.device.getExolineTimeChannels();
        BEXOlinePointDiscoveryPreferences prefs = (BEXOlinePointDiscoveryPreferences) ext.getDiscoveryPreferences();
        // The station's discovery now points at a folder without TimeDp, so discovery returns
        // nothing.
        prefs.setControllerDirectory(BOrd.make("file:^Plant-2 A"));
        assertEquals(0, TestStation.discover(ext, prefs).length);
    }

    @Test
    void synchronizeFromAndToTheDevice() throws Exception
    {
        // Each slot's start is d * 100 + k and its stop is that plus 0.5, so every one of the 64
        // values is distinct.
        for (int d = 0; d < 8; d++)
            for (int k = 1; k <= 4; k++)
            {
                c.put(Kind.BPac, 10, startCell(d, k), ExoController.value("Real", String.valueOf(d * 100 + k)));
                c.put(Kind.BPac, 10, startCell(d, k) + 4, ExoController.value("Real", String.valueOf(d * 100 + k + 0.5)));
            }
        BEXOlineTimeChannel channel = addChannel2();
        BAbsTime before = channel.getLastSuccessfulSynchronization();
        channel.invoke(BEXOlineTimeChannel.synchronizeFromDevice, null, null);
        awaitSync(channel, before);
        // Monday (d = 0) slot 3 starts at 3.0, and Holiday (d = 7) slot 4 stops at 704.5.
        assertEquals(3.0, slot(channel, channel.getMondayDayPlan(), 3).getStartTime());
        assertEquals(704.5, slot(channel, channel.getHolidayDayPlan(), 4).getStopTime());

        // The value written to the device at cell 296 is reset locally to 0 and then read back as
        // 8.25, which shows the round trip went through the controller.
        slot(channel, channel.getTuesdayDayPlan(), 2).setStartTime(8.25);
        before = channel.getLastSuccessfulSynchronization();
        channel.invoke(BEXOlineTimeChannel.synchronizeToDevice, null, null);
        awaitSync(channel, before);
        assertArrayEquals(ExoController.value("Real", "8.25"), c.get(Kind.BPac, 10, startCell(1, 2)));
        slot(channel, channel.getTuesdayDayPlan(), 2).setStartTime(0);
        before = channel.getLastSuccessfulSynchronization();
        channel.invoke(BEXOlineTimeChannel.synchronizeFromDevice, null, null);
        awaitSync(channel, before);
        assertEquals(8.25, slot(channel, channel.getTuesdayDayPlan(), 2).getStartTime());
    }

    @Test
    void theTriggerSynchronizesInThePolicysDirection() throws Exception
    {
        BEXOlineTimeChannel channel = addChannel2();
        BTimeTrigger trigger = channel.getAutomaticSynchronizeTrigger();

        // With the policy set to toDevice, firing the trigger writes Friday slot 1's stop of 17.5
        // to cell 388.
        channel.setAutomaticSynchronizationPolicy(BEXOlineSynchronizationPolicy.toDevice);
        slot(channel, channel.getFridayDayPlan(), 1).setStopTime(17.5);
        BAbsTime before = channel.getLastSuccessfulSynchronization();
        trigger.fire(BTimeTrigger.fireTrigger, null, null);
        awaitSync(channel, before);
        assertArrayEquals(ExoController.value("Real", "17.5"), c.get(Kind.BPac, 10, startCell(4, 1) + 4));

        // With the policy set to fromDevice, firing the trigger reads the 18 placed at cell 388
        // into the slot.
        channel.setAutomaticSynchronizationPolicy(BEXOlineSynchronizationPolicy.fromDevice);
        c.put(Kind.BPac, 10, startCell(4, 1) + 4, ExoController.value("Real", "18"));
        before = channel.getLastSuccessfulSynchronization();
        trigger.fire(BTimeTrigger.fireTrigger, null, null);
        awaitSync(channel, before);
        assertEquals(18.0, slot(channel, channel.getFridayDayPlan(), 1).getStopTime());
    }

    static void assertSynchronizeFromDeviceFails(BEXOlineTimeChannel channel) throws InterruptedException
    {
        // Waits for the failed-sync time to change, then checks the fail cause and that no
        // synchronization has ever succeeded on this station.
        BAbsTime before = channel.getLastFailedSynchronization();
        channel.invoke(BEXOlineTimeChannel.synchronizeFromDevice, null, null);
        TestStation.await(() -> !channel.getLastFailedSynchronization().equals(before));
        assertEquals("Unable to get all synchronization messages from device.", channel.getLastFailCause());
        assertTrue(channel.getLastSuccessfulSynchronization().isNull());
    }

    @Test
    void aDayThatFailsStopsTheSynchronization() throws Exception
    {
        BEXOlineTimeChannel channel = addChannel2();
        // With the controller closed, the read for the first day gets no answer and the whole
        // synchronization fails.
        c.close();
        assertSynchronizeFromDeviceFails(channel);
    }

    @Test
    void aLoadTheControllerHasNotFailsTheSynchronizationAndKeepsTheTimes(@TempDir Path dir) throws Exception
    {
        // The controller knows only load 1, so every read of load 10 is answered with an error.
        c = new ExoController(1, 1, Files.writeString(dir.resolve("values"), "load 1\n"));
        BEXOlineTimeChannel channel = addChannel2();
        slot(channel, channel.getMondayDayPlan(), 1).setStartTime(7);
        slot(channel, channel.getMondayDayPlan(), 1).setStopTime(16);
        // The failed read leaves Monday slot 1's local 7 and 16 unchanged.
        assertSynchronizeFromDeviceFails(channel);
        assertEquals(7.0, slot(channel, channel.getMondayDayPlan(), 1).getStartTime());
        assertEquals(16.0, slot(channel, channel.getMondayDayPlan(), 1).getStopTime());
    }
}
