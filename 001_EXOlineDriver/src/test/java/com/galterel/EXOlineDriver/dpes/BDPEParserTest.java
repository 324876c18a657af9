/*
 * Parses the test data's controller folders through BDPEParser and checks the results. The tests
 * cover Ctrl1's file totals and types, the attributes in its Logger file, and re-parsing after the
 * content is cleared. They also cover how load and cell numbers are assigned, and how
 * AddController names or rejects a folder. Ctrl1 is added once before all tests, and every test
 * shares its directory.
 */
package com.galterel.EXOlineDriver.dpes;

import com.galterel.EXOlineDriver.TestStation;
import com.galterel.EXOlineDriver.attributes.BAttributeFile;
import com.galterel.EXOlineDriver.attributes.BAttributeType;
import com.galterel.EXOlineDriver.attributes.BLogAttribute;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;

import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Flags;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BDPEParserTest
{
    /**
     * Shared by every test; parseActionsParseAgainAndReplace clears and re-parses its files in
     * place.
     */
    static BControllerDirectory dir;

    @BeforeAll
    static void addController() throws Exception
    {
        // Loading TestStation runs its static block, which points station.home at the test data so
        // that file:^ ords resolve inside it.
        new TestStation().close();
        BDPEParser parser = new BDPEParser();
        parser.AddController(BOrd.make("file:^Ctrl1"));
        dir = parser.getDPESourceDirectories().get("Ctrl1");
        assertEquals(Flags.READONLY, parser.getFlags(parser.getSlot("Ctrl1")));
    }

    static BEXOlineVariable var(String dpe, String name)
    {
        // Gives null for an unknown variable, which the assertNull checks rely on; the DPE name
        // itself must exist.
        return dir.getAllDpeFiles().get(dpe).getAllVariablesOrder().get(name);
    }

    static void assertAt(String dpe, String name, int load, int cell)
    {
        BEXOlineVariable v = var(dpe, name);
        assertNotNull(v, name);
        assertEquals(load, v.getLoadNumber(), name);
        assertEquals(cell, v.getCellNumber(), name);
    }

    @Test
    void addControllerHoldsEveryFileAndTheTotals()
    {
        // Of the 15 counted files, 13 are DPE files and one is an attribute file, so one file is
        // neither.
        assertEquals(15, dir.getTotalFiles());
        assertEquals(13, dir.getTotalDpeFiles());
        assertEquals(1, dir.getTotalAttributeFiles());
        assertEquals(13, dir.getAllDpeFiles().size());
        BDPEFile main = dir.getAllDpeFiles().get("Main");
        assertEquals(BDPEFileType.VPac, main.getDpeType());
        assertEquals(BDPEFileType.BPac, dir.getAllDpeFiles().get("Params").getDpeType());
        assertEquals(BDPEFileType.Texts, dir.getAllDpeFiles().get("Texts").getDpeType());
        assertEquals(96, main.getAllVariablesOrder().size());
        assertEquals(BEXOlineDataType.Real, var("Main", "Temp").getDataType());
        assertEquals(BEXOlineDataType.String, var("Main", "Label").getDataType());
        assertAt("Texts", "HighTemp_Text", 0, 2);
    }

    @Test
    void loggerAtrGivesOneAttributePerBlock()
    {
        BAttributeFile atr = dir.getAllAttributeFiles().get("Logger");
        Map<String, ?> attributes = atr.getAllLogAttributesOrder();
        assertEquals(3, attributes.size());
        // Takes the third attribute in file order, so the test relies on getAllLogAttributesOrder
        // keeping that order.
        BLogAttribute hours = (BLogAttribute) attributes.values().toArray()[2];
        assertEquals(1, hours.getLog());
        assertEquals(0, hours.getChannel());
        assertEquals("Energy", hours.getCategory());
        assertEquals(5, hours.getFunction().getOrdinal());
        assertEquals(BAttributeType.Logger, BAttributeType.makeFromString("logger"));
    }

    @Test
    void parseActionsParseAgainAndReplace()
    {
        BDPEFile main = dir.getAllDpeFiles().get("Main");
        // Clearing the parsed variables and running doParse must give back all 96.
        main.getVariables().removeAll();
        main.doParse();
        assertEquals(96, main.getAllVariablesOrder().size());
        dir.getDpeFiles().removeAll();
        dir.doParse();
        assertEquals(13, dir.getAllDpeFiles().size());
        assertEquals(1, dir.getAllAttributeFiles().size());
    }

    @Test
    void addressingRules()
    {
        // Array bounds are inclusive.
        assertAt("Main", "Table(40)", 1, 123);
        // Table's elements are three cells apart: Table(19) is at 60 and Table(38) at 117, which
        // is 19 × 3 further. Table(40) at 117 + 6 = 123 is therefore the last element, and index
        // 41 does not exist.
        assertNull(var("Main", "Table(41)"));
        // A variable that would cross a 60-cell segment moves to it, unless AlignWithSegments.
        assertAt("Main", "Table(18)", 1, 55);
        // Table(18) at 55 ends at 57, so the next element would cover 58 to 60 and cross 60; it
        // starts at 60 instead.
        assertAt("Main", "Table(19)", 1, 60);
        assertAt("Main", "Table(38)", 1, 117);
        assertAt("Aux", "Vals(19)", 12, 58);
        // Pages repeat the block after the last cell, with a page prefix.
        assertAt("Main", "Page(1).Run", 1, 139);
        assertAt("Main", "Page(1).Table(13)", 1, 180);
        assertAt("Main", "Page(1).Hours", 1, 270);
        // BPac rows lay the columns out one after the other; AlaList skips row 0.
        assertAt("Params", "Records(2).Setpoint", 2, 28);
        // Setpoint and Total of the same record sit four cells apart in load 2.
        assertAt("Params", "Records(2).Total", 2, 32);
        assertAt("AlaList", "Records(1).FN1", 4, 2);
        // AlaList starts at record 1, which takes cell 2 of load 4; record 0 has no variable.
        assertNull(var("AlaList", "Records(0).FN1"));
        // The load number: from the DPE, else from load.mdl, else -1.
        assertEquals(12, dir.getAllDpeFiles().get("Aux").getLoadNumber());
        assertEquals(1, dir.getAllDpeFiles().get("Main").getLoadNumber());
        assertEquals(-1, dir.getAllDpeFiles().get("CommSettings").getLoadNumber());
    }

    @Test
    void addControllerRejectsAFolderWithoutLoadMdlAndAFileAndEscapesTheName()
    {
        BDPEParser parser = new BDPEParser();
        // Each character other than a letter, digit or underscore becomes $ and two hex digits:
        // '-' is $2d and the space is $20, so Plant-2 A is stored as Plant$2d2$20A.
        parser.AddController(BOrd.make("file:^Plant-2 A"));
        assertNotNull(parser.get("Plant$2d2$20A"));
        // A folder without load.mdl is refused, and so is an ord that names a file rather than a
        // folder, each with its own message.
        BajaRuntimeException e = assertThrows(BajaRuntimeException.class, () -> parser.AddController(BOrd.make("file:^NoLoad")));
        assertEquals("That is not a valid Controller directory. load.mdl file missing", e.getMessage());
        e = assertThrows(BajaRuntimeException.class, () -> parser.AddController(BOrd.make("file:^Ctrl1/load.mdl")));
        assertEquals("That is not a valid directory", e.getMessage());
    }
}
