/*
 * Tests that variable proxy exts discover, poll and write controller variables against an
 * in-process ExoController. Before each test a fresh TestStation is enabled, its device's point
 * ext taken, and Ctrl1 discovered into found. After each test that station is closed. The helper
 * poll adds a point from a discovered leaf, stores a value in the controller at a kind, load and
 * cell, polls once and requires ok status. The helper writable adds a point with the other add
 * variant and switches its ext to ReadWrite. Tests compare point outputs with stored controller
 * values, or the controller's stored bytes with written values.
 */
package com.galterel.EXOlineDriver.point.variables;

import com.galterel.EXOlineDriver.TestStation;
import com.galterel.EXOlineDriver.devices.BEXOlineTcpDevice;
import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.BEXOlineReadMode;
import com.galterel.EXOlineDriver.utils.SDByteWorker;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryGroup;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BStringWritable;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BString;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringPoint;
import javax.baja.status.BStatus;
import javax.baja.sys.BDouble;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.exocontroller.ExoController;
import standin.exocontroller.ExoController.Kind;

import static com.galterel.EXOlineDriver.TestStation.add;
import static com.galterel.EXOlineDriver.TestStation.leaf;
import static org.junit.jupiter.api.Assertions.*;

class BEXOlineVariableProxyExtTest
{
    /**
     * Replaced by the error test with a station on another controller, so close() shuts whichever
     * station is current at the end.
     */
    TestStation s;
    BEXOlinePointDeviceExt points;
    /**
     * Filled once per test from the first station's discovery; leaf(found, group, name) picks a
     * variable out of it, even after s is rebuilt.
     */
    BINDiscoveryObject[] found;

    /**
     * Runs before every test, so no test sees points or controller values left by another.
     */
    @BeforeEach
    void discover() throws Exception
    {
        s = new TestStation().enable();
        points = s.device.getExolinePoints();
        found = TestStation.discoverCtrl1(points);
    }

    /**
     * Closes the station s holds at the end of the test, including one a test built itself.
     */
    @AfterEach
    void close()
    {
        s.close();
    }

    /**
     * The value is stored after the point is added and before doPoll, which is called directly
     * rather than through the scheduler, so the decoded result is on the point when it returns;
     * name is the assertion message, so a failure names the variable.
     */
    BControlPoint poll(String group, String name, Kind kind, int load, int cell, byte[] value)
    {
        BControlPoint p = add(points, leaf(found, group, name), 0);
        s.controller.put(kind, load, cell, value);
        ((BEXOlineVariableProxyExt) p.getProxyExt()).doPoll();
        assertEquals(BStatus.ok, p.getOutStatusValue().getStatus(), name);
        return p;
    }

    /**
     * Discovery gives 12 groups, one per DPE file, and none describes CommSettings; Temp in Main
     * sits at load 1, cell 129, the address later tests put values at.
     */
    @Test
    void discoveryGivesAGroupPerDpeFileWithoutCommSettings()
    {
        assertEquals(12, found.length);
        for (BINDiscoveryObject g : found)
            assertNotEquals("CommSettings", ((BNDiscoveryGroup) g).getDescription());
        BEXOlineVariableLeaf temp = leaf(found, "Main", "Temp");
        assertEquals(129, temp.getCellNumber());
        assertEquals(1, temp.getLoadNumber());
    }

    /**
     * The new device is named Ctrl1 and has its own ext and preferences, yet finds the same 12
     * groups, as the test name says, through the folder named after the device.
     */
    @Test
    void discoveryFindsTheFolderNamedAfterTheDeviceBelowTheChosenOne() throws Exception
    {
        BEXOlineTcpDevice ctrl1 = new BEXOlineTcpDevice();
        s.network.add("Ctrl1", ctrl1);
        BEXOlinePointDeviceExt ext = ctrl1.getExolinePoints();
        assertEquals(12, TestStation.discover(ext, ext.getDiscoveryPreferences()).length);
    }

    /**
     * A folder inside the point ext returns the very same preferences object (assertSame) and the
     * same 12 groups, and a point added inside it still reaches the station's device through its
     * ext.
     */
    @Test
    void pointFolderHostsTheSameDiscovery() throws Exception
    {
        BEXOlinePointFolder folder = new BEXOlinePointFolder();
        points.add("folder", folder);
        assertSame(points.getDiscoveryPreferences(), folder.getDiscoveryPreferences());
        BINDiscoveryObject[] inFolder = TestStation.discover(folder, folder.getDiscoveryPreferences());
        assertEquals(12, inFolder.length);
        BNumericPoint p = add(folder, leaf(inFolder, "Main", "Temp"), 0);
        assertEquals(s.device, ((BEXOlineVariableProxyExt) p.getProxyExt()).getDevice());
    }

