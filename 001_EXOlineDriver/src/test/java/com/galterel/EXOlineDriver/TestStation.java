package com.galterel.EXOlineDriver;

import com.galterel.EXOlineDriver.devices.BEXOlineTcpDevice;
import com.galterel.EXOlineDriver.networks.BEXOlineTcpNetwork;
import com.galterel.EXOlineDriver.specs.EXOline;

import java.io.IOException;

import javax.baja.driver.BDriverContainer;
import javax.baja.sys.BComponent;

import standin.exocontroller.ExoController;

/**
 * A started station with a TCP network and one device, talking to a controller stand-in on a
 * free loopback port. The network's licence is refused, so tests begin behind it: enable() starts
 * the comm and enables the devices the way the network's enabled property does.
 */
public class TestStation implements AutoCloseable
{
    /** The station home holds the controller folders of the test data. */
    static
    {
        System.setProperty("station.home", java.nio.file.Path.of("src/test/resources/controller").toAbsolutePath().toString());
    }

    public final ExoController controller;
    public final BComponent station = new BComponent();
    public final BEXOlineTcpNetwork network = new BEXOlineTcpNetwork();
    public final BEXOlineTcpDevice device = new BEXOlineTcpDevice();

    public TestStation() throws IOException
    {
        this(new ExoController(1, 1));
    }

    public TestStation(ExoController controller) throws IOException
    {
        this.controller = controller;
        EXOline.PORT = controller.startTcp(0);
        BDriverContainer drivers = new BDriverContainer();
        station.add("Drivers", drivers);
        drivers.add("net", network);
        network.add("dev", device);
        station.lifecycleStart();
    }

    /** Toggles the network's enabled property, which starts its comm and enables its devices. */
    public TestStation enable()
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
        station.lifecycleStop();
    }
}
