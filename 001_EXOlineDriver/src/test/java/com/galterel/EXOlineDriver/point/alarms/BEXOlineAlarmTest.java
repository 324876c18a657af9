/*
 * Checks the EXOline alarm point: discovery of the controller folder's alarms, a poll that copies
 * each alarm part from controller cells onto the BEXOlineAlarm, and actions that write back. The
 * addHighTemp helper enables a station, discovers the two alarms and adds HighTemp, whose proxy
 * extension polls alarm index 1 and acknowledges through load 6. The seed helper places each part
 * at its own cell, and the tests change one controller input at a time to check the priority and
 * delay-type bits, the Block/Unblock flags and the fault text that names the parts that failed.
 * After each test the station is closed in close.
 */
package com.galterel.EXOlineDriver.point.alarms;

import com.galterel.EXOlineDriver.TestStation;
import com.galterel.EXOlineDriver.specs.BEXOlineAlarmDelayUnit;
import com.tridium.ndriver.discover.BINDiscoveryObject;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.status.BStatus;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.exocontroller.ExoController;
import standin.exocontroller.ExoController.Kind;

import static org.junit.jupiter.api.Assertions.*;

class BEXOlineAlarmTest
{
    /**
     * Set by addHighTemp, which every test calls before anything else, so that close can shut the
     * station down.
     */
    TestStation s;

    @AfterEach
    void close()
    {
        s.close();
    }

    /** Discovers the alarms of the test folder and adds HighTemp, alarm 1. */
    BEXOlineAlarm addHighTemp(ExoController controller) throws Exception
    {
        s = new TestStation(controller).enable();
        BEXOlineAlarmDeviceExt alarms = s.device.getExolineAlarms();
        BINDiscoveryObject[] found = TestStation.discoverCtrl1(alarms);
        assertEquals(2, found.length);
        // The discovery order puts HighTemp first, and the add uses index 0 of that leaf.
        BEXOlineAlarmLeaf leaf = (BEXOlineAlarmLeaf) found[0];
        assertEquals("HighTemp", leaf.getDiscoveryName());
        BEXOlineAlarm alarm = TestStation.add(alarms, leaf, 0);
        BEXOlineAlarmProxyExt ext = (BEXOlineAlarmProxyExt) alarm.getProxyExt();
        assertEquals(1, ext.getAlarmIndex());
        assertEquals(6, ext.getAcknowledge().getLoadNumber());
        return alarm;
    }

    /**
     * Places the eight alarm parts: input at VPac 3/1, text at Text 0/2, priority byte fn1 at BPac
     * 4/2, delay-type byte fn2 at BPac 4/3, then delay, delay unit, status and state at VPac 5
     * cells 0, 2, 3 and 4. The fault messages in the last test follow this same order.
     */
    void seed(ExoController c, int fn1, int fn2, int status)
    {
        c.put(Kind.VPac, 3, 1, new byte[]{1});
        c.put(Kind.Text, 0, 2, ExoController.value("String", "Too hot"));
        c.put(Kind.BPac, 4, 2, new byte[]{(byte) fn1});
        c.put(Kind.BPac, 4, 3, new byte[]{(byte) fn2});
        c.put(Kind.VPac, 5, 0, ExoController.value("Integer", "30"));
        c.put(Kind.VPac, 5, 2, new byte[]{2});
        c.put(Kind.VPac, 5, 3, new byte[]{(byte) status});
        c.put(Kind.VPac, 5, 4, new byte[]{1});
    }

