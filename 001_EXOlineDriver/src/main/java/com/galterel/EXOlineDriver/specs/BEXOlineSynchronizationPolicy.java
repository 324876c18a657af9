/*
 * Defines a two-value Niagara enum, toDevice at 0 and fromDevice at 1, with toDevice as the
 * default, and offers lookup of a constant by ordinal or by tag.
 */
package com.galterel.EXOlineDriver.specs;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEXOlineSynchronizationPolicy
 *
 */
@NiagaraType
    /*+ ------------------------------------------------------------ BEGIN NIAGARA ------------------------------------------------------------ +*/
@NiagaraEnum(
        range = {
                @Range(value = "toDevice", ordinal = BEXOlineSynchronizationPolicy.TO_DEVICE ),
                @Range(value = "fromDevice", ordinal = BEXOlineSynchronizationPolicy.FROM_DEVICE )
        }
)

/*+ ------------------------------------------------------------ END NIAGARA ------------------------------------------------------------ +*/

public final class BEXOlineSynchronizationPolicy
        extends BFrozenEnum
{
    /*+ ------------------------------------------------------------ BEGIN CODE ------------------------------------------------------------ +*/
    public static final int TO_DEVICE = 0;
    // Unlike the other enums in this package, these tags and field names begin in lowercase.
    // String lookups must therefore use "toDevice" and "fromDevice" exactly as written in @Range.
    public static final int FROM_DEVICE = 1;

    public static final BEXOlineSynchronizationPolicy toDevice = new BEXOlineSynchronizationPolicy(TO_DEVICE);
    public static final BEXOlineSynchronizationPolicy fromDevice = new BEXOlineSynchronizationPolicy(FROM_DEVICE);

    // Resolves an ordinal; for example, 1 gives fromDevice. The toDevice constant is used only to
    // reach the range.
    public static BEXOlineSynchronizationPolicy make(int ordinal )
    {
        return (BEXOlineSynchronizationPolicy)toDevice.getRange().get( ordinal, false );
    }

    // Matches the tag declared in @Range. For example, "fromDevice" gives fromDevice.
    public static BEXOlineSynchronizationPolicy make( String tag )
    {
        return (BEXOlineSynchronizationPolicy)toDevice.getRange().get( tag );
    }

    private BEXOlineSynchronizationPolicy(int ordinal)
    {
        super( ordinal );
    }


    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEXOlineSynchronizationPolicy.class);

    // toDevice, ordinal 0, is the default.
    public static final BEXOlineSynchronizationPolicy DEFAULT = toDevice;

    /*+ ------------------------------------------------------------ END CODE ------------------------------------------------------------ +*/
}
