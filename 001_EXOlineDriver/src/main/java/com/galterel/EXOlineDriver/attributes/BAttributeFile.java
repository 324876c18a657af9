/*
 * Wraps one .atr attribute file of a device as a component. The file-taking constructor checks the
 * file and stores its absolute ord. For Logger.atr only, it then parses the file into
 * BLogAttribute children. Parsing reads the whole file text and runs one regex per field over it,
 * filling the i-th attribute from the i-th match of each pattern, so every pattern must match
 * records in the same order as the record-counting pattern. The parsed attributes become dynamic
 * slots of the AttributesFolder child, which getAllLogAttributesOrder reads back keyed by original
 * variable name.
 */
package com.galterel.EXOlineDriver.attributes;

import com.galterel.EXOlineDriver.specs.BEXOlineLoggingFunctionType;
import com.galterel.EXOlineDriver.specs.BEXOlineLoggingPeriod;
import com.galterel.EXOlineDriver.utils.GeneralUtils;
import com.galterel.EXOlineDriver.utils.SDPatterns;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
(
    {
        @NiagaraProperty
            (
              name = "DeviceName",
              type = "BString",
              defaultValue="BString.make(\"Unknown\")",
              flags = Flags.READONLY
            ),
        @NiagaraProperty
            (
              name = "FileOrd",
              type = "BOrd",
              defaultValue="BOrd.NULL",
              flags = Flags.READONLY
            ),
        @NiagaraProperty
            (
              name = "AttributesFolder",
              type = "BAttributesFileFolder",
              defaultValue="new BAttributesFileFolder()",
              flags = Flags.READONLY
            )
    }
)

public class BAttributeFile extends BComponent
{

//region Property DeviceName

  /**
   * Slot for the <i>DeviceName</i> Property.
   */
  public static final Property DeviceName = newProperty( Flags.READONLY, BString.make("Unknown") , null );
  
   /** Get the <i>DeviceName</i> Property.
   */
   public String getDeviceName() { return getString( DeviceName ); }
  
   /** Set the <i>DeviceName</i> Property.
   */
   public void setDeviceName( String v ) { setString( DeviceName, v, null ); }
  
//endregion Property DeviceName

//region Property FileOrd

  /**
   * Slot for the <i>FileOrd</i> Property.
   */
  public static final Property FileOrd = newProperty( Flags.READONLY, BOrd.NULL , null );
  
   /** Get the <i>FileOrd</i> Property.
   */
   public BOrd getFileOrd() { return (BOrd)get( FileOrd ); }
  
   /** Set the <i>FileOrd</i> Property.
   */
   public void setFileOrd( BOrd v ) { set( FileOrd, v, null ); }
  
//endregion Property FileOrd

//region Property AttributesFolder

  /**
   * Slot for the <i>AttributesFolder</i> Property.
   */
  public static final Property AttributesFolder = newProperty( Flags.READONLY, new BAttributesFileFolder() , null );
  
   /** Get the <i>AttributesFolder</i> Property.
   */
   public BAttributesFileFolder getAttributesFolder() { return (BAttributesFileFolder)get( AttributesFolder ); }
  
   /** Set the <i>AttributesFolder</i> Property.
   */
   public void setAttributesFolder( BAttributesFileFolder v ) { set( AttributesFolder, v, null ); }
  
//endregion Property AttributesFolder

   //region Type
  
   @Override
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BAttributeFile.class);
  
