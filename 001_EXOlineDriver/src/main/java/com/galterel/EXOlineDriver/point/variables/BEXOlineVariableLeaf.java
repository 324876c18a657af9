package com.galterel.EXOlineDriver.point.variables;

import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.point.BEXOlineLeaf;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.BEXOlineReadMode;
import com.galterel.EXOlineDriver.specs.EXOline;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringPoint;
import javax.baja.control.BStringWritable;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Discovery leaf for one EXOline variable. The properties are READONLY so they show but cannot be
 * edited in the discovery views; the setters still work from code.
 */
@NiagaraType
@NiagaraProperty(name="DpeFileType"        ,type="BDPEFileType"       ,defaultValue="BDPEFileType.Unknown" ,flags=Flags.READONLY)
@NiagaraProperty(name="EXOlineDataType"      ,type="BEXOlineDataType"     ,defaultValue="BEXOlineDataType.Unknown" ,flags=Flags.READONLY)
@NiagaraProperty(name="EXOlineReadMode"      ,type="BEXOlineReadMode"     ,defaultValue="BEXOlineReadMode.ReadOnly" ,flags=Flags.READONLY)

@NiagaraProperty(
  name = "LoadNumber",
  type = "BInteger",
  defaultValue = "BInteger.make(-1)",
  flags = Flags.READONLY
)

@NiagaraProperty(
  name = "CellNumber",
  type = "BInteger",
  defaultValue = "BInteger.make(-1)",
  flags = Flags.READONLY
)