    @Test
    void pollCopiesEveryPartOntoThePointAndActionsWriteTheController() throws Exception
    {
        ExoController c = new ExoController(1, 1);
        // fn1 0x0C gives priority ordinal 3 and fn2 0x40 gives delay type 2, and status 2 is the
        // blocked state checked further down.
        seed(c, 0x0C, 0x40, 2);
        BEXOlineAlarm alarm = addHighTemp(c);
        BEXOlineAlarmProxyExt ext = (BEXOlineAlarmProxyExt) alarm.getProxyExt();
        // Subscribing starts polling; the test waits until the state turns valid, then
        // unsubscribes so that only the explicit doPoll calls below read the controller.
        alarm.subscribe();
        TestStation.await(() -> alarm.getState().getStatus().isValid());
        alarm.unsubscribe();
        assertEquals(BStatus.ok, ext.getStatus());
        assertTrue(alarm.getInput().getValue());
        assertEquals("Too hot", alarm.getAlarmText().getValue());
        assertEquals(3, alarm.getPriority().getValue().getOrdinal());
        assertEquals(2, alarm.getDelayType().getValue().getOrdinal());
        assertEquals(30, alarm.getDelay().getValue());
        assertEquals(2, alarm.getDelayUnit().getValue().getOrdinal());
        assertEquals(2, alarm.getAlarmStatus().getValue().getOrdinal());
        assertTrue(alarm.getState().getValue());
        // Blocked: Block is hidden and Unblock shown.
        assertEquals(Flags.HIDDEN, alarm.getFlags(BEXOlineAlarm.Block));
        assertEquals(0, alarm.getFlags(BEXOlineAlarm.Unblock));

        // Acknowledge, Block and Unblock each write 1 to their own VPac load 6 cell: 0, 1 and 2 in
        // turn.
        alarm.Acknowledge();
        assertArrayEquals(new byte[]{1}, c.get(Kind.VPac, 6, 0));
        alarm.Block();
        assertArrayEquals(new byte[]{1}, c.get(Kind.VPac, 6, 1));
        alarm.Unblock();
        assertArrayEquals(new byte[]{1}, c.get(Kind.VPac, 6, 2));
        alarm.SetDelay(BInteger.make(45));
        alarm.SetDelayUnit(BEXOlineAlarmDelayUnit.Hours);
        // Status 1 is put on the controller before the poll, so afterwards Block is shown and
        // Unblock is hidden, the reverse of status 2.
        c.put(Kind.VPac, 5, 3, new byte[]{1});
        ext.doPoll();
        assertEquals(45, alarm.getDelay().getValue());
        assertEquals(3, alarm.getDelayUnit().getValue().getOrdinal());
        assertEquals(0, alarm.getFlags(BEXOlineAlarm.Block));
        assertEquals(Flags.HIDDEN, alarm.getFlags(BEXOlineAlarm.Unblock));
        assertTrue(new BEXOlineAlarmFolder().isParentLegal(s.device.getExolineAlarms()));

        // Writes that get no answer fail.
        c.close();
        alarm.SetDelay(BInteger.make(50));
        assertEquals("Time out?", ext.getFaultCause());
        // A new controller on a fresh port answers this poll, and the try block closes it before
        // Acknowledge, so that write again gets no answer and the extension goes to fault.
        try (ExoController again = new ExoController(1, 1))
        {
            com.galterel.EXOlineDriver.specs.EXOline.PORT = again.startTcp(0);
            ext.doPoll();
        }
        alarm.Acknowledge();
        assertEquals(BStatus.fault, ext.getStatus());
        assertEquals("Time out?", ext.getFaultCause());
    }

    @Test
    void priorityAndDelayTypeComeFromTheirBits() throws Exception
    {
        ExoController c = new ExoController(1, 1);
        BEXOlineAlarm alarm = addHighTemp(c);
        // Each row is fn1, fn2, expected priority and expected delay type. The rows match priority
        // = bits 2–3 of fn1 (0x04→1, 0x08→2) and delay type = bits 5–6 of fn2 (0x20→1, 0x60→3).
        // 0xF3 and 0x9F clear exactly those bits, so both read 0.
        int[][] cases = {{0x04, 0x20, 1, 1}, {0x08, 0x60, 2, 3}, {0xF3, 0x9F, 0, 0}};
        for (int[] k : cases)
        {
            seed(c, k[0], k[1], 1);
            ((BEXOlineAlarmProxyExt) alarm.getProxyExt()).doPoll();
            assertEquals(k[2], alarm.getPriority().getValue().getOrdinal());
            assertEquals(k[3], alarm.getDelayType().getValue().getOrdinal());
        }
    }

    @Test
    void pollFailsWithTheNamesOfThePartsThatFailed() throws Exception
    {
        Path values = Files.createTempFile("values", ".txt");
        // The values file limits the controller to loads 3, 4 and 5, so reads succeed but the
        // acknowledge write to load 6 fails.
        Files.writeString(values, "load 3\nload 4\nload 5\n");
        ExoController c = new ExoController(1, 1, values);
        seed(c, 0, 0, 1);
        BEXOlineAlarm alarm = addHighTemp(c);
        BEXOlineAlarmProxyExt ext = (BEXOlineAlarmProxyExt) alarm.getProxyExt();
        ext.doPoll();
        assertEquals(BStatus.ok, ext.getStatus());
        // AlarmS's load 6 does not exist: the write fails with the error's text.
        alarm.Acknowledge();
        assertEquals(BStatus.fault, ext.getStatus());
        assertEquals("Illegal load number", ext.getFaultCause());

        // A controller without AlaData's load 5: those four parts fail.
        c.close();
        Files.writeString(values, "load 3\nload 4\n");
        // This controller lacks load 5, which holds the last four parts, so only those four are
        // named in the fault.
        try (ExoController some = new ExoController(1, 1, values))
        {
            com.galterel.EXOlineDriver.specs.EXOline.PORT = some.startTcp(0);
            ext.doPoll();
            assertEquals("Unable to obtain alarm [delay] [delay unit] [status] [state]", ext.getFaultCause());
            // The input, read from load 3, still answered, so the read value stays true.
            assertTrue(((BStatusAlarm) ext.getReadValue()).getValue().getValue());
        }
        // Once the try block has closed the controller, none of the eight parts answer, and the
        // input falls back to false.
        ext.doPoll();
        assertEquals("Unable to obtain alarm [input] [text] [priority] [delay type] [delay] [delay unit] [status] [state]", ext.getFaultCause());
        assertFalse(((BStatusAlarm) ext.getReadValue()).getValue().getValue());
    }
}