//endregion Type

  private Logger logger;

  // Keeps the default slot values and parses nothing.
  public BAttributeFile()
  {
    this.logger = Logger.getLogger(this.getClass().getName());
  }

  public BAttributeFile(String deviceName, BIFile file)
  {
    this.logger = Logger.getLogger(this.getClass().getName());
    this.setDeviceName(deviceName);
    // The extension check ignores case, so NAME.ATR passes, while a directory is refused even if
    // its name ends in .atr; the exception is logged at SEVERE and then thrown to the caller.
    if (file.isDirectory() || !file.getExtension().toLowerCase().equals("atr"))
    {
      final BajaRuntimeException ex = new BajaRuntimeException(file.getFileName() + "is not an Attribute file?");
      this.logger.log(Level.SEVERE, ex.getMessage());
      throw ex;
    }
    // Must be set before parsing, because parseLoggerAttributes reads the file back through this
    // ord.
    this.setFileOrd(file.getAbsoluteOrd());
    // Dispatch is on the full lower-cased name, e.g. "Logger.Atr" becomes "logger.atr" and is
    // parsed; any other .atr name falls through and creates no attributes.
    switch (file.getNavName().toLowerCase())
    {
      case "alarms.atr":
      {
        this.parseAlarmsAttributes();
        break;
      }
      case "logger.atr":
      {
        this.parseLoggerAttributes();
        break;
      }
      case "timepro.atr":
      {
        this.parseTimeProAttributes();
        break;
      }
    }
  }

  // The Alarms and TimePro handlers only log at INFO and leave the attributes folder untouched.
  private void parseAlarmsAttributes()
  {
    // There's nothing here.
    this.logger.log(Level.INFO, "There's no parsing required for AlarmS.Atr");
  }
  private void parseTimeProAttributes()
  {
    this.logger.log(Level.INFO, "There's no parsing required for TimePro.Atr");
  }

  private void parseLoggerAttributes()
  {
    Matcher totalLogAttributesMatcher = null;
    Matcher variableName = null;
    Matcher logPoint = null;
    Matcher logFunction = null;
    Matcher logPeriod = null;
    Matcher logCategory = null;
    Map<String, BAttribute> attributeMap = new LinkedHashMap<String, BAttribute>();
    List<BLogAttribute> attributeList = new ArrayList<BLogAttribute>();
    int i = 0;
    BIFile file = (BIFile) this.getFileOrd().get();
    String fileContent = GeneralUtils.getFileContentCalculatedCharset(file);
    // The first pass only counts records: each match creates one BLogAttribute stamped with the
    // device and file name, and the list size bounds every later pass.
    totalLogAttributesMatcher = SDPatterns.totalLogPoints.matcher(fileContent);
    while (totalLogAttributesMatcher.find())
    {
      BLogAttribute attribute = new BLogAttribute();
      attribute.setDeviceName(this.getDeviceName());
      attribute.setFileName(file.getFileName());
      attributeList.add(attribute);
    }
    i = 0;
    // Each later pass resets i and writes its n-th match into the n-th attribute. A pattern with
    // more matches than the first pass throws IndexOutOfBoundsException from get, and one with
    // fewer leaves the remaining attributes at their defaults.
    variableName = SDPatterns.VariableName.matcher(fileContent);
    while (variableName.find())
    {
      BLogAttribute attribute = attributeList.get(i++);
      attribute.setOriginalName(variableName.group(1));
    }
    i = 0;
    logPoint = SDPatterns.PointValue.matcher(fileContent);
    while (logPoint.find())
    {
      BLogAttribute attribute = attributeList.get(i++);
      attribute.setPoint(Integer.parseInt(logPoint.group(1)));
      // Must follow setPoint because Log and Channel are derived from the stored point, e.g. point
      // 123 gives log 12 and channel 3, and point 7 gives log 0 and channel 7.
      attribute.calculatePageAndChannel();
    }
    i = 0;
    logFunction = SDPatterns.Function.matcher(fileContent);
    while (logFunction.find())
    {
      BLogAttribute attribute = attributeList.get(i++);
      attribute.setFunction(BEXOlineLoggingFunctionType.make(Integer.parseInt(logFunction.group(1))));
    }
    i = 0;
    logPeriod = SDPatterns.Period.matcher(fileContent);
    while (logPeriod.find())
    {
      BLogAttribute attribute = attributeList.get(i++);
      attribute.setPeriod(BEXOlineLoggingPeriod.make(Integer.parseInt(logPeriod.group(1))));
    }
    i = 0;
    logCategory = SDPatterns.Category.matcher(fileContent);
    while (logCategory.find())
    {
      BLogAttribute attribute = attributeList.get(i++);
      attribute.setCategory(logCategory.group(1));
    }
    // Keyed by original name in list order. A repeated name keeps its first position, but the
    // later attribute replaces the earlier one. Attributes whose name was never matched all share
    // the key "Unknown" and collapse into one entry.
    for (BLogAttribute logAttribute : attributeList)
    {
      attributeMap.put(logAttribute.getOriginalName(),logAttribute);
    }
    // Only a parsed Logger file replaces the folder contents.
    this.replaceAttributes(attributeMap);
  }

  // Clears every existing child of the folder before adding, so a reparse never mixes old and new
  // attributes; each map key becomes the child's slot name.
  private void replaceAttributes(Map<String, BAttribute> attributeMap)
  {
    this.getAttributesFolder().removeAll();
    for (String key : attributeMap.keySet())
    {
      this.getAttributesFolder().add(key, attributeMap.get(key));
    }
  }
  // Returns the folder's log attributes keyed by original name, in the order the folder lists its
  // dynamic properties.
  public Map<String, BAttribute> getAllLogAttributesOrder()
  {
    Map<String, BAttribute> result = new LinkedHashMap<String, BAttribute>();
    for (Property property: this.getAttributesFolder().getDynamicPropertiesArray())
    {
      // The exact type comparison skips any child that is not precisely a BLogAttribute,
      // subclasses included.
      if (property.getType().equals(BLogAttribute.TYPE))
      {
        BAttribute attribute = (BAttribute)this.getAttributesFolder().get(property);
        result.put(attribute.getOriginalName(), attribute);
      }
    }
    return result;
  }
}
