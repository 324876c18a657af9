/*
 * Represents one controller data file as a station component and turns its text into addressed
 * EXOline variables. The constructor checks the file and calls doParse, which reads the data file
 * and a companion load file and fills DpeType, LoadNumber and AlignWithSegments. It then picks a
 * VPac, BPac or Texts parser by DpeType and replaces the contents of the Variables folder with
 * that parser's result. The parsers share calculateVPacAddress and addressSpace, which turn each
 * variable's type into a size and a running address. They read DpeType, LoadNumber,
 * AlignWithSegments and Pages from the component, so those properties must be set before parsing
 * starts. The two helper getters read the folder back as maps keyed by each variable's original
 * name.
 */
package com.galterel.EXOlineDriver.dpes;

import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.utils.BPair;
import com.galterel.EXOlineDriver.utils.GeneralUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds a DPE file.
 */
@NiagaraType
@NiagaraProperties
({
	@NiagaraProperty
	(
		name = "DeviceName",
		type = "BString",
		defaultValue = "BString.make(\"Unknown\")",
		flags = Flags.READONLY
	),
	@NiagaraProperty
	(
		name = "DpeType",
		type = "BDPEFileType",
		defaultValue = "BDPEFileType.make(\"VPac\")",
		flags = Flags.READONLY
	),
	@NiagaraProperty
	(
		name = "LoadNumber",
		type = "BInteger",
		defaultValue = "BInteger.make(-1)",
		flags = Flags.READONLY
	),
	@NiagaraProperty
	(
		name = "AlignWithSegments",
		type = "BBoolean",
		defaultValue = "BBoolean.FALSE",
		flags = Flags.READONLY
	),
	@NiagaraProperty
	(
		name = "FileOrd",
		type = "BOrd",
		defaultValue = "BOrd.NULL",
		flags = Flags.READONLY
	),
	@NiagaraProperty
	(
		name = "LoadFileOrd",
		type = "BOrd",
		defaultValue = "BOrd.NULL",
		flags = Flags.READONLY
	),
	@NiagaraProperty
	(
		name = "Variables",
		type = "BDPEVariableFolder",
		defaultValue = "new BDPEVariableFolder()",
		flags = Flags.READONLY
	),
	@NiagaraProperty
	(
		name = "Pages",
		type = "BInteger",
		defaultValue = "BInteger.make(1)",
		flags = Flags.READONLY
	)
})
@NiagaraAction
(
	name = "Parse"
)
public class BDPEFile extends BComponent {

//region Properties

  public static final Property DeviceName = newProperty(Flags.READONLY, BString.make("Unknown"), null);

  /**
   * Device name the DPE points to (it is used as default value when parsing the DPE file).
   * <br>
   * Slot:DeviceName Property.
   * Returns: BString
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#DeviceName
   */
  public String getDeviceName() { return getString(DeviceName); }
  /**
   * Device name the DPE points to (it is used as default value when parsing the DPE file).
   * <br>
   * Slot:DeviceName Property.
   * Returns: BString
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#DeviceName
   */
  public void setDeviceName(String v) { setString(DeviceName, v, null); }
  
  // Selects which parser doParse runs and which size table addressSpace uses, so it must be set
  // before variables are parsed.
  public static final Property DpeType = newProperty(Flags.READONLY, BDPEFileType.make("VPac"), null);

  /**
   * Type of the DPE file.
   * <br>
   * Slot:DpeType Property.
   * Returns: BDPEFileType
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#DpeType
   */
  public BDPEFileType getDpeType() { return (BDPEFileType)get(DpeType); }
  /**
   * Type of the DPE file.
   * <br>
   * Slot:DpeType Property.
   * Returns: BDPEFileType
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#DpeType
   */
  public void setDpeType(BDPEFileType v) { set(DpeType, v, null); }
  
  // -1 is also what parseLoadNumber returns when neither file yields a number, so after a parse it
  // marks an unknown load number; every parsed variable copies the value.
  public static final Property LoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

  /**
   * Load number for the DPE file.
   * <br>
   * Slot:LoadNumber Property.
   * Returns: BInteger
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#LoadNumber
   */
  public int getLoadNumber() { return getInt(LoadNumber); }
  /**
   * Load number for the DPE file.
   * <br>
   * Slot:LoadNumber Property.
   * Returns: BInteger
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#LoadNumber
   */
  public void setLoadNumber(int v) { setInt(LoadNumber, v, null); }
  
