package com.galterel.EXOlineDriver.attributes;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Abstract base for per-point attributes read from an attribute file. The three name fields
 * default to "Unknown" until a parser fills them in. OriginalName is the key used to name and look
 * up the attribute in its folder, so it should be unique within one file.
 */
@NiagaraType
@NiagaraProperties
(
  {
    // Every slot here has flags 0, so unlike the owning file component these fields stay editable.
    @NiagaraProperty
    (
      name = "DeviceName",
      type = "BString",
      defaultValue = "BString.make(\"Unknown\")"
    ),
    @NiagaraProperty
    (
       name = "FileName",
       type = "BString",
      defaultValue = "BString.make(\"Unknown\")"
    ),
    @NiagaraProperty
    (
      name = "OriginalName",
      type = "BString",
      defaultValue = "BString.make(\"Unknown\")"
    )
  }
)

public abstract class BAttribute extends BStruct
{
 //region Property "Device Name"

  /**
   * Slot for the <i>DeviceName</i> Property.
   */
  public static final Property DeviceName = newProperty( 0, BString.make("Unknown") , null );

  /**
   * Get the <i>DeviceName</i> Property.
   *
   */
  public String getDeviceName(){ return getString( DeviceName ); }

  /**
   * Set the <i>DeviceName</i> Property.
   *
   */
  public void setDeviceName( String v ){ setString( DeviceName, v , null ); }

  //endregion "Device Name"

  //region Property "FileName"

  /**
   * Slot for the <i>FileName</i> Property.
   */
  public static final Property FileName = newProperty( 0, BString.make("Unknown") , null );

  /**
   * Get the <i>FileName</i> Property.
   */
  public String getFileName(){ return getString( FileName ); }

  /**
   * Set the <i>FileName</i> Property.
   */
  public void setFileName( String v ){ setString( FileName, v , null ); }

  //endregion FileName

  //region Property "OriginalName"

  /**
   * Slot for the <i>OriginalName</i> Property.
   */
  public static final Property OriginalName = newProperty( 0, BString.make("Unknown") , null );

  /**
   * Get the <i>OriginalName</i> Property.
   */
  public String getOriginalName(){ return getString( OriginalName ); }

  /**
   * Set the <i>OriginalName</i> Property.
   */
  public void setOriginalName( String v ){ setString( OriginalName, v , null ); }

  //endregion OriginalName

  //region Extra Structure Navigation

  /**
   * Type for this component.
   */
  @Override
  public Type getType() { return TYPE; }

  /**
   * Type for this component.
   */
  public static final Type TYPE = Sys.loadType(BAttribute.class);

  //endregion Extra Structure Navigation

}
