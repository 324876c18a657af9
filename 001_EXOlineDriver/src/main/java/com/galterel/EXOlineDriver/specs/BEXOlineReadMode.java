/*
 * Defines a two-value Niagara enum, ReadOnly at 0 and ReadWrite at 1, with ReadOnly as the
 * default, and looks up a constant by ordinal or by tag.
 */
package com.galterel.EXOlineDriver.specs;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEXOlineReadMode
 *
 */
@NiagaraType
    /*+ ------------------------------------------------------------ BEGIN NIAGARA ------------------------------------------------------------ +*/
@NiagaraEnum(
        range = {
                @Range(value = "ReadOnly", ordinal = BEXOlineReadMode.READ_ONLY ),
                @Range(value = "ReadWrite", ordinal = BEXOlineReadMode.READ_WRITE )

        }
)

/*+ ------------------------------------------------------------ END NIAGARA ------------------------------------------------------------ +*/

public final class BEXOlineReadMode
        extends BFrozenEnum
{
    /*+ ------------------------------------------------------------ BEGIN CODE ------------------------------------------------------------ +*/
    public static final int READ_ONLY = 0;
    // These two ints must match the @Range entries above, and they are the only ordinals the range
    // holds.
    public static final int READ_WRITE = 1;

    public static final BEXOlineReadMode ReadOnly = new BEXOlineReadMode(READ_ONLY);
    public static final BEXOlineReadMode ReadWrite = new BEXOlineReadMode(READ_WRITE);

    // Resolves an ordinal; for example, 1 gives ReadWrite. ReadOnly serves only to reach the
    // type's range.
    public static BEXOlineReadMode make(int ordinal )
    {
        return (BEXOlineReadMode)ReadOnly.getRange().get( ordinal, false );
    }

    // Matches the declared tag, such as "ReadWrite".
    public static BEXOlineReadMode make( String mode )
    {
        return (BEXOlineReadMode)ReadOnly.getRange().get( mode );
    }

    private BEXOlineReadMode(int ordinal)
    {
        super( ordinal );
    }


    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEXOlineReadMode.class);

    // Ordinal 0 is the default, so a value left unset reads as ReadOnly.
    public static final BEXOlineReadMode DEFAULT = BEXOlineReadMode.ReadOnly;

    /*+ ------------------------------------------------------------ END CODE ------------------------------------------------------------ +*/
}