  // Read by calculateVPacAddress: when false, a variable that would straddle a 60-address segment
  // boundary is moved to the next segment start; when true, variables are packed with no gaps.
  public static final Property AlignWithSegments = newProperty(Flags.READONLY, BBoolean.FALSE.getBoolean(),  null);

  /**
   * Align the variables with the DPE file (device dependant).
   * <br>
   * Slot:AlignWithSegments Property.
   * Returns: BBoolean
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#AlignWithSegments
   */
  public boolean getAlignWithSegments() { return getBoolean(AlignWithSegments); }
  /**
   * Align the variables with the DPE file (device dependant).
   * <br>
   * Slot:AlignWithSegments Property.
   * Returns: BBoolean
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#AlignWithSegments
   */
  public void setAlignWithSegments(boolean v) { setBoolean(AlignWithSegments, v, null); }
  
  // Resolved again on every parse, so it must keep pointing at a readable file; doParse also takes
  // the DPE name and extension from the resolved file.
  public static final Property FileOrd = newProperty(Flags.READONLY, BOrd.NULL, null);

  /**
   * Ord of the DPE file
   * <br>
   * Slot:FileOrd Property.
   * Returns: BOrd
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#FileOrd
   */
  public BOrd getFileOrd() { return (BOrd)get(FileOrd); }
  /**
   * Ord of the DPE file
   * <br>
   * Slot:FileOrd Property.
   * Returns: BOrd
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#FileOrd
   */
  public void setFileOrd(BOrd v) { set(FileOrd, v, null); }
  
  // Resolved on every parse, including for txe files, whose load number is fixed at 0 and never
  // looked up in the load file.
  public static final Property LoadFileOrd = newProperty(Flags.READONLY, BOrd.NULL, null);

  /**
   * Ord of the Load DPE file
   * <br>
   * Slot:LoadFileOrd Property.
   * Returns: BOrd
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#LoadFileOrd
   */
  public BOrd getLoadFileOrd() { return (BOrd)get(LoadFileOrd); }
  /**
   * Ord of the Load DPE file
   * <br>
   * Slot:LoadFileOrd Property.
   * Returns: BOrd
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#LoadFileOrd
   */
  public void setLoadFileOrd(BOrd v) { set(LoadFileOrd, v, null); }
  
  // doParse empties and refills this folder, and the helper getters read its BEXOlineVariable
  // slots back.
  public static final Property Variables = newProperty(Flags.READONLY, new BDPEVariableFolder(), null);

  /**
   * List of variables extracted from the DPE file.
   * <br>
   * Slot:Variables Property.
   * Returns: BDPEVariableFolder
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#Variables
   */
  public BDPEVariableFolder getVariables() { return (BDPEVariableFolder)get(Variables); }
  /**
   * List of variables extracted from the DPE file.
   * <br>
   * Slot:Variables Property.
   * Returns: BDPEVariableFolder
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#Variables
   */
  public void setVariables(BDPEVariableFolder v) { set(Variables, v, null); }
  
  // Only parseVPacVariables changes this, and only when its pattern matches. It sets how many
  // times the variables block is walked, so a value below 1 yields no VPac variables.
  public static final Property Pages = newProperty(Flags.READONLY, BInteger.make(1).getInt(), null);

  /**
   * Number of pages available for this DPE (at this time is only available for VPAC DPEs).
   * <br>
   * Slot:Pages Property.
   * Returns: BInteger
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#Pages
   */
  public int getPages() { return getInt(Pages); }
  /**
   * Number of pages available for this DPE (at this time is only available for VPAC DPEs).
   * <br>
   * Slot:Pages Property.
   * Returns: BInteger
   * @see com.galterel.EXOlineDriver.dpes.BDPEFile#Pages
   */
  public void setPages(int v) { setInt(Pages, v, null); }
  
  // Invoking the action runs doParse through the framework's action dispatch.
  public static final Action Parse = newAction(0, null);

/**
 * Slot:Parse
 * @see com.galterel.EXOlineDriver.dpes.BDPEFile#Parse
 */
  public void Parse() { invoke(Parse, null, null); }

//endregion Properties

//region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDPEFile.class);

//endregion Type

//region Fields
  private Logger logger = Logger.getLogger(getClass().getName());
//endregion Fields

//region Constructors
  public BDPEFile() {}

