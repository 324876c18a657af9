/*
 * Defines a fixed Niagara enum of eight EXOline value kinds and lets callers get a constant by
 * ordinal, by tag name or by a one-character type letter. Each constant is a singleton whose
 * integer ordinal must match its @Range entry. The command-selection code in EXOline switches on
 * these ordinals, so the ints, the annotation and those switches must stay in step.
 */
package com.galterel.EXOlineDriver.specs;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEXOlineDataType
 *
 */
@NiagaraType
    /*+ ------------------------------------------------------------ BEGIN NIAGARA ------------------------------------------------------------ +*/
@NiagaraEnum(
        range = {
                @Range(value = "Logical", ordinal = BEXOlineDataType.LOGICAL ),
                @Range(value = "Index", ordinal = BEXOlineDataType.INDEX ),
                @Range(value = "Integer", ordinal = BEXOlineDataType.INTEGER ),
                @Range(value = "Real", ordinal = BEXOlineDataType.REAL ),
                @Range(value = "Huge", ordinal = BEXOlineDataType.HUGE ),
                @Range(value = "String", ordinal = BEXOlineDataType.STRING),
                @Range(value = "Alarm", ordinal = BEXOlineDataType.ALARM),
                @Range(value = "Unknown", ordinal = BEXOlineDataType.UNKNOWN)

        }
)

/*+ ------------------------------------------------------------ END NIAGARA ------------------------------------------------------------ +*/

public final class BEXOlineDataType
        extends BFrozenEnum
{
    /*+ ------------------------------------------------------------ BEGIN CODE ------------------------------------------------------------ +*/
    public static final int LOGICAL = 0;
    // Ordinals run 0 to 7 with no gaps. EXOline's read and write command selection compares
    // getOrdinal() against these ints, so renumbering one changes which command every such switch
    // picks.
    public static final int INDEX = 1;
    public static final int INTEGER = 2;
    public static final int REAL = 3;
    public static final int HUGE = 4;
    public static final int STRING = 5;
    public static final int ALARM = 6;
    public static final int UNKNOWN = 7;

    // The constructor is private, so these eight are the only instances and can be compared with
    // ==, as the poll code does for Huge and String.
    public static final BEXOlineDataType Logical = new BEXOlineDataType(LOGICAL);
    public static final BEXOlineDataType Index = new BEXOlineDataType(INDEX);
    public static final BEXOlineDataType Integer = new BEXOlineDataType(INTEGER);
    public static final BEXOlineDataType Real = new BEXOlineDataType(REAL);
    public static final BEXOlineDataType Huge = new BEXOlineDataType(HUGE);
    // Inside this class, String and Integer in an expression name these constants, not
    // java.lang.String and java.lang.Integer. Type positions, such as the make(String) parameter,
    // still mean the java.lang types.
    public static final BEXOlineDataType String = new BEXOlineDataType(STRING);
    public static final BEXOlineDataType Alarm = new BEXOlineDataType(ALARM);
    public static final BEXOlineDataType Unknown = new BEXOlineDataType(UNKNOWN);

    // Resolves an ordinal against the enum's range. For example, 3 gives Real and 5 gives String.
    public static BEXOlineDataType make(int ordinal )
    {
        return (BEXOlineDataType)Logical.getRange().get( ordinal, false );
    }

    // Resolves by the tag text declared in @Range. For example, "Huge" gives Huge.
    public static BEXOlineDataType make(String dataType )
    {
        return (BEXOlineDataType)Logical.getRange().get( dataType );
    }

    private BEXOlineDataType(int ordinal)
    {
        super( ordinal );
    }


    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEXOlineDataType.class);

    // Logical, ordinal 0, is the default, and makeFromLetter falls back to the same constant.
    public static final BEXOlineDataType DEFAULT = Logical;

    /*+ ------------------------------------------------------------ END CODE ------------------------------------------------------------ +*/

    public static BEXOlineDataType makeFromLetter(String enumVal) {

        // The argument is lowercased first, so "X" and "x" both give Index. Any unlisted letter
        // maps to Logical, so Alarm and Unknown can never come from a letter. A null argument
        // throws NullPointerException at toLowerCase.
        switch(enumVal.toLowerCase()) {
            case "x": return Index;
            case "h": return Huge;
            case "r": return Real;
            case "i": return Integer;
            case "$": return String;
            default: return Logical;
        }


    }
}
