package com.galterel.EXOlineDriver.point.logs;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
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
 * Eight fixed channel slots for one logger. Empty channels are hidden and usedChannels holds how
 * many are not empty. recalculateLoggedVariables sets both and also writes the bracketed variable
 * list to the parent log.
 */
@NiagaraType
/*
 Holds user defined information related to the eXOline logger channels.
 */
@NiagaraProperties({
        // READONLY and HIDDEN, so only code sets usedChannels. It stays 0 until the first
        // recalculation in started().
        @NiagaraProperty(
                name = "usedChannels",
                type = "BInteger",
                defaultValue = "BInteger.make(0)",
                flags = Flags.READONLY | Flags.HIDDEN
        ),
        @NiagaraProperty(
                name = "channel0",
                type = "BLogChannel",
                defaultValue = "new BLogChannel()"
        ),
        @NiagaraProperty(
                name = "channel1",
                type = "BLogChannel",
                defaultValue = "new BLogChannel()"
        ),
        @NiagaraProperty(
                name = "channel2",
                type = "BLogChannel",
                defaultValue = "new BLogChannel()"
        ),
        @NiagaraProperty(
                name = "channel3",
                type = "BLogChannel",
                defaultValue = "new BLogChannel()"
        ),
        @NiagaraProperty(
                name = "channel4",
                type = "BLogChannel",
                defaultValue = "new BLogChannel()"
        ),
        @NiagaraProperty(
                name = "channel5",
                type = "BLogChannel",
                defaultValue = "new BLogChannel()"
        ),
        @NiagaraProperty(
                name = "channel6",
                type = "BLogChannel",
                defaultValue = "new BLogChannel()"
        ),
        @NiagaraProperty(
                name = "channel7",
                type = "BLogChannel",
                defaultValue = "new BLogChannel()"
        ),
})

public class BLogChannels extends BComponent
{

/*-
 class BLogChannels properties
-*/

////////////////////////////////////////////////////////////////
// usedChannels
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code usedChannels} property.
     *
     * @see #getUsedChannels
     * @see #setUsedChannels
     */
    public static final Property usedChannels = newProperty(Flags.READONLY | Flags.HIDDEN, BInteger.make(0).getInt(), null);


    /**
     * Get the {@code usedChannels} property.
     *
     * @see #usedChannels
     */
    public int getUsedChannels()
    {
        return getInt(usedChannels);
    }


    /**
     * Set the {@code usedChannels} property.
     *
     * @see #usedChannels
     */
    public void setUsedChannels(int v)
    {
        setInt(usedChannels, v, null);
    }


////////////////////////////////////////////////////////////////
// channel0
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code channel0} property.
     *
     * @see #getChannel0
     * @see #setChannel0
     */
    public static final Property channel0 = newProperty(0, new BLogChannel(), null);


    /**
     * Get the {@code channel0} property.
     *
     * @see #channel0
     */
    public BLogChannel getChannel0() {
        return (BLogChannel) get(channel0);
    }


    /**
     * Set the {@code channel0} property.
     *
     * @see #channel0
     */
    public void setChannel0(BLogChannel v) {
        set(channel0, v, null);
    }


////////////////////////////////////////////////////////////////
// channel1
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code channel1} property.
     *
     * @see #getChannel1
     * @see #setChannel1
     */
    public static final Property channel1 = newProperty(0, new BLogChannel(), null);


    /**
     * Get the {@code channel1} property.
     *
     * @see #channel1
     */
    public BLogChannel getChannel1() {
        return (BLogChannel) get(channel1);
    }


    /**
     * Set the {@code channel1} property.
     *
     * @see #channel1
     */
    public void setChannel1(BLogChannel v) {
        set(channel1, v, null);
    }


////////////////////////////////////////////////////////////////
// channel2
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code channel2} property.
     *
     * @see #getChannel2
     * @see #setChannel2
     */
    public static final Property channel2 = newProperty(0, new BLogChannel(), null);


    /**
     * Get the {@code channel2} property.
     *
     * @see #channel2
     */
    public BLogChannel getChannel2() {
        return (BLogChannel) get(channel2);
    }


    /**
     * Set the {@code channel2} property.
     *
     * @see #channel2
     */
    public void setChannel2(BLogChannel v) {
        set(channel2, v, null);
    }