  // Both checks run before anything is parsed. A directory, or a file whose extension is not dpe
  // or txe in any letter case, is logged as severe and the exception is thrown. The device name is
  // set before either check, so it is in place before doParse starts.
  public BDPEFile(String deviceName, BIFile file, BIFile loadFile) {
    setDeviceName(deviceName);

    if (!(file.isDirectory())) {
      if (file.getExtension().toLowerCase().equals("dpe") == false && 
          file.getExtension().toLowerCase().equals("txe") == false) {
        BajaRuntimeException ex = new BajaRuntimeException(file.getFileName() + " is not a DPE file.");
        logger.log(Level.SEVERE, ex.getMessage());
        throw ex;
      }

      setFileOrd(file.getAbsoluteOrd());
      // Both ords are stored before doParse because doParse resolves the files through them, not
      // through the arguments; a null load file fails here with NullPointerException even for a
      // txe file.
      setLoadFileOrd(loadFile.getAbsoluteOrd());
      doParse();
    } else {
      BajaRuntimeException ex = new BajaRuntimeException(file.getFileName() + "is a directory.");
      logger.log(Level.SEVERE, ex.getMessage());
      throw ex;
    }
  }
//endregion Constructors

//region Action Methods
  public void doParse() {
    BIFile file = (BIFile) getFileOrd().get();
    BIFile loadFile = (BIFile) getLoadFileOrd().get();
    String fileContent = GeneralUtils.getFileContentCalculatedCharset(file);
    String loadContent = GeneralUtils.getFileContentCalculatedCharset(loadFile);
    
    // A dpe file gives its own type and load number in its text, while a txe file is always Texts
    // with load number 0; any other extension leaves both properties at their earlier values.
    if (file.getExtension().toLowerCase().equals("dpe")) {
      setDpeType(parseType(fileContent));
      setLoadNumber(parseLoadNumber(fileContent, loadContent));
    } else if (file.getExtension().toLowerCase().equals("txe")) {
      setDpeType(BDPEFileType.Texts);
      setLoadNumber(0);
    }
    
    // This must come before parseVariables, which switches on DpeType, reads AlignWithSegments
    // through calculateVPacAddress and gives every variable getLoadNumber().
    setAlignWithSegments(parseAlignWithSegments(fileContent));

    // The DPE name is the file name up to its first dot, so CTRL.DPE gives CTRL.
    Map<String, BEXOlineVariable> parsedVariables = parseVariables(getDeviceName(), file.getFileName().split("\\.")[0], fileContent);

    // Clearing first makes a repeated Parse replace the variables instead of adding a second set.
    getVariables().removeAll();
    
    for (String name: parsedVariables.keySet()) {
      BEXOlineVariable var = parsedVariables.get(name); 
      // Slot names are the original names made valid as slot names, while the variable keeps its
      // original name, which the helper getters use as key. Slots are added in the map's iteration
      // order.
      getVariables().add(GeneralUtils.getComponentValidName(var.getOriginalName()), var);
    }
  }
//endregion Action Methods

//region Private Methods
  private BDPEFileType parseType(String fileContent) {
    // With no type match the file is treated as VPac; a matched tag goes through makeFromString,
    // which also falls back to VPac.
    Matcher dpeType = DPEPatterns.dpeType.matcher(fileContent);
    if (dpeType.find()) {
      return BDPEFileType.makeFromString(dpeType.group(1));
    }
    return BDPEFileType.VPac;
  }

  private boolean parseAlignWithSegments(String fileContent){
    Matcher alignWithSegments = DPEPatterns.alignWithSegments.matcher(fileContent);
    if (alignWithSegments.find()) {
      // Only the word yes, in any letter case, turns alignment on; other captured text or no match
      // gives false.
      return alignWithSegments.group(1).toLowerCase().equals("yes");
    }
    return false;
  }
  
