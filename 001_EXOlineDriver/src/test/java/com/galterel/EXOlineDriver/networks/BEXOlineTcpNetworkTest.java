/*
 * Checks the TCP EXOline network's licence and enable behaviour and how a ping reports success,
 * timeout and controller errors. TestStation supplies the network, a device and an ExoController
 * listening on EXOline.PORT. Enabling starts the comm and disabling stops it again. One test sends
 * pings to an address that never answers from four threads, then shows that a later ping to the
 * real device still succeeds. Another test points EXOline.PORT at a raw socket that answers with
 * fixed error bytes and checks the fault text that results.
 */
package com.galterel.EXOlineDriver.networks;

import com.galterel.EXOlineDriver.TestStation;
import com.galterel.EXOlineDriver.devices.BEXOlineTcpDevice;
import com.galterel.EXOlineDriver.specs.EXOline;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.baja.status.BStatus;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BEXOlineTcpNetworkTest
{
    @Test
    void startIsRefusedTheLicenceAndStartsNoComm() throws Exception
    {
        // Without enable, the start is refused: the network is in fault with "unlicensed" and the
        // comm is never started.
        try (TestStation s = new TestStation())
        {
            assertEquals(BStatus.fault, s.network.getStatus());
            assertEquals("unlicensed", s.network.getFaultCause());
            assertFalse(s.network.getComm().isStarted());
        }
    }

    @Test
    void enablingStartsTheCommAndPingReachesTheController() throws Exception
    {
        try (TestStation s = new TestStation())
        {
            s.enable();
            assertTrue(s.network.getComm().isStarted());
            assertTrue(s.device.getEnabled());
            // The failed ping first makes sure that the ok status and the empty fault cause below
            // are set by the next ping.
            s.device.pingFail("before");
            s.device.ping();
            assertEquals(BStatus.ok, s.device.getStatus());
            assertEquals("", s.device.getFaultCause());

            // Disabling the network stops the comm, and the device then reads as disabled too.
            s.network.setEnabled(false);
            assertFalse(s.network.getComm().isStarted());
            assertFalse(s.device.getEnabled());
        }
    }

    @Test
    void requestsWhoseWaitEndedBeforeTheyRanAreNotSentLater() throws Exception
    {
        try (TestStation s = new TestStation())
        {
            // The controller does not answer PLA 2: each of these pings waits out the comm.
            Thread[] pings = new Thread[4];
            // The silent devices are added and their ping threads are built before enable, so all
            // four pings start against a running comm at the same moment.
            for (int i = 0; i < pings.length; i++)
            {
                BEXOlineTcpDevice silent = new BEXOlineTcpDevice();
                silent.getExolineTcpConfig().setPLA(2);
                s.network.add("silent" + i, silent);
                pings[i] = new Thread(silent::ping);
            }
            s.enable();
            for (Thread t : pings) t.start();
            for (Thread t : pings) t.join();
            // If any timed-out request were still queued and sent now, this ping could fail; an ok
            // status shows the queue held none.
            s.device.ping();
            assertEquals(BStatus.ok, s.device.getStatus());
        }
    }

    @Test
    void pingFailsWithNoControllerAndWithAnErrorAnswer() throws Exception
    {
        try (TestStation s = new TestStation())
        {
            s.enable();
            // With the controller closed, the ping gets no answer and ends down with the timeout
            // text.
            s.controller.close();
            s.device.ping();
            assertEquals(BStatus.down, s.device.getStatus());
            assertEquals("Time out?", s.device.getFaultCause());

            // A controller that answers every request with error 0x2D.
            try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()))
            {
                // EXOline.PORT is a static field, so every connection made after this point goes
                // to this local server socket on a free port.
                EXOline.PORT = server.getLocalPort();
                Thread t = new Thread(() -> {
                    try (Socket c = server.accept())
                    {
                        InputStream in = c.getInputStream();
                        OutputStream out = c.getOutputStream();
                        // The server discards incoming bytes until it reads 0x3E, answers with the
                        // four fixed bytes, then blocks on one more read so the socket stays open
                        // until the driver sends again or disconnects.
                        while (in.read() != 0x3E) { }
                        out.write(new byte[]{0x3D, 0x2D, 0x2D, 0x3E});
                        out.flush();
                        in.read();
                    }
                    catch (Exception ignored) { }
                });
                t.start();
                s.device.ping();
                // The join is bounded at five seconds so the test cannot hang if the driver never
                // disconnects.
                t.join(5000);
            }
            assertEquals(BStatus.down, s.device.getStatus());
            assertEquals("It is busy for the moment (EXOreal C)", s.device.getFaultCause());
        }
    }
}