////////////////////////////////////////////////////////////////
// channel3
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code channel3} property.
     *
     * @see #getChannel3
     * @see #setChannel3
     */
    public static final Property channel3 = newProperty(0, new BLogChannel(), null);


    /**
     * Get the {@code channel3} property.
     *
     * @see #channel3
     */
    public BLogChannel getChannel3() {
        return (BLogChannel) get(channel3);
    }


    /**
     * Set the {@code channel3} property.
     *
     * @see #channel3
     */
    public void setChannel3(BLogChannel v) {
        set(channel3, v, null);
    }


////////////////////////////////////////////////////////////////
// channel4
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code channel4} property.
     *
     * @see #getChannel4
     * @see #setChannel4
     */
    public static final Property channel4 = newProperty(0, new BLogChannel(), null);


    /**
     * Get the {@code channel4} property.
     *
     * @see #channel4
     */
    public BLogChannel getChannel4() {
        return (BLogChannel) get(channel4);
    }


    /**
     * Set the {@code channel4} property.
     *
     * @see #channel4
     */
    public void setChannel4(BLogChannel v) {
        set(channel4, v, null);
    }


////////////////////////////////////////////////////////////////
// channel5
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code channel5} property.
     *
     * @see #getChannel5
     * @see #setChannel5
     */
    public static final Property channel5 = newProperty(0, new BLogChannel(), null);


    /**
     * Get the {@code channel5} property.
     *
     * @see #channel5
     */
    public BLogChannel getChannel5() {
        return (BLogChannel) get(channel5);
    }


    /**
     * Set the {@code channel5} property.
     *
     * @see #channel5
     */
    public void setChannel5(BLogChannel v) {
        set(channel5, v, null);
    }


////////////////////////////////////////////////////////////////
// channel6
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code channel6} property.
     *
     * @see #getChannel6
     * @see #setChannel6
     */
    public static final Property channel6 = newProperty(0, new BLogChannel(), null);


    /**
     * Get the {@code channel6} property.
     *
     * @see #channel6
     */
    public BLogChannel getChannel6() {
        return (BLogChannel) get(channel6);
    }


    /**
     * Set the {@code channel6} property.
     *
     * @see #channel6
     */
    public void setChannel6(BLogChannel v) {
        set(channel6, v, null);
    }


////////////////////////////////////////////////////////////////
// channel7
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code channel7} property.
     *
     * @see #getChannel7
     * @see #setChannel7
     */
    public static final Property channel7 = newProperty(0, new BLogChannel(), null);


    /**
     * Get the {@code channel7} property.
     *
     * @see #channel7
     */
    public BLogChannel getChannel7() {
        return (BLogChannel) get(channel7);
    }


    /**
     * Set the {@code channel7} property.
     *
     * @see #channel7
     */
    public void setChannel7(BLogChannel v) {
        set(channel7, v, null);
    }


    /*-
     class BLogChannels methods
    -*/

    public Type getType()
    {
        return TYPE;
    }


    public static final Type TYPE = Sys.loadType(BLogChannels.class);


    @Override
    public void started() throws Exception
    {
        super.started();

        // changed() reacts only while running, so this pass aligns usedChannels, the flags and the
        // parent's list with the saved channel settings.
        recalculateLoggedVariables();
    }

    @Override
    public void changed(Property property, Context context)
    {
        super.changed(property, context);

        // Only the eight channel slots trigger a pass. Setting usedChannels inside the pass fires
        // changed() again, but that slot is not in this list, so the pass does not recurse.
        if (isRunning()
                && (property.equals(channel0) || property.equals(channel1) || property.equals(channel2) || property.equals(channel3)
                ||  property.equals(channel4) || property.equals(channel5) || property.equals(channel6) || property.equals(channel7))
                )
        {
            recalculateLoggedVariables();
        }
    }


