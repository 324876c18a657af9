package com.galterel.EXOlineDriver.ui;

import com.galterel.EXOlineDriver.devices.BEXOlineTcpDevice;
import com.galterel.EXOlineDriver.networks.BEXOlineTcpNetwork;
import com.galterel.EXOlineDriver.point.BEXOlinePointDiscoveryPreferences;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.IntStream;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.*;

/** Shared steps of the manager tests. */
public final class Mgr
{
    static
    {
        // The runtime module's controller folders; the working dir is the 002_ui module.
        System.setProperty("station.home", Path.of("../001_EXOlineDriver/src/test/resources/controller").toAbsolutePath().toString());
    }

    /** A TCP device in a TCP network, nothing started; each ext discovers from file:^Ctrl1. */
    public static BEXOlineTcpDevice device()
    {
        BEXOlineTcpDevice dev = new BEXOlineTcpDevice();
        new BEXOlineTcpNetwork().add("dev", dev);
        for (BComponent ext : new BComponent[] { dev.getExolinePoints(), dev.getExolineAlarms(), dev.getExolineLogs(), dev.getExolineTimeChannels() })
            ((BEXOlinePointDiscoveryPreferences) ext.get("discoveryPreferences")).setControllerDirectory(BOrd.make("file:^Ctrl1"));
        return dev;
    }

    /** What Workbench does to open the view on the target. */
    public static <M extends BAbstractManager> M load(M m, BComponent target)
    {
        m.doLoadValue(target, null);
        return m;
    }

    public static List<String> names(BAbstractManager m) { return Arrays.stream(m.getModel().getRows()).map(BComponent::getName).toList(); }

    public static Object cell(BAbstractManager m, String row, String col) { return m.getModel().getColumn(col).get(m.getModel().getRow(row)); }

    public static String text(BAbstractManager m, String row, String col) { return MgrColumn.format(cell(m, row, col)); }

    /** Runs a command as its button would. */
    public static void run(BAbstractManager m, String command) throws Exception { m.getController().getCommand(command).invoke(); }

    /** The learn rows as text, cells joined by " | ". */
    public static List<String> learnRows(MgrLearn l)
    {
        return IntStream.range(0, l.getRowCount())
            .mapToObj(r -> String.join(" | ", IntStream.range(0, l.getColumns().length).mapToObj(c -> l.getCellText(r, c)).toList())).toList();
    }

    /** Discover, select every row found, Add; gives the learn rows. */
    public static List<String> discoverAndAddAll(BAbstractManager m) throws Exception
    {
        run(m, "discover");
        m.getLearn().setSelection(m.getLearn().getRows());
        run(m, "add");
        return learnRows(m.getLearn());
    }
}
