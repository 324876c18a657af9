/*
 * Describes one EXOline variable from a DPE file as a struct of summary slots. The slots hold the
 * device and file names, the original variable name, file type, data type, read mode, load and
 * cell numbers, and the read and write commands. The full constructor stores its arguments, then
 * asks EXOline for both commands using the file type, data type and cell number. The load number
 * plays no part in choosing the commands. copy rebuilds a variable through that constructor, and
 * print renders a multi-line text summary.
 */
package com.galterel.EXOlineDriver.point.variables;

import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.specs.BEXOlineCommand;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.BEXOlineReadMode;
import com.galterel.EXOlineDriver.specs.EXOline;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Every slot carries Flags.SUMMARY. Until a constructor or setter changes them, the strings
 * default to "Unknown", the load and cell numbers to -1, the read mode to ReadOnly, and both
 * commands to Undefined.
 */
@NiagaraType

@NiagaraProperty(
	name="DeviceName",
	type="BString",
	defaultValue="BString.make(\"Unknown\")",
	flags=Flags.SUMMARY
)

@NiagaraProperty(
	name="DpeFileName",
	type="BString",
	defaultValue="BString.make(\"Unknown\")",
	flags=Flags.SUMMARY
)

@NiagaraProperty(
	name="OriginalName",
	type="BString",
	defaultValue="BString.make(\"Unknown\")",
	flags=Flags.SUMMARY
)

@NiagaraProperty(
	name = "DpeFileType",
	type = "BDPEFileType",
	defaultValue = "BDPEFileType.Unknown",
	flags=Flags.SUMMARY
)

@NiagaraProperty(
	name = "DataType",
	type = "BEXOlineDataType",
	defaultValue = "BEXOlineDataType.Unknown",
	flags=Flags.SUMMARY
)

@NiagaraProperty(
	name = "LoadNumber",
	type = "BInteger",
	defaultValue = "BInteger.make(-1)",
	flags=Flags.SUMMARY
)

@NiagaraProperty(
	name = "CellNumber",
	type = "BInteger",
	defaultValue = "BInteger.make(-1)",
	flags=Flags.SUMMARY
)

@NiagaraProperty(
	name = "ReadMode",
	type = "BEXOlineReadMode",
	defaultValue = "BEXOlineReadMode.ReadOnly",
	flags=Flags.SUMMARY
)

@NiagaraProperty(
	name = "ReadCommand",
	type = "BEXOlineCommand",
	defaultValue = "BEXOlineCommand.Undefined",
	flags=Flags.SUMMARY
)

@NiagaraProperty(
	name = "WriteCommand",
	type = "BEXOlineCommand",
	defaultValue = "BEXOlineCommand.Undefined",
	flags=Flags.SUMMARY
)


