package com.galterel.EXOlineDriver;

import com.galterel.EXOlineDriver.devices.BEXOlineTcpDevice;
import com.galterel.EXOlineDriver.networks.BEXOlineTcpNetwork;
import com.galterel.EXOlineDriver.point.BEXOlinePointDiscoveryPreferences;
import com.galterel.EXOlineDriver.specs.EXOline;

import java.io.IOException;

import com.tridium.ndriver.discover.BINDiscoveryHost;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryGroup;
import com.tridium.ndriver.discover.BNDiscoveryJob;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.ndriver.discover.BNPointDiscoveryLeaf;

import javax.baja.control.BControlPoint;
import javax.baja.driver.BDriverContainer;
import javax.baja.job.BJob;
import javax.baja.sys.BComponent;

import standin.exocontroller.ExoController;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
        this(controller, true);
    }

    /**
     * With startStation false, only the device's tree is started and the comm is started
     * directly: the network's own start, which asks for the licence, does not run.
     */
    public TestStation(ExoController controller, boolean startStation) throws IOException
    {
        this.controller = controller;
        EXOline.PORT = controller.startTcp(0);
        BDriverContainer drivers = new BDriverContainer();
        station.add("Drivers", drivers);
        drivers.add("net", network);
        network.add("dev", device);
        if (startStation)
        {
            station.lifecycleStart();
            return;
        }
        try
        {
            network.getComm().start();
        }
        catch (Exception e)
        {
            throw new IOException(e);
        }
        device.lifecycleStart();
    }

    /** Toggles the network's enabled property, which starts its comm and enables its devices. */
    public TestStation enable()
    {
        network.setEnabled(false);
        network.setEnabled(true);
        return this;
    }

    /** Runs a discovery job on the host, as Discover does, and gives what it found. */
    public static BINDiscoveryObject[] discover(BINDiscoveryHost host, BNDiscoveryPreferences prefs) throws Exception
    {
        BNDiscoveryJob job = (BNDiscoveryJob) host.submitDiscoveryJob(prefs).get();
        assertTrue(job.join(20000));
        assertEquals(BJob.SUCCESS, job.getJobState(), () -> String.valueOf(job.getFailure()));
        return job.getDiscoveryObjects();
    }

    /** Discovers in the test data's controller folder Ctrl1 through the host's own preferences. */
    public static BINDiscoveryObject[] discoverCtrl1(BINDiscoveryHost host) throws Exception
    {
        BEXOlinePointDiscoveryPreferences prefs = (BEXOlinePointDiscoveryPreferences) host.getDiscoveryPreferences();
        prefs.setControllerDirectory(javax.baja.naming.BOrd.make("file:^Ctrl1"));
        return discover(host, prefs);
    }

    /** The leaf of the given name in the group of the given description. */
    @SuppressWarnings("unchecked")
    public static <T extends BNPointDiscoveryLeaf> T leaf(BINDiscoveryObject[] objects, String group, String name)
    {
        for (BINDiscoveryObject o : objects)
            if (o instanceof BNDiscoveryGroup && ((BNDiscoveryGroup) o).getDescription().equals(group))
                for (BINDiscoveryObject l : ((BNDiscoveryGroup) o).getDiscoveryObjects())
                    if (((BNPointDiscoveryLeaf) l).getDiscoveryName().equals(name))
                        return (T) l;
        throw new AssertionError("no leaf " + group + "/" + name);
    }

    /** Adds a leaf as Add does: a point of one of its valid types, filled by updateTarget. */
    @SuppressWarnings("unchecked")
    public static <T extends BControlPoint> T add(BComponent parent, BNPointDiscoveryLeaf leaf, int type)
    {
        BControlPoint point = (BControlPoint) leaf.getValidDatabaseTypes()[type].getInstance();
        leaf.updateTarget(point);
        parent.add(leaf.getValidName(), point);
        return (T) point;
    }

    /** Waits until the condition holds. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
            Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    @Override
    public void close()
    {
        network.getComm().stop();
        controller.close();
        station.lifecycleStop();
        device.lifecycleStop();
    }
}
