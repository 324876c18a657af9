/*
 * Checks the TCP and serial device managers through the shared check. check loads the manager on a
 * network holding a device plus a folder with another device, and compares column names and rows.
 * It then runs New and New Folder and edits the new device's PLA to 9 through the edit rows. Each
 * test then reads PLA from the made device's config. The TCP test also checks the Address column.
 */
package com.galterel.EXOlineDriver.ui.device;

import static com.galterel.EXOlineDriver.ui.Mgr.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galterel.EXOlineDriver.devices.*;
import com.galterel.EXOlineDriver.devices.folders.*;
import com.galterel.EXOlineDriver.networks.*;
import java.util.*;
import javax.baja.sys.*;
import javax.baja.workbench.mgr.*;
import org.junit.jupiter.api.Test;

class DeviceManagersTest
{
    @Test
    void tcpManager() throws Exception
    {
        // The address is set before the manager loads, so its Address column shows it.
        BEXOlineTcpDevice dev = new BEXOlineTcpDevice();
        dev.getExolineTcpConfig().setIpAddress("10.0.0.7");
        BAbstractManager m = new BEXOlineTcpDeviceManager();
        BEXOlineTcpDevice made = (BEXOlineTcpDevice) check(m, new BEXOlineTcpNetwork(), dev, new BEXOlineTcpDeviceFolder(),
            new BEXOlineTcpDevice(), "Name, Type, Exts, Enabled, PLA, ELA, Address, Status, Fault Cause");
        assertEquals("10.0.0.7", text(m, "dev", "Address"));
        assertEquals(9, made.getExolineTcpConfig().getPLA());
    }

    @Test
    void serialManager() throws Exception
    {
        BEXOlineSerialDevice made = (BEXOlineSerialDevice) check(new BEXOlineSerialDeviceManager(), new BEXOlineSerialNetwork(),
            new BEXOlineSerialDevice(), new BEXOlineSerialDeviceFolder(), new BEXOlineSerialDevice(),
            "Name, Type, Exts, Enabled, PLA, ELA, Status, Fault Cause");
        assertEquals(9, made.getExolineSerialConfig().getPLA());
    }

    /** Load on net (dev, and inFolder in folder); New, New Folder; edit the new device's PLA to 9. */
    private static BComponent check(BAbstractManager m, BComponent net, BComponent dev, BComponent folder, BComponent inFolder, String columns)
        throws Exception
    {
        net.add("dev", dev);
        net.add("folder", folder);
        folder.add("inFolder", inFolder);
        // The manager must accept the network as its target before it is loaded on it.
        assertTrue(m.isAgentOn(net));
        MgrModel model = load(m, net).getModel();
        assertEquals(columns, String.join(", ", Arrays.stream(model.getColumns()).map(MgrColumn::getName).toList()));
        // Rows are devices only: the one inside folder is listed, the folder itself is not.
        assertEquals(List.of("dev", "inFolder"), names(m));
        assertEquals("exolinePoints, exolineAlarms, exolineTimeChannels, exolineLogs", text(m, "dev", "Exts"));

        run(m, "new");
        run(m, "newFolder");
        // Rows 0 and 1 are dev and inFolder and newFolder adds no row, so the count is 3 and row 2
        // is the device New made.
        BComponent made = model.getRow(2);
        BComponent[] kids = net.getChildComponents();
        assertEquals(3, model.getRowCount());
        assertSame(dev.getType(), made.getType());
        // The new folder is the network's last child, of the same type as the existing folder.
        assertSame(folder.getType(), kids[kids.length - 1].getType());
        // A device made by New starts disabled.
        assertEquals("false", text(m, made.getName(), "Enabled"));

        model.setSelection(made);
        // Only made is selected, so edit row 0 is it; the cell is set first and the edit command
        // writes it to the device.
        m.getController().getEditRows()[0].setCell(model.getColumn("PLA"), BInteger.make(9));
        run(m, "edit");
        return made;
    }
}
