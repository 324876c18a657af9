/*
 * Defines a fixed Niagara enum of seven logging functions and provides lookup of a constant by
 * ordinal or by tag. Unknown sits at ordinal 0 and also serves as the default. Each constant is a
 * singleton built once here, so identity comparison is enough to test which function is set.
 */
package com.galterel.EXOlineDriver.specs;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEXOlineLoggingFunctionType
 *
 */
@NiagaraType
    /*+ ------------------------------------------------------------ BEGIN NIAGARA ------------------------------------------------------------ +*/
@NiagaraEnum(
        range = {
                @Range(value = "Unknown", ordinal = BEXOlineLoggingFunctionType.UNKNOWN ),
                @Range(value = "Average", ordinal = BEXOlineLoggingFunctionType.AVERAGE ),
                @Range(value = "Maximum", ordinal = BEXOlineLoggingFunctionType.MAXIMUM ),
                @Range(value = "Minimum", ordinal = BEXOlineLoggingFunctionType.MINIMUM ),
                @Range(value = "Sum", ordinal = BEXOlineLoggingFunctionType.SUM ),
                @Range(value = "SingleSampleStart", ordinal = BEXOlineLoggingFunctionType.SINGLE_SAMPLE_START ),
                @Range(value = "SingleSampleEnd", ordinal = BEXOlineLoggingFunctionType.SINGLE_SAMPLE_END)

        }
)

/*+ ------------------------------------------------------------ END NIAGARA ------------------------------------------------------------ +*/

public final class BEXOlineLoggingFunctionType
        extends BFrozenEnum
{
    /*+ ------------------------------------------------------------ BEGIN CODE ------------------------------------------------------------ +*/

    public static final int UNKNOWN = 0;
    // Ordinals run 0 to 6 in the order of the @Range list. The annotation reads these same ints,
    // so changing one here changes which tag it pairs with.
    public static final int AVERAGE = 1;
    public static final int MAXIMUM = 2;
    public static final int MINIMUM = 3;
    public static final int SUM = 4;
    public static final int SINGLE_SAMPLE_START = 5;
    public static final int SINGLE_SAMPLE_END = 6;



    // Private construction limits the type to these seven instances.
    public static final BEXOlineLoggingFunctionType Unknown = new BEXOlineLoggingFunctionType(UNKNOWN);
    public static final BEXOlineLoggingFunctionType Average = new BEXOlineLoggingFunctionType(AVERAGE);
    public static final BEXOlineLoggingFunctionType Maximum = new BEXOlineLoggingFunctionType(MAXIMUM);
    public static final BEXOlineLoggingFunctionType Minimum = new BEXOlineLoggingFunctionType(MINIMUM);
    public static final BEXOlineLoggingFunctionType Sum = new BEXOlineLoggingFunctionType(SUM);
    public static final BEXOlineLoggingFunctionType SingleSampleStart = new BEXOlineLoggingFunctionType(SINGLE_SAMPLE_START);
    public static final BEXOlineLoggingFunctionType SingleSampleEnd = new BEXOlineLoggingFunctionType(SINGLE_SAMPLE_END);

    // Resolves an ordinal against the enum's range; for example, 4 gives Sum. Unknown is used here
    // only to reach that range.
    public static BEXOlineLoggingFunctionType make(int ordinal )
    {
        return (BEXOlineLoggingFunctionType)Unknown.getRange().get( ordinal, false );
    }

    // Resolves by the tag declared in @Range. For example, "SingleSampleEnd" gives
    // SingleSampleEnd.
    public static BEXOlineLoggingFunctionType make( String tag )
    {
        return (BEXOlineLoggingFunctionType)Unknown.getRange().get( tag );
    }

    private BEXOlineLoggingFunctionType(int ordinal)
    {
        super( ordinal );
    }


    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEXOlineLoggingFunctionType.class);

    // Unknown is both ordinal 0 and the default, so an unset function reads as Unknown rather than
    // as one of the aggregations.
    public static final BEXOlineLoggingFunctionType DEFAULT = BEXOlineLoggingFunctionType.Unknown;
}
