/*
 * Defines a point variable whose reading is a number paired with a status, adding one read-only
 * value slot to the base variable. Both constructors just hand their arguments, from device name
 * through cell number, to the base class. The value starts at -1 with null status. Because -1
 * could also be a real reading, the null status, not the number, shows that nothing has been read.
 */
package com.galterel.EXOlineDriver.point.variables.values;

import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.BEXOlineReadMode;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
        name = "value",
        type = "BStatusNumeric",
        defaultValue = "new BStatusNumeric(-1, BStatus.nullStatus)",
        flags = Flags.READONLY
)
public class BEXOlineNumericValueVariable extends BEXOlineVariable {
    public BEXOlineNumericValueVariable() {
    }

    public BEXOlineNumericValueVariable(String deviceName, String dpeName, String originalName, BDPEFileType fileType, BEXOlineDataType dataType, BEXOlineReadMode readMode, int loadNumber, int cellNumber) {
        super(deviceName, dpeName, originalName, fileType, dataType, readMode, loadNumber, cellNumber);
    }

    /**
     * Slot for the {@code value} property.
     *
     * @see #getValue
     * @see #setValue
     */
    public static final Property value = newProperty(Flags.READONLY, new BStatusNumeric(-1, BStatus.nullStatus), null);

    //region Property "value" accessors

    /**
     * Get the {@code value} property.
     *
     * @see #value
     */
    public BStatusNumeric getValue() {
        // The cast holds because the slot is declared as BStatusNumeric and setValue accepts only
        // that type.
        return (BStatusNumeric) get(value);
    }

    /**
     * Set the {@code value} property.
     *
     * @see #value
     */
    public void setValue(BStatusNumeric v) {
        set(value, v, null);
    }

    //endregion Property "value" accessors

    //region Type

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEXOlineNumericValueVariable.class);
    //endregion Type
}
