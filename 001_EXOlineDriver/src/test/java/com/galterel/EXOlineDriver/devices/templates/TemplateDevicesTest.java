/*
 * Checks the template serial devices. The first test takes one template from its first start
 * through a restart, then enables the network and discovers points from the ext's own preferences.
 * It then reads and writes those points over a serial link to an ExoController. The second test
 * starts every template on one network without enabling it. It compares each point ext's class,
 * and its counts of discovery groups and leaves, with expected values.
 */
package com.galterel.EXOlineDriver.devices.templates;

import com.galterel.EXOlineDriver.SerialStation;
import com.galterel.EXOlineDriver.TestStation;
import com.galterel.EXOlineDriver.devices.BEXOlineSerialDevice;
import com.galterel.EXOlineDriver.networks.BEXOlineSerialNetwork;
import com.galterel.EXOlineDriver.point.templates.*;
import com.galterel.EXOlineDriver.point.variables.BEXOlinePointDeviceExt;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryGroup;

import java.util.Map;

import javax.baja.control.BEnumPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.driver.BDriverContainer;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;

import org.junit.jupiter.api.Test;

import standin.exocontroller.ExoController;
import standin.exocontroller.ExoController.Kind;

import static com.galterel.EXOlineDriver.TestStation.add;
import static com.galterel.EXOlineDriver.TestStation.leaf;
import static org.junit.jupiter.api.Assertions.*;

class TemplateDevicesTest
{
    @Test
    void templateWalksFromFirstStartToASerialPoll() throws Exception
    {
        BIO8DO8AO device = new BIO8DO8AO();
        try (SerialStation s = new SerialStation().start(device))
        {
            BEXOlinePointDeviceExt ext = device.getExolinePoints();
            assertInstanceOf(BIO8DO8AOPointDeviceExt.class, ext);
            // After the first start the device is left disabled and its first-instantiation flag
            // is cleared. The restart below must therefore keep the same point ext, which
            // assertSame checks.
            assertFalse(device.getEnabled());
            assertFalse(device.getFirstInstantiation());
            s.station.lifecycleStop();
            s.station.lifecycleStart();
            assertSame(ext, device.getExolinePoints());

            // Enabling toggles the network so its comm starts on the pty port. The template's
            // preferences already arrive with DoNotAskAgain set.
            s.enable();
            assertTrue(ext.getDiscoveryPreferences().getDoNotAskAgain());
            BINDiscoveryObject[] found = TestStation.discover(ext, ext.getDiscoveryPreferences());
            // Type index 0 takes the leaf's first valid database type, here an enum point. SW2_AO
            // reads VPac load 2 cell 137, so the byte 3 put there polls as ordinal 3.
            BEnumPoint input = add(ext, leaf(found, "Switch Analog Outputs", "SW2_AO"), 0);
            s.controller.put(Kind.VPac, 2, 137, new byte[]{3});
            ((BEXOlineVariableProxyExt) input.getProxyExt()).doPoll();
            assertEquals(3, input.getOut().getValue().getOrdinal());

            // Index 1 gives a writable numeric point. Setting 7.5 must write the Real encoding to
            // VPac load 2 cell 262 before any poll, and the poll then reads 7.5 back with ok
            // status.
            BNumericWritable output = add(ext, leaf(found, "Analog Outputs", "AQ3"), 1);
            output.set(BDouble.make(7.5));
            assertArrayEquals(ExoController.value("Real", "7.5"), s.controller.get(Kind.VPac, 2, 262));
            ((BEXOlineVariableProxyExt) output.getProxyExt()).doPoll();
            assertEquals(7.5, output.getOut().getValue());
            assertEquals(BStatus.ok, output.getOut().getStatus());
        }
    }

    @Test
    void eachTemplateSetsItsOwnExtAndGroups() throws Exception
    {
        // Each template maps to its expected ext class, group count and leaf count. Map.of has no
        // fixed order, but each check reads its own entry.
        Map<BEXOlineSerialDevice, Object[]> templates = Map.of(
            new BIO16AI(), new Object[]{BIO16AIPointDeviceExt.class, 3, 39},
            new BIO16DI(), new Object[]{BIO16DIPointDeviceExt.class, 4, 39},
            new BIO16DO(), new Object[]{BIO16DOPointDeviceExt.class, 3, 39},
            new BIO4x4(), new Object[]{BIO4x4PointDeviceExt.class, 10, 43},
            new BIO8DO8AI(), new Object[]{BIO8DO8AIPointDeviceExt.class, 5, 39},
            new BIO8DO8AO(), new Object[]{BIO8DO8AOPointDeviceExt.class, 5, 39},
            new BIOA15MIXW3BEM(), new Object[]{BIOA15MIXW3BEMExt.class, 5, 106},
            new BIOA28MIXW3BEM(), new Object[]{BIOA28MIXW3BEMExt.class, 5, 169});
        // A plain station with no controller or port is used here; the network is started but
        // never enabled while discovery runs.
        BComponent station = new BComponent();
        BEXOlineSerialNetwork network = new BEXOlineSerialNetwork();
        station.add("Drivers", new BDriverContainer());
        ((BComponent) station.get("Drivers")).add("net", network);
        int i = 0;
        for (BEXOlineSerialDevice d : templates.keySet())
            network.add("d" + i++, d);
        station.lifecycleStart();
        for (Map.Entry<BEXOlineSerialDevice, Object[]> e : templates.entrySet())
        {
            BEXOlinePointDeviceExt ext = e.getKey().getExolinePoints();
            assertEquals(e.getValue()[0], ext.getClass());
            BINDiscoveryObject[] groups = TestStation.discover(ext, ext.getDiscoveryPreferences());
            int leaves = 0;
            // Every top-level discovery object is cast to a group, and the leaves of all groups
            // are added up.
            for (BINDiscoveryObject g : groups)
                leaves += ((BNDiscoveryGroup) g).getDiscoveryObjects().length;
            // The ext's class name in the message identifies which template failed.
            assertEquals(e.getValue()[1], groups.length, ext.getClass().getSimpleName());
            assertEquals(e.getValue()[2], leaves, ext.getClass().getSimpleName());
        }
    }
}
