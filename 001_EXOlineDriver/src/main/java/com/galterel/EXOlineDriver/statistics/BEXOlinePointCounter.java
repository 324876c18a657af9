/*
 * Holds three integer counters as one Niagara struct, each starting at 0. The getters and setters
 * read and write through getInt and setInt on the static Property fields declared below. Both
 * flags apply to every slot, and TRANSIENT keeps the values out of saved station data, so they are
 * back to 0 after a restart.
 */
package com.galterel.EXOlineDriver.statistics;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInteger;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
        // The annotation and the static Property fields below both describe each slot, but the
        // accessors read only the static fields, so a changed default or flag has to be changed in
        // both places.
        @NiagaraProperty(
                name = "exolineVariables",
                type = "BInteger",
                defaultValue = "BInteger.make(0)",
                flags = Flags.TRANSIENT | Flags.SUMMARY
        ),
        @NiagaraProperty(
                name = "EXOlinePointCounter",
                type = "BInteger",
                defaultValue = "BInteger.make(0)",
                flags = Flags.TRANSIENT | Flags.SUMMARY
        ),
        @NiagaraProperty(
                name = "EXOlineVariables",
                type = "BInteger",
                defaultValue = "BInteger.make(0)",
                flags = Flags.TRANSIENT | Flags.SUMMARY
        )
})
public class BEXOlinePointCounter extends BStruct
{

    public int getExolineVariables() {  return getInt( exolineVariables ); }
    // A null Context means the change is made without any caller context.
    public void setExolineVariables(int v) { setInt( exolineVariables, v, null ); }

    public int getEXOlinePointCounter() {  return getInt( EXOlinePointCounter ); }
    public void setEXOlinePointCounter(int v) { setInt( EXOlinePointCounter, v, null ); }

    public int getEXOlineVariables() {  return getInt( EXOlineVariables ); }
    public void setEXOlineVariables(int v) { setInt( EXOlineVariables, v, null ); }

////////////////////////////////////////////////////////////////
// Property
////////////////////////////////////////////////////////////////

    public static final Property exolineVariables = newProperty( Flags.TRANSIENT | Flags.SUMMARY, BInteger.make(0).getInt(),null );

    // Passing an int default to newProperty makes a BInteger slot that starts at 0.
    public static final Property EXOlinePointCounter = newProperty( Flags.TRANSIENT | Flags.SUMMARY, BInteger.make(0).getInt(), null );
    public static final Property EXOlineVariables = newProperty( Flags.TRANSIENT | Flags.SUMMARY, BInteger.make(0).getInt(),null );

    @Override public Type getType() { return TYPE; }
    // Loaded once during class initialization and returned by getType, so every instance reports
    // the same Type.
    public static final Type TYPE = Sys.loadType(BEXOlinePointCounter.class);
}