/*-
 Logged variables
-*/

    public void recalculateLoggedVariables()
    {
        // Builds "[a, b]" from the non-empty channel variables in slot order. With "T1" in
        // channel0 and "T2" in channel2 the result is "[T1, T2]"; with none it is "[]".
        StringBuilder log = new StringBuilder("[");

        // ch counts non-empty channels, not the highest index used: setting channel0 and channel2
        // gives 2. The dump job reads channel indexes 0 to ch-1.
        int ch = 0;

        // getVariable() is used without a null check, so each channel must hold a non-null
        // variable string.
        if (!getChannel0().getVariable().isEmpty())
        {
            ch++;
            setFlags(channel0, 0);
            log.append(getChannel0().getVariable()).append(", ");
        }
        else
        {
            // setFlags replaces all flags of the slot with HIDDEN alone.
            setFlags(channel0, Flags.HIDDEN);
        }

        if (!getChannel1().getVariable().isEmpty())
        {
            ch++;
            setFlags(channel1, 0);
            log.append(getChannel1().getVariable()).append(", ");
        }
        else
        {
            setFlags(channel1, Flags.HIDDEN);
        }

        if (!getChannel2().getVariable().isEmpty())
        {
            ch++;
            setFlags(channel2, 0);
            log.append(getChannel2().getVariable()).append(", ");
        }
        else
        {
            setFlags(channel2, Flags.HIDDEN);
        }

        if (!getChannel3().getVariable().isEmpty())
        {
            ch++;
            setFlags(channel3, 0);
            log.append(getChannel3().getVariable()).append(", ");
        }
        else
        {
            setFlags(channel3, Flags.HIDDEN);
        }

        if (!getChannel4().getVariable().isEmpty())
        {
            ch++;
            setFlags(channel4, 0);
            log.append(getChannel4().getVariable()).append(", ");
        }
        else
        {
            setFlags(channel4, Flags.HIDDEN);
        }

        if (!getChannel5().getVariable().isEmpty())
        {
            ch++;
            setFlags(channel5, 0);
            log.append(getChannel5().getVariable()).append(", ");
        }
        else
        {
            setFlags(channel5, Flags.HIDDEN);
        }

        if (!getChannel6().getVariable().isEmpty())
        {
            ch++;
            setFlags(channel6, 0);
            log.append(getChannel6().getVariable()).append(", ");
        }
        else
        {
            setFlags(channel6, Flags.HIDDEN);
        }

        if (!getChannel7().getVariable().isEmpty())
        {
            ch++;
            setFlags(channel7, 0);
            log.append(getChannel7().getVariable()).append(", ");
        }
        else
        {
            setFlags(channel7, Flags.HIDDEN);
        }

        /* Drop the trailing separator, only present when some channel is used. */
        if (ch > 0)
            log.setLength(log.length() - 2);
        // The trailing separator is cut before closing: "[T1, T2, " becomes "[T1, T2", then "[T1,
        // T2]".
        log.append("]");

        // This component must sit directly under a BEXOlineLog. Another parent type throws
        // ClassCastException, and no parent throws NullPointerException on the next call.
        BEXOlineLog parent = (BEXOlineLog) getParent();

        parent.setLogVariables(log.toString());

        // Written last, so the count matches the list already handed to the parent.
        setUsedChannels(ch);
    }


/*-
 icons
-*/

    private static final BIcon icon = BIcon.std("allDescendants.png");

    // A dynamic slot named "icon" holding a BIcon overrides the static allDescendants icon.
    public BIcon getIcon() { BValue v = get("icon"); return v instanceof BIcon ? (BIcon)v : icon; }


/*-
 Lexicon resolution
-*/

    private Lexicon lexicon = null;

    {
        // Runs for every instance; the lexicon is chosen by this type's module name.
        lexicon = Lexicon.make(getType().getModule().getModuleName());
    }

    @Override
    public String getDisplayName(Slot slot, Context cx)
    {
        // The key has the form "<typeName>.<slotName>.displayName", for example the one for slot
        // channel3.
        String res = lexicon.get(getType().getTypeName() + "." + slot.getName() + ".displayName");

        // Without a lexicon entry, the default slot display name is used.
        if (res != null) return res;

        return super.getDisplayName(slot, cx);
    }


}
