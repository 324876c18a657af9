/*
 * Checks the serial EXOline network end to end against an ExoController that the SerialStation
 * reaches through a serial port. The first test checks the network's defaults and checks that
 * debug mode prints each request and response line to standard output. The second test wires a
 * numeric writable to a VPac Integer variable, then checks that a poll reads the controller's
 * value and that setting the point writes it back. Each test starts and enables its own station in
 * try-with-resources, so the port and controller are closed even when an assertion fails.
 */
package com.galterel.EXOlineDriver.networks;

import com.galterel.EXOlineDriver.SerialStation;
import com.galterel.EXOlineDriver.devices.BEXOlineSerialDevice;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.BEXOlineReadMode;
import com.galterel.EXOlineDriver.specs.EXOline;
import com.galterel.EXOlineDriver.tunningPolicies.BEXOlineTuningPolicyMap;
import com.galterel.EXOlineDriver.dpes.BDPEFileType;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.baja.control.BNumericWritable;
import javax.baja.serial.BSerialParity;
import javax.baja.status.BStatus;
import javax.baja.sys.BDouble;

import org.junit.jupiter.api.Test;

import standin.exocontroller.ExoController;
import standin.exocontroller.ExoController.Kind;

import static org.junit.jupiter.api.Assertions.*;

class BEXOlineSerialNetworkTest
{
    @Test
    void serialDevicePingsOverThePortAndDebugPrintsTheLines() throws Exception
    {
        BEXOlineSerialDevice device = new BEXOlineSerialDevice();
        try (SerialStation s = new SerialStation().start(device).enable())
        {
            // The network still reports "unlicensed" after enable, yet the pings below go through,
            // so this fault cause does not block serial traffic.
            assertEquals("unlicensed", s.network.getFaultCause());
            assertEquals(BSerialParity.odd, s.network.getCommConfig().getParity());
            assertInstanceOf(BEXOlineTuningPolicyMap.class, s.network.getTuningPolicies());
            assertFalse(s.network.getTuningPolicies().getDefaultPolicy().getWriteOnStart());

            PrintStream out = System.out;
            ByteArrayOutputStream lines = new ByteArrayOutputStream();
            // Debug is turned on before System.out is swapped, and the auto-flushing stream lets
            // the captured text be read right after the pings.
            s.network.setDebug(true);
            System.setOut(new PrintStream(lines, true));
            try
            {
                // Forcing a failure first means the ok status asserted below can only have come
                // from the successful ping.
                device.pingFail("before");
                device.ping();
            }
            finally
            {
                // The real System.out is restored in finally so later tests still print normally
                // if a ping throws.
                System.setOut(out);
            }
            assertEquals(BStatus.ok, device.getStatus());
            assertTrue(lines.toString().contains("[Request]: "), lines.toString());
            assertTrue(lines.toString().contains("[Response]: "), lines.toString());
        }
    }

    @Test
    void serialPointPollsAndWrites() throws Exception
    {
        BEXOlineSerialDevice device = new BEXOlineSerialDevice();
        try (SerialStation s = new SerialStation().start(device).enable())
        {
            BNumericWritable p = new BNumericWritable();
            BEXOlineVariableProxyExt ext = new BEXOlineVariableProxyExt();
            // The read and write commands come from the same file type, data type and cell as the
            // load and cell set here, so both directions address VPac load 3, cell 300.
            ext.setSourceDpeType(BDPEFileType.VPac);
            ext.setEXOlineDataType(BEXOlineDataType.Integer);
            ext.setReadMode(BEXOlineReadMode.ReadWrite);
            ext.setLoadNumber(3);
            ext.setCellNumber(300);
            ext.setReadCommand(EXOline.getReadCommand(BDPEFileType.VPac, BEXOlineDataType.Integer, 300));
            ext.setWriteCommand(EXOline.getWriteCommand(BDPEFileType.VPac, BEXOlineDataType.Integer, 300));
            p.setProxyExt(ext);
            device.getExolinePoints().add("count", p);

            // The controller value sits at the same VPac load 3, cell 300 the extension points at,
            // so the poll must return 1234.
            s.controller.put(Kind.VPac, 3, 300, ExoController.value("Integer", "1234"));
            ext.doPoll();
            assertEquals(1234, p.getOut().getValue());
            // Setting the writable writes to the controller at once, and the assertion compares
            // the controller's stored bytes with the encoded Integer -7.
            p.set(BDouble.make(-7));
            assertArrayEquals(ExoController.value("Integer", "-7"), s.controller.get(Kind.VPac, 3, 300));
        }
    }
}
