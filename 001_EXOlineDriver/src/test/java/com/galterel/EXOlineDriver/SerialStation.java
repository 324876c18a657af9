package com.galterel.EXOlineDriver;

import com.galterel.EXOlineDriver.devices.BEXOlineSerialDevice;
import com.galterel.EXOlineDriver.networks.BEXOlineSerialNetwork;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.driver.BDriverContainer;
import javax.baja.sys.BComponent;

import standin.exocontroller.ExoController;

/**
 * A started station with a serial network, talking to a controller stand-in over a pty pair that
 * socat makes. As with TestStation, the licence is refused and enable() begins behind it.
 */
public class SerialStation implements AutoCloseable
{
    public final ExoController controller = new ExoController(1, 1);
    public final BComponent station = new BComponent();
    public final BEXOlineSerialNetwork network = new BEXOlineSerialNetwork();
    private final Process socat;

    public SerialStation() throws Exception
    {
        Path dir = Files.createTempDirectory("pty");
        Path a = dir.resolve("A"), b = dir.resolve("B");
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + a, "pty,raw,echo=0,link=" + b)
            .redirectErrorStream(true).start();
        TestStation.await(() -> Files.exists(a) && Files.exists(b));
        controller.startSerial(b.toString(), 9600);
        network.getCommConfig().setPortName(a.toString());
        network.getCommConfig().setBaudRate(9600);
        BDriverContainer drivers = new BDriverContainer();
        station.add("Drivers", drivers);
        drivers.add("net", network);
    }

    /** Adds a device and starts the station. */
    public SerialStation start(BEXOlineSerialDevice device)
    {
        network.add("dev", device);
        station.lifecycleStart();
        return this;
    }

    public SerialStation enable()
    {
        network.setEnabled(false);
        network.setEnabled(true);
        return this;
    }

    @Override
    public void close()
    {
        network.getComm().stop();
        controller.close();
        socat.destroy();
        station.lifecycleStop();
    }
}
