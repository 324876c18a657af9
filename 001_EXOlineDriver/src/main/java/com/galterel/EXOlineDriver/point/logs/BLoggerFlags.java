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
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * value holds the raw logger flags integer. bit0, bit1 and bit2 are read-only booleans decoded
 * from it in changed(), so write value, never the bits.
 */
@NiagaraType
/*
 Keeps the logger flags value and its first bits.
 */
@NiagaraProperties({
        // The dump job passes this variable to doDumpInProgress whenever it polls the dumping
        // state. value defaults to -1, and the bits stay false until value is set, because nothing
        // decodes the default.
        @NiagaraProperty(
            name = "variable",
            type = "BEXOlineVariable",
            defaultValue = "new BEXOlineVariable()"
        ),
        @NiagaraProperty(
            name = "value",
            type = "BInteger",
            defaultValue = "BInteger.make(-1)",
            flags = Flags.HIDDEN
        ),
        @NiagaraProperty(
            name = "bit0",
            type = "BBoolean",
            defaultValue = "BBoolean.make(false)",
            flags = Flags.READONLY
        ),
        @NiagaraProperty(
            name = "bit1",
            type = "BBoolean",
            defaultValue = "BBoolean.make(false)",
            flags = Flags.READONLY
        ),
        @NiagaraProperty(
            name = "bit2",
            type = "BBoolean",
            defaultValue = "BBoolean.make(false)",
            flags = Flags.READONLY
        )
})
public class BLoggerFlags extends BComponent
{


/*-
 class BLoggerFlags properties
-*/

////////////////////////////////////////////////////////////////
// variable
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code variable} property.
     *
     * @see #getVariable
     * @see #setVariable
     */
    public static final Property variable = newProperty(0, new BEXOlineVariable(), null);


    /**
     * Get the {@code variable} property.
     *
     * @see #variable
     */
    public BEXOlineVariable getVariable() {
        return (BEXOlineVariable) get(variable);
    }


    /**
     * Set the {@code variable} property.
     *
     * @see #variable
     */
    public void setVariable(BEXOlineVariable v) {
        set(variable, v, null);
    }


////////////////////////////////////////////////////////////////
// value
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code value} property.
     *
     * @see #getValue
     * @see #setValue
     */
    public static final Property value = newProperty(Flags.HIDDEN, BInteger.make(-1).getInt(), null);


    /**
     * Get the {@code value} property.
     *
     * @see #value
     */
    public int getValue()
    {
        return getInt(value);
    }


    /**
     * Set the {@code value} property.
     *
     * @see #value
     */
    public void setValue(int v)
    {
        setInt(value, v, null);
    }


////////////////////////////////////////////////////////////////
// bit0
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code bit0} property.
     *
     * @see #getBit0
     * @see #setBit0
     */
    public static final Property bit0 = newProperty(Flags.READONLY, BBoolean.make(false).getBoolean(), null);


    /**
     * Get the {@code bit0} property.
     *
     * @see #bit0
     */
    public boolean getBit0()
    {
        return getBoolean(bit0);
    }


    /**
     * Set the {@code bit0} property.
     *
     * @see #bit0
     */
    public void setBit0(boolean v)
    {
        setBoolean(bit0, v, null);
    }


////////////////////////////////////////////////////////////////
// bit1
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code bit1} property.
     *
     * @see #getBit1
     * @see #setBit1
     */
    public static final Property bit1 = newProperty(Flags.READONLY, BBoolean.make(false).getBoolean(), null);


    /**
     * Get the {@code bit1} property.
     *
     * @see #bit1
     */
    public boolean getBit1()
    {
        return getBoolean(bit1);
    }


    /**
     * Set the {@code bit1} property.
     *
     * @see #bit1
     */
    public void setBit1(boolean v)
    {
        setBoolean(bit1, v, null);
    }


////////////////////////////////////////////////////////////////
// bit2
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code bit2} property.
     *
     * @see #getBit2
     * @see #setBit2
     */
    public static final Property bit2 = newProperty(Flags.READONLY, BBoolean.make(false).getBoolean(), null);


    /**
     * Get the {@code bit2} property.
     *
     * @see #bit2
     */
    public boolean getBit2()
    {
        return getBoolean(bit2);
    }


    /**
     * Set the {@code bit2} property.
     *
     * @see #bit2
     */
    public void setBit2(boolean v)
    {
        setBoolean(bit2, v, null);
    }


    /*-
     class BLoggerFlags methods
    -*/

    public Type getType()
    {
        return TYPE;
    }


    public static final Type TYPE = Sys.loadType(BLoggerFlags.class);

    /*-
     Icons
    -*/

    private static final BIcon icon = BIcon.std("flag.png");

    // A dynamic slot named "icon" holding a BIcon overrides the static flag icon.
    public BIcon getIcon() { BValue v = get("icon"); return v instanceof BIcon ? (BIcon)v : icon; }

    /*-
     Lexicon values fetch
    -*/

    private Lexicon lexicon = null;

    {
        // Runs for every instance; the lexicon is chosen by this type's module name.
        lexicon = Lexicon.make(getType().getModule().getModuleName());
    }

    @Override
    public String getDisplayName(Slot slot, Context cx)
    {
        // The key has the form "<typeName>.<slotName>.displayName".
        String res = lexicon.get(getType().getTypeName() + "." + slot.getName() + ".displayName");

        // Without a lexicon entry, the default slot display name is used.
        if (res != null) return res;

        return super.getDisplayName(slot, cx);
    }

    @Override
    public void changed(Property property, Context context)
    {
        super.changed(property, context);

        // Only a change to value is decoded. Each bit setter fires changed() for its own slot,
        // which does not match value, so there is no loop.
        if( property.equals(value) )
        {
            int val = getValue();
            // A bit is true only when getBit returns exactly 1. If getBit returns bit n of val,
            // value 5 (binary 101) gives bit0 true, bit1 false and bit2 true; bits above 2 are
            // ignored.
            setBit0(SDByteWorker.getBit(val, 0) == 1 );
            setBit1(SDByteWorker.getBit(val, 1) == 1 );
            setBit2(SDByteWorker.getBit(val, 2) == 1 );
        }
    }
}
