package com.galterel.EXOlineDriver.point.logs;

import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.galterel.EXOlineDriver.utils.SDByteWorker;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * Holds one flags word and mirrors it into read-only booleans. The mirroring runs one way only.
 * bit0 to bit4 follow value through changed(), and writing a bit property leaves value untouched.
 */
@NiagaraType
/*
 EO Flags of a log.
 The lower five bits of "value" are exposed as the properties bit0 to bit4.
 */
@NiagaraProperties({
		// value is hidden, and each bit property is read-only. So the bits are shown, but only
		// value is meant to be written.
		@NiagaraProperty(name = "variable", type = "BEXOlineVariable", defaultValue = "new BEXOlineVariable()"),
		@NiagaraProperty(name = "value", type = "BInteger", defaultValue = "BInteger.make(-1)", flags = Flags.HIDDEN),
		@NiagaraProperty(name = "bit0", type = "BBoolean", defaultValue = "BBoolean.make(false)", flags = Flags.READONLY),
		@NiagaraProperty(name = "bit1", type = "BBoolean", defaultValue = "BBoolean.make(false)", flags = Flags.READONLY),
		@NiagaraProperty(name = "bit2", type = "BBoolean", defaultValue = "BBoolean.make(false)", flags = Flags.READONLY),
		@NiagaraProperty(name = "bit3", type = "BBoolean", defaultValue = "BBoolean.make(false)", flags = Flags.READONLY),
		@NiagaraProperty(name = "bit4", type = "BBoolean", defaultValue = "BBoolean.make(false)", flags = Flags.READONLY)
		})
public class BEOFlags extends BComponent {

    //region Property "variable"

    /**
     * Slot for the {@code variable} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#getVariable
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#setVariable
     */
    public static final Property variable =
            newProperty(0, new BEXOlineVariable(), null);

    /**
     * Get the {@code variable} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#variable
     */
    public BEXOlineVariable getVariable() {
        return (BEXOlineVariable) get(variable);
    }

    /**
     * Set the {@code variable} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#variable
     */
    public void setVariable(BEXOlineVariable v) {
        set(variable, v, null);
    }

    //endregion Property "variable"

    //region Property "value"

    /**
     * Slot for the {@code value} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#getValue
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#setValue
     */
    public static final Property value =
            newProperty(Flags.HIDDEN, BInteger.make(-1).getInt(), null);

    /**
     * Get the {@code value} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#value
     */
    public int getValue() {
        // value defaults to -1 while every bit defaults to false. changed() runs only when value
        // is set, so the bits do not reflect the default until a first write.
        return getInt(value);
    }

    /**
     * Set the {@code value} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#value
     */
    public void setValue(int v) {
        // Every write goes through changed(), which is what refreshes bit0 to bit4.
        setInt(value, v, null);
    }

    //endregion Property "value"

    //region Property "bit0"

    /**
     * Slot for the {@code bit0} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#getBit0
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#setBit0
     */
    public static final Property bit0 =
            newProperty(Flags.READONLY, BBoolean.make(false).getBoolean(), null);

    /**
     * Get the {@code bit0} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#bit0
     */
    public boolean getBit0() {
        return getBoolean(bit0);
    }

    /**
     * Set the {@code bit0} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#bit0
     */
    public void setBit0(boolean v) {
        setBoolean(bit0, v, null);
    }

    //endregion Property "bit0"

    //region Property "bit1"

    /**
     * Slot for the {@code bit1} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#getBit1
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#setBit1
     */
    public static final Property bit1 =
            newProperty(Flags.READONLY, BBoolean.make(false).getBoolean(), null);

    /**
     * Get the {@code bit1} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#bit1
     */
    public boolean getBit1() {
        return getBoolean(bit1);
    }

    /**
     * Set the {@code bit1} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#bit1
     */
    public void setBit1(boolean v) {
        setBoolean(bit1, v, null);
    }

    //endregion Property "bit1"

    //region Property "bit2"

    /**
     * Slot for the {@code bit2} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#getBit2
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#setBit2
     */
    public static final Property bit2 =
            newProperty(Flags.READONLY, BBoolean.make(false).getBoolean(), null);

    /**
     * Get the {@code bit2} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#bit2
     */
    public boolean getBit2() {
        return getBoolean(bit2);
    }

    /**
     * Set the {@code bit2} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#bit2
     */
    public void setBit2(boolean v) {
        setBoolean(bit2, v, null);
    }

    //endregion Property "bit2"

    //region Property "bit3"

    /**
     * Slot for the {@code bit3} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#getBit3
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#setBit3
     */
    public static final Property bit3 =
            newProperty(Flags.READONLY, BBoolean.make(false).getBoolean(), null);

    /**
     * Get the {@code bit3} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#bit3
     */
    public boolean getBit3() {
        return getBoolean(bit3);
    }

    /**
     * Set the {@code bit3} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#bit3
     */
    public void setBit3(boolean v) {
        setBoolean(bit3, v, null);
    }

    //endregion Property "bit3"

    //region Property "bit4"

    /**
     * Slot for the {@code bit4} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#getBit4
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#setBit4
     */
    public static final Property bit4 =
            newProperty(Flags.READONLY, BBoolean.make(false).getBoolean(), null);

    /**
     * Get the {@code bit4} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#bit4
     */
    public boolean getBit4() {
        return getBoolean(bit4);
    }

    /**
     * Set the {@code bit4} property.
     *
     * @see com.galterel.EXOlineDriver.point.logs.BEOFlags#bit4
     */
    public void setBit4(boolean v) {
        setBoolean(bit4, v, null);
    }

    //endregion Property "bit4"

    //region Type

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEOFlags.class);

    // Built per instance from the module name of this type. Display names are looked up under keys
    // of the form "<type name>.<slot name>.displayName", e.g. "EOFlags.bit2.displayName".
    private Lexicon lexicon = Lexicon.make(this.getType().getModule().getModuleName());

    @Override
    public String getDisplayName(Slot p, Context cx) {
        String res = lexicon.get(getType().getTypeName() + "." + p.getName() + ".displayName");
        // A null lookup means the lexicon has no entry for the slot, so the default slot name is
        // used instead.
        if (res != null) return res;

        return super.getDisplayName(p, cx);
    }

    // One icon instance is shared by all flag components.
    private static final BIcon icon = BIcon.std("flag.png");

    public BIcon getIcon() {
        return icon;
    }

    @Override
    public void changed(Property property, Context context) {
        // The parent handling runs first, so framework change processing still happens when value
        // changes.
        super.changed(property, context);

        // detect property change in "value"
        if (property.equals(value)) {
            // Read once, so all five bits are taken from one reading of value.
            int v = this.getValue();
            // set the five boolean properties
            this.setBit0(SDByteWorker.getBit(v, 0) == 1);
            this.setBit1(SDByteWorker.getBit(v, 1) == 1);
            this.setBit2(SDByteWorker.getBit(v, 2) == 1);
            this.setBit3(SDByteWorker.getBit(v, 3) == 1);
            this.setBit4(SDByteWorker.getBit(v, 4) == 1);
        }

    }
}
