/*
 * Defines a fixed Niagara enum of logging periods whose ordinals equal the period length in
 * minutes, with Unknown at 0 as the default. Constants can be looked up by minute count or by tag.
 * A period's display text comes from the module lexicon when the lexicon has an entry for it.
 * Otherwise it falls back to the standard enum display.
 */
package com.galterel.EXOlineDriver.specs;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * BEXOlineLoggingPeriod
 *
 */
@NiagaraType
    /*+ ------------------------------------------------------------ BEGIN NIAGARA ------------------------------------------------------------ +*/
@NiagaraEnum(
        range = {
                @Range(value = "Unknown", ordinal = BEXOlineLoggingPeriod.UNKNOWN ),
                @Range(value = "Min1", ordinal = BEXOlineLoggingPeriod.MIN_1 ),
                @Range(value = "Min5", ordinal = BEXOlineLoggingPeriod.MIN_5 ),
                @Range(value = "Min10", ordinal = BEXOlineLoggingPeriod.MIN_10),
                @Range(value = "Min15", ordinal = BEXOlineLoggingPeriod.MIN_15),
                @Range(value = "Min30", ordinal = BEXOlineLoggingPeriod.MIN_30),
                @Range(value = "h1", ordinal = BEXOlineLoggingPeriod.H_1),
                @Range(value = "h2", ordinal = BEXOlineLoggingPeriod.H_2),
                @Range(value = "h6", ordinal = BEXOlineLoggingPeriod.H_6),
                @Range(value = "h12", ordinal = BEXOlineLoggingPeriod.H_12),
                @Range(value = "h24", ordinal = BEXOlineLoggingPeriod.H_24)

        }
)

/*+ ------------------------------------------------------------ END NIAGARA ------------------------------------------------------------ +*/

public final class BEXOlineLoggingPeriod
        extends BFrozenEnum
{
    /*+ ------------------------------------------------------------ BEGIN CODE ------------------------------------------------------------ +*/

    public static final int UNKNOWN = 0;
    // The ordinals are not contiguous, because each equals the period in minutes. For example, H_6
    // = 6 × 60 = 360 and H_24 = 24 × 60 = 1440, so the ordinal also gives the interval length.
    public static final int MIN_1 = 1;
    public static final int MIN_5 = 5;
    public static final int MIN_10 = 10;
    public static final int MIN_15 = 15;
    public static final int MIN_30 = 30;
    public static final int H_1 = 60;
    public static final int H_2 = 120;
    public static final int H_6 = 360;
    public static final int H_12 = 720;
    public static final int H_24 = 1440;




    // Tags are short forms such as "Min5" and "h12". The getDisplayTag override below replaces
    // them with readable labels wherever the lexicon defines them.
    public static final BEXOlineLoggingPeriod Unknown = new BEXOlineLoggingPeriod(UNKNOWN);
    public static final BEXOlineLoggingPeriod Min1 = new BEXOlineLoggingPeriod(MIN_1);
    public static final BEXOlineLoggingPeriod Min5 = new BEXOlineLoggingPeriod(MIN_5);
    public static final BEXOlineLoggingPeriod Min10 = new BEXOlineLoggingPeriod(MIN_10);
    public static final BEXOlineLoggingPeriod Min15 = new BEXOlineLoggingPeriod(MIN_15);
    public static final BEXOlineLoggingPeriod Min30 = new BEXOlineLoggingPeriod(MIN_30);
    public static final BEXOlineLoggingPeriod h1 = new BEXOlineLoggingPeriod(H_1);
    public static final BEXOlineLoggingPeriod h2 = new BEXOlineLoggingPeriod(H_2);
    public static final BEXOlineLoggingPeriod h6 = new BEXOlineLoggingPeriod(H_6);
    public static final BEXOlineLoggingPeriod h12 = new BEXOlineLoggingPeriod(H_12);
    public static final BEXOlineLoggingPeriod h24 = new BEXOlineLoggingPeriod(H_24);

    // Takes a minute count as the ordinal; for example, 120 gives h2. Because the ordinals are
    // sparse, a value such as 2 has no matching constant in the range.
    public static BEXOlineLoggingPeriod make(int ordinal )
    {
        return (BEXOlineLoggingPeriod)Unknown.getRange().get( ordinal, false );
    }

    // Matches the declared tag. For example, "h24" gives h24.
    public static BEXOlineLoggingPeriod make( String tag )
    {
        return (BEXOlineLoggingPeriod)Unknown.getRange().get( tag );
    }

    private BEXOlineLoggingPeriod(int ordinal)
    {
        super( ordinal );
    }


    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEXOlineLoggingPeriod.class);

    public static final BEXOlineLoggingPeriod DEFAULT = BEXOlineLoggingPeriod.Unknown;

    // Builds the key from the tag plus ".displayName", for example "Min15.displayName". It looks
    // the key up in the lexicon of the module that holds this type. The lexicon lookup does not
    // use cx. cx only reaches the fallback, which runs when the key has no entry.
    @Override
    public String getDisplayTag( Context cx ) {
        Lexicon lexicon = Lexicon.make(getType().getModule().getModuleName());
        String res = lexicon.get(getTag() + ".displayName");
        if (res != null) return res;
        return super.getDisplayTag( cx );
    }
    }