    /**
     * Nothing polls directly here: subscribe hands the point to the scheduler, and await waits
     * until out is ok and exactly 21.5, the Real stored at VPac load 1, cell 129.
     */
    @Test
    void subscribedPointIsPolledThroughTheScheduler() throws Exception
    {
        BNumericPoint p = add(points, leaf(found, "Main", "Temp"), 0);
        assertInstanceOf(BEXOlineVariableProxyExt.class, p.getProxyExt());
        s.controller.put(Kind.VPac, 1, 129, ExoController.value("Real", "21.5"));
        p.subscribe();
        TestStation.await(() -> p.getOut().getStatus().isOk() && p.getOut().getValue() == 21.5);
        p.unsubscribe();
    }

    @Test
    void pollDecodesEachDataTypeAndFileKind()
    {
        // Logical and enum values are single bytes here: Run's byte 1 reads as true and Mode's
        // byte 7 as ordinal 7; the other values go through ExoController.value, which builds the
        // controller's encoding of a typed text.
        assertTrue(((BBooleanPoint) poll("Main", "Run", Kind.VPac, 1, 0, new byte[]{1})).getOut().getValue());
        assertEquals(7, ((BEnumPoint) poll("Main", "Mode", Kind.VPac, 1, 126, new byte[]{7})).getOut().getValue().getOrdinal());
        assertEquals(-2, ((BNumericPoint) poll("Main", "Count", Kind.VPac, 1, 127, ExoController.value("Integer", "-2"))).getOut().getValue());
        assertEquals(100000, ((BNumericPoint) poll("Main", "Hours", Kind.VPac, 1, 132, ExoController.value("Huge", "100000"))).getOut().getValue());
        assertEquals("Hello", ((BStringPoint) poll("Main", "Label", Kind.VPac, 1, 135, ExoController.value("String", "Hello"))).getOut().getValue());
        // Cells above 255 use the segment commands.
        assertEquals(-3.25, ((BNumericPoint) poll("Main", "Page(1).Table(40)", Kind.VPac, 1, 261, ExoController.value("Real", "-3.25"))).getOut().getValue());
        // Page(1).Count at cell 265 is above 255 like Table(40) at 261, so both reads take the
        // segment commands.
        assertEquals(300, ((BNumericPoint) poll("Main", "Page(1).Count", Kind.VPac, 1, 265, ExoController.value("Integer", "300"))).getOut().getValue());
        // Params variables come from BPac files (here load 2, cell 28), Texts from Text files at
        // load 0.
        assertEquals(12.5, ((BNumericPoint) poll("Params", "Records(2).Setpoint", Kind.BPac, 2, 28, ExoController.value("Real", "12.5"))).getOut().getValue());
        assertEquals("Too hot", ((BStringPoint) poll("Texts", "HighTemp_Text", Kind.Text, 0, 2, ExoController.value("String", "Too hot"))).getOut().getValue());
        // A Texts cell above 255 takes two bytes.
        assertArrayEquals(new byte[]{1, 0}, SDByteWorker.getCellNumberBytes(256, BDPEFileType.Texts, BEXOlineDataType.String));
        // Another source kind gives other commands: Temp is then read from the BPac cell.
        BNumericPoint temp = add(points, leaf(found, "Main", "Temp"), 0);
        ((BEXOlineVariableProxyExt) temp.getProxyExt()).setSourceDpeType(BDPEFileType.BPac);
        // Only the BPac cell 129 gets 8.5, so reading 8.5 shows the changed source type picked the
        // BPac command for the same load and cell.
        s.controller.put(Kind.BPac, 1, 129, ExoController.value("Real", "8.5"));
        ((BEXOlineVariableProxyExt) temp.getProxyExt()).doPoll();
        assertEquals(8.5, temp.getOut().getValue());
    }

    <T extends BControlPoint> T writable(String group, String name)
    {
        // ReadWrite is set before the caller's set, so that set is sent to the controller.
        T p = add(points, leaf(found, group, name), 1);
        ((BEXOlineVariableProxyExt) p.getProxyExt()).setReadMode(BEXOlineReadMode.ReadWrite);
        return p;
    }