public class BEXOlineVariable extends BStruct  {

/*+------------------------------------------------------------------------+ 
 *|                 "DeviceName" - Property                                |
 *+------------------------------------------------------------------------+*/
	/**
 * Slot for the <code>DeviceName</code> property.
 */
	public static final Property DeviceName = newProperty(Flags.SUMMARY, BString.make("Unknown"), null);

/**
 * Get the <code>DeviceName</code> property.
 */
	public String getDeviceName() { return getString(DeviceName); }

/**
 * Set the <code>DeviceName</code> property.
 */
	public void setDeviceName(String v) { setString(DeviceName, v, null); }

/*+------------------------------------------------------------------------+ 
 *|                 "DpeFileName" - Property                               |
 *+------------------------------------------------------------------------+*/
/**
 * Slot for the <code>DpeFileName</code> property.
 */
	public static final Property DpeFileName = newProperty(Flags.SUMMARY, BString.make("Unknown"), null);

/**
 * Get the <code>DpeFileName</code> property.
 */
	public String getDpeFileName() { return getString(DpeFileName); }

/**
 * Set the <code>DpeFileName</code> property.
 */
	public void setDpeFileName(String v) { setString(DpeFileName, v, null); }

/*+------------------------------------------------------------------------+ 
 *|                 "OriginalName" - Property                              |
 *+------------------------------------------------------------------------+*/
/**
 * Slot for the <code>OriginalName</code> property.
 */
	public static final Property OriginalName = newProperty(Flags.SUMMARY, BString.make("Unknown"), null);

/**
 * Get the <code>OriginalName</code> property.
 */
	public String getOriginalName() { return getString(OriginalName); }

/**
 * Set the <code>OriginalName</code> property.
 */
	public void setOriginalName(String v) { setString(OriginalName, v, null); }

/*+------------------------------------------------------------------------+ 
 *|                 "DpeFileType" - Property                               |
 *+------------------------------------------------------------------------+*/
/**
 * Slot for the <code>DpeFileType</code> property.
 */
	public static final Property DpeFileType = newProperty(Flags.SUMMARY, BDPEFileType.Unknown, null);

/**
 * Get the <code>DpeFileType</code> property.
 */
	public BDPEFileType getDpeFileType() { return (BDPEFileType)get(DpeFileType); }

/**
 * Set the <code>DpeFileType</code> property.
 */
	public void setDpeFileType(BDPEFileType v) { set(DpeFileType, v, null); }
	

/*+------------------------------------------------------------------------+ 
 *|                 "DataType" - Property                                  |
 *+------------------------------------------------------------------------+*/
/**
 * Slot for the <code>DataType</code> property.
 */
	public static final Property DataType = newProperty(Flags.SUMMARY, BEXOlineDataType.Unknown, null);

/**
 * Get the <code>DataType</code> property.
 */
	public BEXOlineDataType getDataType() { return (BEXOlineDataType)get(DataType); }

/**
 * Set the <code>DataType</code> property.
 */
	public void setDataType(BEXOlineDataType v) { set(DataType, v, null); }

/*+------------------------------------------------------------------------+ 
 *|                 "LoadNumber" - Property                                |
 *+------------------------------------------------------------------------+*/
/**
 * Slot for the <code>LoadNumber</code> property.
 */
	public static final Property LoadNumber = newProperty(Flags.SUMMARY, BInteger.make(-1).getInt(), null);

/**
 * Get the <code>LoadNumber</code> property.
 */
	public int getLoadNumber() { return getInt(LoadNumber); }

/**
 * Set the <code>LoadNumber</code> property.
 */
	public void setLoadNumber(int v) { setInt(LoadNumber, v, null); }

/*+------------------------------------------------------------------------+ 
 *|                 "CellNumber" - Property                                 |
 *+------------------------------------------------------------------------+*/
/**
 * Slot for the <code>CellNumber</code> property.
 */
	public static final Property CellNumber = newProperty(Flags.SUMMARY, BInteger.make(-1).getInt(), null);

/**
 * Get the <code>CellNumber</code> property.
 */
	public int getCellNumber() { return getInt(CellNumber); }

/**
 * Set the <code>CellNumber</code> property.
 */
	public void setCellNumber(int v) { setInt(CellNumber, v, null); }

/*+------------------------------------------------------------------------+ 
 *|                 "ReadMode" - Property                                 |
 *+------------------------------------------------------------------------+*/
/**
 * Slot for the <code>ReadMode</code> property.
 */
	public static final Property ReadMode = newProperty(Flags.SUMMARY, BEXOlineReadMode.ReadOnly, null);

/**
 * Get the <code>ReadMode</code> property.
 */
	public BEXOlineReadMode getReadMode() { return (BEXOlineReadMode)get(ReadMode); }

/**
 * Set the <code>ReadMode</code> property.
 */
	public void setReadMode(BEXOlineReadMode v) { set(ReadMode, v, null); }

/*+------------------------------------------------------------------------+ 
 *|                 "ReadCommand" - Property                               |
 *+------------------------------------------------------------------------+*/
/**
 * Slot for the <code>ReadCommand</code> property.
 */
	public static final Property ReadCommand = newProperty(Flags.SUMMARY, BEXOlineCommand.Undefined, null);

/**
 * Get the <code>ReadCommand</code> property.
 */
	public BEXOlineCommand getReadCommand() { return (BEXOlineCommand)get(ReadCommand); }

/**
 * Set the <code>ReadCommand</code> property.
 */
	public void setReadCommand(BEXOlineCommand v) { set(ReadCommand, v, null); }

/*+------------------------------------------------------------------------+ 
 *|                 "WriteCommand" - Property                              |
 *+------------------------------------------------------------------------+*/
/**
 * Slot for the <code>WriteCommand</code> property.
 */
	public static final Property WriteCommand = newProperty(Flags.SUMMARY, BEXOlineCommand.Undefined, null);

/**
 * Get the <code>WriteCommand</code> property.
 */
	public BEXOlineCommand getWriteCommand() { return (BEXOlineCommand)get(WriteCommand); }

/**
 * Set the <code>WriteCommand</code> property.
 */
	public void setWriteCommand(BEXOlineCommand v) { set(WriteCommand, v, null); }

//////////////////////////////////////////////////////
// EXOlineVariable
//////////////////////////////////////////////////////
	/* Type of this class */
	public Type getType() { return TYPE; }
	/**
	 * TYPE is loaded once when the class initialises, and getType returns it for every instance.
	 */
	public static final Type TYPE = Sys.loadType(BEXOlineVariable.class);