public class BEXOlineVariableLeaf extends BEXOlineLeaf
{

/*+------------------------------------------------------------------------+ 
 *|                 "DpeFileType" - Property                               |
 *+------------------------------------------------------------------------+*/
/**
 * Slot for the <code>DpeFileType</code> property.
 */
	public static final Property DpeFileType = newProperty(Flags.READONLY, BDPEFileType.Unknown, null);

/**
 * Get the <code>DpeFileType</code> property.
 */
	public BDPEFileType getDpeFileType() { return (BDPEFileType)get(DpeFileType); }

/**
 * Set the <code>DpeFileType</code> property.
 */
	public void setDpeFileType(BDPEFileType v) { set(DpeFileType, v, null); }

/*+------------------------------------------------------------------------+ 
 *|                 "EXOlineDataType" - Property                             |
 *+------------------------------------------------------------------------+*/
/**
 * Slot for the <code>EXOlineDataType</code> property.
 */
	public static final Property EXOlineDataType = newProperty(Flags.READONLY, BEXOlineDataType.Unknown, null);

/**
 * Get the <code>EXOlineDataType</code> property.
 */
	public BEXOlineDataType getEXOlineDataType() { return (BEXOlineDataType)get(EXOlineDataType); }

/**
 * Set the <code>EXOlineDataType</code> property.
 */
	public void setEXOlineDataType(BEXOlineDataType v) { set(EXOlineDataType, v, null); }

/*+------------------------------------------------------------------------+ 
 *|                 "EXOlineReadMode" - Property                             |
 *+------------------------------------------------------------------------+*/
/**
 * Slot for the <code>EXOlineReadMode</code> property.
 */
	public static final Property EXOlineReadMode = newProperty(Flags.READONLY, BEXOlineReadMode.ReadOnly, null);

/**
 * Get the <code>EXOlineReadMode</code> property.
 */
	public BEXOlineReadMode getEXOlineReadMode() { return (BEXOlineReadMode)get(EXOlineReadMode); }

/**
 * Set the <code>EXOlineReadMode</code> property.
 */
	public void setEXOlineReadMode(BEXOlineReadMode v) { set(EXOlineReadMode, v, null); }


/*+------------------------------------------------------------------------+ 
 *|                 "LoadNumber" - Property                                |
 *+------------------------------------------------------------------------+*/
/**
 * Slot for the <code>LoadNumber</code> property.
 */
	public static final Property LoadNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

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
	public static final Property CellNumber = newProperty(Flags.READONLY, BInteger.make(-1).getInt(), null);

/**
 * Get the <code>CellNumber</code> property.
 */
	public int getCellNumber() { return getInt(CellNumber); }

/**
 * Set the <code>CellNumber</code> property.
 */
	public void setCellNumber(int v) { setInt(CellNumber, v, null); }

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BEXOlineVariableLeaf.class);

	public BEXOlineVariableLeaf() { }

	/**
	 * Construct a leaf for an EXOline variable.
	 * @param deviceName	The device name
	 * @param dpeName	The DPE file name
	 * @param variableName	The variable name
	 * @param fileType	The DPE file type
	 * @param exolineDataType	The EXOline data type
	 * @param exolineReadMode	The read mode
	 * @param loadNumber	The load number
	 * @param cellNumber	The cell number
	 */
	public BEXOlineVariableLeaf(String deviceName, String dpeName, String variableName, BDPEFileType fileType, BEXOlineDataType exolineDataType, BEXOlineReadMode exolineReadMode, int loadNumber, int cellNumber) {
		super(deviceName, dpeName, variableName);
		setEXOlineDataType(exolineDataType);
		setDpeFileType(fileType);
		setEXOlineReadMode(exolineReadMode);
		setLoadNumber(loadNumber);
		setCellNumber(cellNumber);
	}

	public BEXOlineVariableLeaf(BEXOlineVariable var) {
		// The variable's read and write commands are not copied onto the leaf. updateTarget
		// derives them again from the same file type, data type and cell number.
		super(var.getDeviceName(), var.getDpeFileName(), var.getOriginalName());
		setDpeFileType(var.getDpeFileType());
		setEXOlineDataType(var.getDataType());
		setEXOlineReadMode(var.getReadMode());
		setLoadNumber(var.getLoadNumber());
		setCellNumber(var.getCellNumber());
  }


	/**
	 * Copies the variable's settings and commands onto the proxy extension of the target point.
	 * @param target The target control point of this leaf
	 */
	@Override
	public void updateTarget(BComponent target) {
		// The base update runs first, then the proxy settings below are overwritten from this
		// leaf.
		super.updateTarget(target);
		BControlPoint cp = (BControlPoint)target;
		// Throws ClassCastException unless the target is a control point whose proxy extension is
		// a BEXOlineVariableProxyExt.
		BEXOlineVariableProxyExt pext = (BEXOlineVariableProxyExt)cp.getProxyExt();
		pext.setSourceDpeType(getDpeFileType());
		pext.setEXOlineDataType(getEXOlineDataType());
		pext.setReadMode(getEXOlineReadMode());
		// Computed here rather than stored on the leaf, so each point gets commands matching the
		// leaf's current file type, data type and cell number.
		pext.setReadCommand(EXOline.getReadCommand(getDpeFileType(), getEXOlineDataType(), getCellNumber()));
		pext.setWriteCommand(EXOline.getWriteCommand(getDpeFileType(), getEXOlineDataType(), getCellNumber()));
		pext.setLoadNumber(getLoadNumber());
		pext.setCellNumber(getCellNumber());
	}

	/**
	 * Provides the suggested point types for the EXOline data type of this leaf.
	 * @return The types that are valid for the current data type of the leaf.
	 */
	@Override
	public TypeInfo[] getValidDatabaseTypes()  {
		Array<TypeInfo> types = new Array<>(TypeInfo.class);
		// Keyed on the enum ordinal, so reordering BEXOlineDataType changes which point types are
		// suggested. Each case offers the read-only point and its writable form. Any other ordinal
		// returns an empty array.
		switch (getEXOlineDataType().getOrdinal()) {
			case BEXOlineDataType.LOGICAL:
				types.add(BBooleanPoint.TYPE.getTypeInfo());
				types.add(BBooleanWritable.TYPE.getTypeInfo());
				break;
			case BEXOlineDataType.INDEX:
				types.add(BEnumPoint.TYPE.getTypeInfo());
				types.add(BEnumWritable.TYPE.getTypeInfo());
				break;
			// Integer, Real and Huge all map to numeric points.
			case BEXOlineDataType.INTEGER:
				types.add(BNumericPoint.TYPE.getTypeInfo());
				types.add(BNumericWritable.TYPE.getTypeInfo());
				break;
			case BEXOlineDataType.REAL:
				types.add(BNumericPoint.TYPE.getTypeInfo());
				types.add(BNumericWritable.TYPE.getTypeInfo());
				break;
			case BEXOlineDataType.HUGE:
				types.add(BNumericPoint.TYPE.getTypeInfo());
				types.add(BNumericWritable.TYPE.getTypeInfo());
				break;
			case BEXOlineDataType.STRING:
				types.add(BStringPoint.TYPE.getTypeInfo());
				types.add(BStringWritable.TYPE.getTypeInfo());
				break;
			default:
				break;
		}
		return types.trim();
	}
}
