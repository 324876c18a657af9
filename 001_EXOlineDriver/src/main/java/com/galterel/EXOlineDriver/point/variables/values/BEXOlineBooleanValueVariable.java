/*
 * Defines a point variable whose reading is a single boolean paired with a status, adding one
 * read-only value slot to what the base variable already holds. Both constructors only pass their
 * arguments to the base class. The value slot starts at false with null status, so a consumer can
 * tell that no reading has been stored yet. Other code updates the reading through setValue and
 * reads it back through getValue.
 */
package com.galterel.EXOlineDriver.point.variables.values;

import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.BEXOlineReadMode;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The annotation and the slot field below declare the same type, default and read-only flag, so a
 * change to one must be copied to the other.
 */
@NiagaraType
@NiagaraProperty(
        name = "value",
        type = "BStatusBoolean",
        defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
        flags = Flags.READONLY
)
public class BEXOlineBooleanValueVariable extends BEXOlineVariable {
    public BEXOlineBooleanValueVariable() {
    }

    public BEXOlineBooleanValueVariable(String deviceName, String dpeName, String originalName, BDPEFileType fileType, BEXOlineDataType dataType, BEXOlineReadMode readMode, int loadNumber, int cellNumber) {
        super(deviceName, dpeName, originalName, fileType, dataType, readMode, loadNumber, cellNumber);
    }

    /**
     * Slot for the {@code value} property.
     *
     * @see #getValue
     * @see #setValue
     */
    public static final Property value = newProperty(Flags.READONLY, new BStatusBoolean(false, BStatus.nullStatus), null);

    //region Property "value" accessors

    /**
     * Get the {@code value} property.
     *
     * @see #value
     */
    public BStatusBoolean getValue() {
        return (BStatusBoolean) get(value);
    }

    /**
     * Set the {@code value} property.
     *
     * @see #value
     */
    public void setValue(BStatusBoolean v) {
        set(value, v, null);
    }

    //endregion Property "value" accessors

    //region Type

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEXOlineBooleanValueVariable.class);
    //endregion Type
}
