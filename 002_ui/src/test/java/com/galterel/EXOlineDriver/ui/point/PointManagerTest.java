/*
 * Tests the variable point manager. A load lists only points whose proxy ext is a variable ext,
 * including those in subfolders. Its New offers eight point types, each made with a variable ext
 * and a read mode. Discover and Add build points from controller leaves, filling the ext from the
 * leaf. Points are built by hand with the point helper, or added from a learn selection.
 */
package com.galterel.EXOlineDriver.ui.point;

import static com.galterel.EXOlineDriver.ui.Mgr.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galterel.EXOlineDriver.point.BEXOlineLeaf;
import com.galterel.EXOlineDriver.point.alarms.BEXOlineAlarmProxyExt;
import com.galterel.EXOlineDriver.point.variables.*;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.ui.point.variables.BEXOlinePointManager;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import java.util.*;
import javax.baja.control.*;
import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.*;
import org.junit.jupiter.api.Test;

class PointManagerTest
{
    @Test
    void loadShowsVariablePointsAndNewOffersEightTypes() throws Exception
    {
        BEXOlinePointDeviceExt pts = device().getExolinePoints();
        BEXOlineVariableProxyExt ext = new BEXOlineVariableProxyExt();
        // The Real type is set so the EXOline Data Type column has a value to show.
        ext.setEXOlineDataType(BEXOlineDataType.Real);
        pts.add("temp", point(new BNumericPoint(), ext));
        // The alarm-proxy point stays out of the rows while run, one folder down, is listed,
        // giving temp and run.
        pts.add("alarm", point(new BNumericPoint(), new BEXOlineAlarmProxyExt()));
        BEXOlinePointFolder folder = new BEXOlinePointFolder();
        pts.add("folder", folder);
        folder.add("run", point(new BBooleanWritable(), new BEXOlineVariableProxyExt()));

        BEXOlinePointManager m = load(new BEXOlinePointManager(), pts);
        MgrModel model = m.getModel();
        assertEquals(List.of("temp", "run"), names(m));
        assertEquals("Real", text(m, "temp", "EXOline Data Type"));

        List<String> made = new ArrayList<>();
        // Each offered type in turn is set as the new type; New appends its point as the last row,
        // which is read back for its type name and Mode column.
        for (MgrTypeInfo t : model.getNewTypes())
        {
            m.getController().setNewType(t.getType());
            run(m, "new");
            BControlPoint p = (BControlPoint) model.getRow(model.getRowCount() - 1);
            assertInstanceOf(BEXOlineVariableProxyExt.class, p.getProxyExt());
            made.add(p.getType().getTypeName() + " " + text(m, p.getName(), "Mode"));
        }
        // The order follows the new types; plain points get ReadOnly and writables ReadWrite.
        assertEquals(List.of("BooleanPoint ReadOnly", "BooleanWritable ReadWrite", "EnumPoint ReadOnly", "EnumWritable ReadWrite",
                             "NumericPoint ReadOnly", "NumericWritable ReadWrite", "StringPoint ReadOnly", "StringWritable ReadWrite"), made);
        // New Folder appends a point folder as the ext's last child.
        run(m, "newFolder");
        BComponent[] kids = pts.getChildComponents();
        assertSame(BEXOlinePointFolder.TYPE, kids[kids.length - 1].getType());
    }

    @Test
    void discoverThenAddMakesPointsFromLeaves() throws Exception
    {
        BEXOlinePointManager m = load(new BEXOlinePointManager(), device().getExolinePoints());
        run(m, "discover");
        MgrLearn learn = m.getLearn();
        // DPE name, variable, data type, mode; a group shows its DPE name only.
        assertTrue(learnRows(learn).containsAll(
            List.of("Main |  |  | ", "Main | Run | Logical | ReadWrite", "Main | Temp | Real | ReadWrite", "Main | Label | String | ReadWrite")));

        List<BINDiscoveryObject> pick = new ArrayList<>();
        // Group rows fail the instanceof test, so only the Run, Temp and Label leaves of Main are
        // picked.
        for (BINDiscoveryObject o : learn.getRows())
            if (o instanceof BEXOlineLeaf l && l.getDpeName().equals("Main") && List.of("Run", "Temp", "Label").contains(l.getVariableName())) pick.add(o);
        learn.setSelection(pick.toArray(new BINDiscoveryObject[0]));
        run(m, "add");

        assertEquals(List.of("Label", "Run", "Temp"), names(m));
        // The point type follows the data type: String gives StringPoint, Logical BooleanPoint,
        // Real NumericPoint.
        assertEquals("StringPoint BooleanPoint NumericPoint", text(m, "Label", "Type") + " " + text(m, "Run", "Type") + " " + text(m, "Temp", "Type"));
        BEXOlineVariableProxyExt ext = (BEXOlineVariableProxyExt) ((BControlPoint) m.getModel().getRow("Temp")).getProxyExt();
        // The new ext carries the leaf's device name, DPE file, variable name, data type and load
        // number.
        assertEquals("Ctrl1 Main Temp Real 1", ext.getDeviceName() + " " + ext.getDpeFile() + " " + ext.getOriginalName() + " " + ext.getEXOlineDataType()
                                               + " " + ext.getLoadNumber());
        // The Cell Number column shows the ext's own cell number.
        assertEquals(String.valueOf(ext.getCellNumber()), text(m, "Temp", "Cell Number"));
    }

    /**
     * Sets the ext and returns the point, so it can be built inline in an add call.
     */
    private static BControlPoint point(BControlPoint p, BAbstractProxyExt ext) { p.setProxyExt(ext); return p; }
}