	/**
	 * Every slot keeps its default, so a variable built this way has Unknown names and types, -1
	 * numbers, ReadOnly mode and Undefined commands.
	 */
	public BEXOlineVariable() {}
	
	public BEXOlineVariable(String deviceName, String dpeName, String originalName, BDPEFileType fileType, BEXOlineDataType dataType, int loadNumber, int cellNumber) {
		// This shorter form fixes the read mode at ReadWrite, unlike the ReadOnly slot default. A
		// read-only variable needs the eight-argument constructor.
		this(deviceName, dpeName, originalName, fileType, dataType,  BEXOlineReadMode.ReadWrite, loadNumber, cellNumber);
	}

	/**
	 * Each setter is called with a null context, and the arguments are stored as given.
	 */
	public BEXOlineVariable(String deviceName, String dpeName, String originalName, BDPEFileType fileType, BEXOlineDataType dataType, BEXOlineReadMode readMode, int loadNumber, int cellNumber) {
		setDeviceName(deviceName);
		setDpeFileName(dpeName);
		setOriginalName(originalName);
		setDpeFileType(fileType);
		setDataType(dataType);
		setReadMode(readMode);
		// The load number is only stored here; neither command below depends on it.
		setLoadNumber(loadNumber);
		setCellNumber(cellNumber);
		// The command is derived from the parameters rather than the slots, so only fileType,
		// dataType and cellNumber decide it. For example, two variables that differ only in load
		// number or read mode get the same read and write commands.
		setReadCommand(EXOline.getReadCommand(fileType, dataType, cellNumber));
		// The write command uses the same three inputs as the read command, so both are derived
		// from one file type, data type and cell number.
		setWriteCommand(EXOline.getWriteCommand(fileType, dataType, cellNumber));
	}

	public BEXOlineVariable copy() {
		// The copy is rebuilt through the eight-argument constructor rather than by copying slots,
		// so its commands are recomputed from the file type, data type and cell number. A command
		// set directly with setReadCommand or setWriteCommand after construction is not carried
		// into the copy.
		return new BEXOlineVariable(getDeviceName(), getDpeFileName(), getOriginalName(), getDpeFileType(), getDataType(), getReadMode(), getLoadNumber(), getCellNumber());
	}

	public String print() {
		// The text opens with a banner line and puts each field on its own newline-terminated
		// line. Device name and DPE file name are left out. The read mode is shown by its tag,
		// while the other enums use toString.
		return (
			"+-------------------EXOlineVariable-------------------+\n"+
			"Name: "+getOriginalName()+"\n"+
			"File Type: "+getDpeFileType().toString()+"\n"+
			"Data Type: "+getDataType().toString()+"\n"+
			"Load Number: "+getLoadNumber()+"\n"+
			"Cell Number: "+getCellNumber()+"\n"+
			"Read Mode: "+getReadMode().getTag()+"\n"+
			"Read Command: "+getReadCommand().toString()+"\n"+
			"Write Command: "+getWriteCommand().toString()+"\n"
		);		
	}
}
