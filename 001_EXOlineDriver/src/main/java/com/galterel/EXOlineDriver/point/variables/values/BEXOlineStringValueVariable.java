/*
 * Defines a point variable whose reading is text paired with a status, adding one read-only value
 * slot to the base variable. Both constructors only forward to the base class. The slot starts as
 * the text "unknown" with null status, so a consumer should check the status, not the text, to
 * learn whether a reading has been stored. setValue replaces the whole status-string pair.
 */
package com.galterel.EXOlineDriver.point.variables.values;

import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.BEXOlineReadMode;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
        name = "value",
        type = "BStatusString",
        defaultValue = "new BStatusString(\"unknown\", BStatus.nullStatus)",
        flags = Flags.READONLY
)
public class BEXOlineStringValueVariable extends BEXOlineVariable {
    public BEXOlineStringValueVariable() {
    }

    public BEXOlineStringValueVariable(String deviceName, String dpeName, String originalName, BDPEFileType fileType, BEXOlineDataType dataType, BEXOlineReadMode readMode, int loadNumber, int cellNumber) {
        super(deviceName, dpeName, originalName, fileType, dataType, readMode, loadNumber, cellNumber);
    }

    /**
     * Slot for the {@code value} property.
     *
     * @see #getValue
     * @see #setValue
     */
    public static final Property value = newProperty(Flags.READONLY, new BStatusString("unknown", BStatus.nullStatus), null);

    //region Property "value" accessors

    /**
     * Get the {@code value} property.
     *
     * @see #value
     */
    public BStatusString getValue() {
        return (BStatusString) get(value);
    }

    /**
     * Set the {@code value} property.
     *
     * @see #value
     */
    public void setValue(BStatusString v) {
        set(value, v, null);
    }

    //endregion Property "value" accessors

    //region Type

    @Override
    public Type getType() {
        return TYPE;
    }

    /**
     * Sys.loadType registers this class with the Niagara type system, and getType returns it so
     * each instance reports this subclass instead of the base variable's type.
     */
    public static final Type TYPE = Sys.loadType(BEXOlineStringValueVariable.class);
    //endregion Type
}