    /**
     * Each set is checked against the bytes the controller stored at the variable's discovered
     * address, so width and encoding must match exactly: Run and Mode one byte, Count an Integer,
     * Hours a Huge, Label just the two bytes of "Hi", Welcome at Text load 0, cell 1.
     */
    @Test
    void writeSendsEachDataTypeInItsWidthAndKind()
    {
        this.<BBooleanWritable>writable("Main", "Run").set(BBoolean.TRUE);
        assertArrayEquals(new byte[]{1}, s.controller.get(Kind.VPac, 1, 0));
        // 3C is a frame marker: it travels escaped both ways.
        BEnumWritable mode = writable("Main", "Mode");
        // The stored byte is 0x3C and a poll reads ordinal 0x3C back, so escaping is undone in
        // both directions.
        mode.set(BDynamicEnum.make(0x3C));
        assertArrayEquals(new byte[]{0x3C}, s.controller.get(Kind.VPac, 1, 126));
        ((BEXOlineVariableProxyExt) mode.getProxyExt()).doPoll();
        assertEquals(0x3C, mode.getOut().getValue().getOrdinal());
        // Cell 265 is above 255, so the write also goes through the segment commands; -300 travels
        // as an Integer.
        this.<BNumericWritable>writable("Main", "Page(1).Count").set(BDouble.make(-300));
        assertArrayEquals(ExoController.value("Integer", "-300"), s.controller.get(Kind.VPac, 1, 265));
        this.<BNumericWritable>writable("Main", "Hours").set(BDouble.make(70000));
        assertArrayEquals(ExoController.value("Huge", "70000"), s.controller.get(Kind.VPac, 1, 132));
        this.<BStringWritable>writable("Main", "Label").set(BString.make("Hi"));
        assertArrayEquals("Hi".getBytes(), s.controller.get(Kind.VPac, 1, 135));
        this.<BNumericWritable>writable("Params", "Records(2).Setpoint").set(BDouble.make(2.5));
        assertArrayEquals(ExoController.value("Real", "2.5"), s.controller.get(Kind.BPac, 2, 28));
        this.<BStringWritable>writable("Texts", "Welcome").set(BString.make("Hello"));
        assertArrayEquals("Hello".getBytes(), s.controller.get(Kind.Text, 0, 1));
    }

    /**
     * The controller built from the written values file answers requests for load 1 with an error
     * that the ext shows as fault cause "Illegal load number", on poll and on write alike.
     */
    @Test
    void pollAndWriteFailOnAnErrorAnswerAndPollOnANegativeAddress() throws Exception
    {
        Path values = Files.createTempFile("values", ".txt");
        Files.writeString(values, "load 2\n");
        // The first station is closed before the second is built; found is still the first
        // station's discovery and is reused for the new points.
        s.close();
        s = new TestStation(new ExoController(1, 1, values)).enable();
        points = s.device.getExolinePoints();
        BNumericPoint p = add(points, leaf(found, "Main", "Temp"), 0);
        BEXOlineVariableProxyExt ext = (BEXOlineVariableProxyExt) p.getProxyExt();
        ext.doPoll();
        // The fault shows both on the ext's status and on the point's out status.
        assertEquals(BStatus.fault, ext.getStatus());
        assertEquals("Illegal load number", ext.getFaultCause());
        assertTrue(p.getOut().getStatus().isFault());

        BNumericWritable w = add(points, leaf(found, "Main", "Count"), 1);
        BEXOlineVariableProxyExt wext = (BEXOlineVariableProxyExt) w.getProxyExt();
        wext.setReadMode(BEXOlineReadMode.ReadWrite);
        w.set(BDouble.make(5));
        assertEquals(BStatus.fault, wext.getStatus());
        assertEquals("Illegal load number", wext.getFaultCause());

        // A negative cell on poll, and below a negative load on write, gives the selection message
        // instead of the controller's error.
        ext.setCellNumber(-1);
        ext.doPoll();
        assertEquals("You must select correct load and cell numbers from the point proxy ext.", ext.getFaultCause());
        wext.setLoadNumber(-1);
        w.set(BDouble.make(6));
        assertEquals("You must select correct load and cell numbers from the point proxy ext.", wext.getFaultCause());

        // A write that gets no answer fails.
        s.controller.close();
        // The load goes back to 1, so with the controller closed the only failure left is the
        // missing answer, shown as "Time out?".
        wext.setLoadNumber(1);
        w.set(BDouble.make(7));
        assertEquals(BStatus.fault, wext.getStatus());
        assertEquals("Time out?", wext.getFaultCause());
    }

    /**
     * After the first write the stored cell is overwritten, so the 19.0 the poll reads back can
     * only come from the second write.
     */
    @Test
    void writeStoresTheValueAndTheNextPollReadsItBack()
    {
        BNumericWritable p = add(points, leaf(found, "Main", "Temp"), 1);
        BEXOlineVariableProxyExt ext = (BEXOlineVariableProxyExt) p.getProxyExt();
        ext.setReadMode(BEXOlineReadMode.ReadWrite);
        p.set(BDouble.make(42.5));
        assertArrayEquals(ExoController.value("Real", "42.5"), s.controller.get(Kind.VPac, 1, 129));
        s.controller.put(Kind.VPac, 1, 129, new byte[4]);
        p.set(BDouble.make(19.0));
        ext.doPoll();
        assertEquals(19.0, p.getOut().getValue());
    }
}
