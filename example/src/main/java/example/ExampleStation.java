package example;

import com.galterel.EXOlineDriver.devices.BEXOlineTcpDevice;
import com.galterel.EXOlineDriver.networks.BEXOlineTcpNetwork;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDriverContainer;
import javax.baja.sys.BComponent;

/**
 * The host's part: builds a station with Drivers, an EXOline TCP network and a TCP device at
 * 127.0.0.1, starts it, and prints each component's status and fault cause.
 */
public final class ExampleStation
{
    public static void main(String[] args)
    {
        BComponent station = new BComponent();
        BDriverContainer drivers = new BDriverContainer();
        BEXOlineTcpNetwork network = new BEXOlineTcpNetwork();
        BEXOlineTcpDevice device = new BEXOlineTcpDevice();
        device.getExolineTcpConfig().setIpAddress("127.0.0.1");
        station.add("Drivers", drivers);
        drivers.add("EXOlineTcpNetwork", network);
        network.add("EXOlineTcpDevice", device);

        station.lifecycleStart();

        System.out.println(network.getSlotPathOrd() + "  status " + network.getStatus() + "  fault cause '" + network.getFaultCause() + "'");
        for (BDevice d : network.getDevices())
            System.out.println(d.getSlotPathOrd() + "  status " + d.getStatus() + "  fault cause '" + d.getFaultCause() + "'");
    }
}
