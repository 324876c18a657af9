package com.galterel.EXOlineDriver.point.logs;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 BLogChannel
 This is an read-only point that records data from a single
 log in a node that uses the EXOlineDriver.
 */
@NiagaraType
@NiagaraProperties(
    {
        // Read-only point for one log channel. "variable" is read-only. "variable2" is read-only
        // and hidden, and holds the value this point reports as its output.
        @NiagaraProperty(
            name = "variable",
            type = "BString",
            defaultValue = "BString.make(\"\")",
            flags = Flags.READONLY
        ),
        @NiagaraProperty(
            name = "variable2",
            type = "BStatusBoolean",
            defaultValue = "new BStatusBoolean(false, BStatus.ok)",
            flags = Flags.READONLY | Flags.HIDDEN
        ),
        @NiagaraProperty(
            name = "history",
            type = "BEXOlineLogHistoryExt",
            defaultValue = "new BEXOlineLogHistoryExt()"
        )
    }
)
public class BLogChannel
        extends BControlPoint {
    
    /////////////////////////////////////////////////////////////////
    // Property "variable"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    /**
     * Slot for the {@code variable} property.
     * Variable that is recorded in this channel.
     * @see com.galterel.EXOlineDriver.point.logs.BLogChannel#getVariable
     * @see com.galterel.EXOlineDriver.point.logs.BLogChannel#setVariable
     */
    public static final Property variable = newProperty(Flags.READONLY, BString.make(""), null);
    
    /**
     * Get the {@code variable} property.
     * Variable that is recorded in this channel.
     * @see com.galterel.EXOlineDriver.point.logs.BLogChannel#variable
     */
    public String getVariable() { return getString(variable); }
    
    /**
     * Set the {@code variable} property.
     * Variable that is recorded in this channel.
     * @see com.galterel.EXOlineDriver.point.logs.BLogChannel#variable
     */
    public void setVariable(String v) { setString(variable, v, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Property "variable2"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    public static final Property variable2 = newProperty(Flags.READONLY | Flags.HIDDEN, new BStatusBoolean(false, BStatus.ok), null);
    
    /**Get the {@code variable2} property.
     * @see com.galterel.EXOlineDriver.point.logs.BLogChannel#variable2
     */
    public BStatusBoolean getVariable2() { return (BStatusBoolean)get(variable2); }
    
    /**Set the {@code variable2} property.
     * @see com.galterel.EXOlineDriver.point.logs.BLogChannel#variable2
     */
    public void setVariable2(BStatusBoolean v) { set(variable2, v, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Property "history"
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    /**
     * Slot for the {@code history} property.
     * @see com.galterel.EXOlineDriver.point.logs.BLogChannel#getHistory
     * @see com.galterel.EXOlineDriver.point.logs.BLogChannel#setHistory
     */
    public static final Property history = newProperty(0, new BEXOlineLogHistoryExt(), null);
    
    /**
     * Get the {@code history} property.
     * @see com.galterel.EXOlineDriver.point.logs.BLogChannel#history
     */
    public BEXOlineLogHistoryExt getHistory() { return (BEXOlineLogHistoryExt)get(history); }
    
    /**
     * Set the {@code history} property.
     * @see com.galterel.EXOlineDriver.point.logs.BLogChannel#history
     */
    public void setHistory(BEXOlineLogHistoryExt v) { set(history, v, null); }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Type
    /////////////////////////////////////////////////////////////////
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    
    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BLogChannel.class);
    
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    /////////////////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////////////////
    
    /**Execution does nothing for a log channel.*/
    public void onExecute(BStatusValue bStatusValue, Context context) {}
    
    @Override
    public void started()
            throws Exception {
        // The base start-up runs first, and then the slot flags are changed.
        super.started();
        
        // Hide the facets and the proxy ext
        setFlags(BLogChannel.facets, Flags.HIDDEN);
        // setFlags replaces the whole flag set of each slot with HIDDEN. This runs on every start,
        // so any other flags on facets and proxyExt are cleared each time.
        setFlags(BLogChannel.proxyExt, Flags.HIDDEN);
    }
    
    private BIcon icon = BIcon.std("diagnostics.png");
    @Override
    public BIcon getIcon() { return icon; }

    /**Returns status value.*/
    @Override
    public BStatusValue getOutStatusValue() {
        // The output is the hidden boolean in variable2, which is true when a variable name is
        // set. It is not a sampled log value.
        return getVariable2();
    }
    
    @Override
    public void changed(Property property, Context context) {
        super.changed(property, context);
        // Only changes to "variable" are handled here. variable2 is updated in place: an empty
        // name gives false and any other name gives true.
        if (property.equals(BLogChannel.variable)) {
            if (!getVariable().isEmpty()) {
                this.getVariable2().setValue(true);
            } else {
                this.getVariable2().setValue(false);
            }
        }
    }
}