  private int parseLoadNumber(String fileContent, String loadFile) {
    Matcher loadNumber = DPEPatterns.loadNumber.matcher(fileContent);
    String fileName = ((BIFile) getFileOrd().get()).getFileName();
    // Matches a load file line made of optional spaces, this file's name quoted literally,
    // optional spaces and /LN= plus digits, ignoring case and anchored at each line start; for
    // example "  CTRL.DPE /LN=12" gives 12.
    Pattern loadNumberLoadFile = Pattern.compile("^[\\s]*(" + Pattern.quote(fileName) + ")[\\s]*/LN=(\\d*)", Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
    Matcher loadFileMatcher = loadNumberLoadFile.matcher(loadFile);

    // A load number found in the DPE file itself wins over the load file; if neither has one, a
    // warning is logged and -1 is returned.
    if (loadNumber.find()) {
      return Integer.parseInt(loadNumber.group(1));
    } else if (loadFileMatcher.find()) {
      return Integer.parseInt(loadFileMatcher.group(2));
    } else {
      logger.log(Level.WARNING, "Did not find load number for " + fileName);
      return -1;
    }
  }

  private Map<String, BEXOlineVariable> parseVariables(String deviceName, String dpeName, String fileContent){
    Map<String, BEXOlineVariable> variableList = new HashMap<>();

    // Each type has its own parser; Unknown logs a warning and returns an empty map, which leaves
    // the Variables folder empty.
    switch (getDpeType().getOrdinal()) {
    case BDPEFileType.VPAC:
      variableList = parseVPacVariables(deviceName, dpeName, fileContent);
      break;
    case BDPEFileType.BPAC:
      variableList = parseBPacVariables(deviceName, dpeName, fileContent);
      break;
    case BDPEFileType.TEXTS:
      // Texts variables do not take the DPE name; parseTextsVariables stores them under the fixed
      // name Texts.
      variableList = parseTextsVariables(deviceName, fileContent);
      break;
    default:
      logger.log(Level.WARNING, "Unknown DPE type, unable to obtain variables");
      break;
    }

    return variableList;
  }

  private Map<String, BEXOlineVariable> parseVPacVariables(String deviceName, String dpeName, String fileContent){
    // Pages changes only on a match; otherwise the earlier value or the default 1 is kept.
    Matcher pages = DPEPatterns.pages.matcher(fileContent);
    if (pages.find()) {
      setPages(Integer.parseInt(pages.group(1)));
    }

    Map<String, BEXOlineVariable> res = new LinkedHashMap<>();
    // stackPointer is the next free address and carries on across lines and pages, so the page 2
    // copies sit after all page 1 variables.
    int stackPointer = 0;

    Matcher variablesBlock = DPEPatterns.variablesBlock.matcher(fileContent);
    if (variablesBlock.find()) {
      // Each page walks the same variables block again, giving one copy of every variable per
      // page. Copies after the first page get a Page(n) prefix, where n is one less than the page
      // number, so page 3 gives Page(2).X.
      for (int page = 1; page <= getPages(); page++) {
        String[] lines = variablesBlock.group().split("\n");
        for (String line: lines) {
          Matcher variableMatcher = DPEPatterns.variable.matcher(line);
          if (variableMatcher.find()) {
            BEXOlineDataType type = BEXOlineDataType.makeFromLetter(variableMatcher.group(1));
            String name = variableMatcher.group(2);

            Matcher arrayMatcher = DPEPatterns.array.matcher(name);
            if (arrayMatcher.matches()) {
              try {
                int arraySize = Integer.parseInt(arrayMatcher.group(2));

                // The loop includes the declared size, so A(3) yields A(0) through A(3), four
                // elements that each take their own address.
                for (int i = 0; i <= arraySize; i++) {
                  int variableSize = addressSpace(BDPEFileType.VPac, type);
                  BPair<Integer, Integer> addresses = calculateVPacAddress(stackPointer, variableSize);
                  stackPointer = addresses.getValue();

                  String originalName;
                  if (page > 1) {
                    originalName = "Page(" + (page - 1) + ")." + arrayMatcher.group(1) + "(" + i + ")";
                  } else {
                    originalName = arrayMatcher.group(1) + "(" + i + ")";
                  }
                  BEXOlineVariable newEXOlineVariable = new BEXOlineVariable(deviceName, 
                      dpeName, 
                      originalName, 
                      BDPEFileType.VPac, 
                      type, 
                      getLoadNumber(), 
                      addresses.getKey());
                  res.put(originalName, newEXOlineVariable);
                }
              } catch (Exception x) {
                System.out.println("Unknown value for: " + dpeName + " -> " + name);
              }
            } else {
              // A plain variable takes one block of its type's size at the address
              // calculateVPacAddress allows.
              int variableSize = addressSpace(BDPEFileType.VPac, type);
              BPair<Integer, Integer> addresses = calculateVPacAddress(stackPointer, variableSize);
              stackPointer = addresses.getValue();

              String originalName = name;
              if (page > 1) {
                originalName = "Page(" + (page - 1) + ")." + name;
              }
              BEXOlineVariable newEXOlineVariable = new BEXOlineVariable(deviceName, 
                  dpeName, 
                  originalName, 
                  BDPEFileType.VPac, 
                  type, 
                  getLoadNumber(), 
                  addresses.getKey());

              // A repeated name keeps its first position in the LinkedHashMap but takes the later
              // entry's variable and address.
              res.put(originalName, newEXOlineVariable);
            }

          }
        }
      }
    }

    return res;
  }
  
  private Map<String, BEXOlineVariable> parseBPacVariables(String deviceName, String dpeName, String fileContent){
    // Records are laid out back to back, with every header column per row in header order. The
    // result is a HashMap, so doParse adds these slots in no fixed order, unlike the file order
    // kept for VPac and Texts.
    Map<String, BEXOlineVariable> res = new HashMap<>();

    Matcher valuesBlockMatcher = DPEPatterns.valuesBlock.matcher(fileContent);
    if (valuesBlockMatcher.find()) {
      String header = valuesBlockMatcher.group(1);
      String valuesBlock = valuesBlockMatcher.group(2);

      // An empty values block means no records and no variables.
      if (valuesBlock.length() == 0) {
        return res;	
      }

      String[] values = valuesBlock.split("\n");
      int totalRows = 0;
      int startingRow = 0;
      // totalRows takes the number from the last line that contains #n, then is raised to at least
      // the number of value lines.
      for (String string : values) {
        Matcher lineNumber = Pattern.compile("#(\\d+)").matcher(string);
        if (lineNumber.find()) {
          totalRows = Integer.parseInt(lineNumber.group(1));

        }
      }

      if (totalRows < values.length) {
        totalRows = values.length;
      }

      int address = 0;
      // For file names containing AlaList, record 0 is skipped and one extra row is added, and
      // addresses start after two Index entries, which is 2 under BPac sizes; three value lines
      // therefore give rows 1 to 3, starting at address 2.
      if (dpeName.contains("AlaList")) {
        startingRow = 1;
        totalRows++;
        address += 2 * addressSpace(BDPEFileType.BPac, BEXOlineDataType.Index);
      }

      int i = 0;
      // Columns are numbered in header order, and that index drives the row loop, so addresses
      // follow header order.
      Matcher columnsMatcher = DPEPatterns.bpacColumns.matcher(header);
      Map<Integer, BPair<BEXOlineDataType, String>> columns = new HashMap<>();
      while (columnsMatcher.find()) {
        BEXOlineDataType type = BEXOlineDataType.makeFromLetter(columnsMatcher.group(1));
        String columnName = columnsMatcher.group(2);

        columns.put(i, new BPair<BEXOlineDataType, String>(type, columnName));
        i++;
      }

      for (i = startingRow; i < totalRows; i++) {
        for (int j = 0; j < columns.size(); j++) {
          String name = columns.get(j).getValue();
          BEXOlineDataType type = columns.get(j).getKey();

          // For example, with column A of type Integer and column B of type Real, Records(0).A is
          // at 0, Records(0).B is at 2 and Records(1).A is at 6.
          String originalName = "Records("+ i + ")." + name;

          BEXOlineVariable newEXOlineVariable = new BEXOlineVariable(deviceName, 
              dpeName, 
              originalName, 
              BDPEFileType.BPac, 
              type, 
              getLoadNumber(), 
              address);

          res.put(originalName, newEXOlineVariable);

          address += addressSpace(BDPEFileType.BPac, type);
        }
      }
    }
    return res;
  }
  
  private Map<String, BEXOlineVariable> parseTextsVariables(String deviceName, String fileContent){
    
    Map<String, BEXOlineVariable> res = new LinkedHashMap<>();
    int stackPointer = 1; // Text addresses start at 1
    
    Matcher stringsBlock = DPEPatterns.stringsBlock.matcher(fileContent);
    if (stringsBlock.find()) {

      
      String[] lines = stringsBlock.group().split("\n");
      for (String line: lines) {
        Matcher stringMatcher = DPEPatterns.string.matcher(line);

        if (stringMatcher.find()) {
          BEXOlineDataType type = BEXOlineDataType.String;
          String name = stringMatcher.group(2);
          
          // Each text takes a single address. A step of 1 can only cross a 60 boundary by ending
          // exactly on it, so calculateVPacAddress never moves a text, and texts get addresses 1,
          // 2, 3 and so on.
          BPair<Integer, Integer> addresses = calculateVPacAddress(stackPointer, 1);
          stackPointer = addresses.getValue();

          BEXOlineVariable newEXOlineVariable = new BEXOlineVariable(deviceName, 
              "Texts", 
              name, 
              getDpeType(),
              type, 
              getLoadNumber(), 
              addresses.getKey());

          res.put(name, newEXOlineVariable);

        }
      }
    }
    
    return res;
  }

  // Returns the start address and the next free address. When AlignWithSegments is false, a
  // variable that runs past a 60-address boundary with a remainder starts at the next segment: 58
  // with size 3 ends at 61, which is segment 1 with remainder 1, so the pair is (60, 63). A
  // variable ending exactly on the boundary, such as 57 with size 3, stays at (57, 60).
  private BPair<Integer, Integer> calculateVPacAddress(int currentAddress, int variableSize) {
    if (getAlignWithSegments() == false) {
      int startSegment = (currentAddress / 60);
      int stopSegment = (currentAddress + variableSize) / 60;
      int mod = (currentAddress + variableSize) % 60;

      // If we cross two segments and the new one doesn't start with a new variable reset the address to new segment.
      if ((startSegment - stopSegment) != 0 && mod != 0) {
        // The address start at the starting point of the segment we are crossing into.
        currentAddress = stopSegment * 60;
      }
    }
    
    int newAddressSpace = currentAddress + variableSize;
    return new BPair<Integer, Integer>(currentAddress, newAddressSpace);
  }
  
  // Gives the size of one variable in addresses: VPac uses 1, 2 or 3 and BPac uses 1, 2 or 4, each
  // by data type, and every Texts entry is 1. Types not listed, including String under BPac, give
  // 0, so such a variable shares its address with the next one.
  private int addressSpace(BDPEFileType dpeType, BEXOlineDataType variableType) {
    switch (dpeType.getOrdinal()) {
    case BDPEFileType.VPAC:
      switch (variableType.getOrdinal()) {
      case BEXOlineDataType.LOGICAL:
      case BEXOlineDataType.INDEX:
        return 1;
      case BEXOlineDataType.INTEGER:
        return 2;
      case BEXOlineDataType.REAL:
      case BEXOlineDataType.HUGE:
      case BEXOlineDataType.STRING:
        return 3;
      default:
        return 0;
      }
    case BDPEFileType.BPAC:
      switch (variableType.getOrdinal()) {
      case BEXOlineDataType.LOGICAL:
      case BEXOlineDataType.INDEX:
        return 1;
      case BEXOlineDataType.INTEGER:
        return 2;
      case BEXOlineDataType.REAL:
      case BEXOlineDataType.HUGE:
        return 4;
      default:
        return 0;
      }
    case BDPEFileType.TEXTS:
      return 1;
    default:
      break;
    }
    
    return 0;
  }
//endregion Private Methods

//region Helper Methods
  /**
   * Get the map of EXOline variables arranged alphabetically
   * 
   * @return Map of variables arranged alphabetically
   */
  public Map<String, BEXOlineVariable> getAllVariablesAlphabetically() {
    // Natural string order compares character by character, so A(10) sorts before A(2).
    Map<String, BEXOlineVariable> result = new TreeMap<>(Comparator.naturalOrder());
    
    for (Property property : getVariables().getDynamicPropertiesArray()) {
      // Only dynamic slots whose type is exactly BEXOlineVariable are read; two slots with the
      // same original name keep only the later one.
      if (property.getType().equals(BEXOlineVariable.TYPE)) {
        BEXOlineVariable variable = (BEXOlineVariable) getVariables().get(property);
        
        result.put(variable.getOriginalName(), variable);
      }
    }
    
    return result;
  }
  
  /**
   * Get the map of EXOline variables in the original order.
   * 
   * @return Map of variables in the original order.
   */
  public Map<String, BEXOlineVariable> getAllVariablesOrder() {
    // Insertion order follows the folder's slot order, which doParse built from the parser's map:
    // file order for VPac and Texts, no fixed order for BPac.
    Map<String, BEXOlineVariable> result = new LinkedHashMap<>();
    
    for (Property property : getVariables().getDynamicPropertiesArray()) {
      if (property.getType().equals(BEXOlineVariable.TYPE)) {
        BEXOlineVariable variable = (BEXOlineVariable) getVariables().get(property);
        
        result.put(variable.getOriginalName(), variable);
      }
    }
    
    return result;
  }
//endregion Helper Methods
}
