/*
 * Defines a fixed Niagara enum of command codes, named for read, set, write and poll operations on
 * variables, segments, bitpacs and vpacs. Each code appears three times: as an int constant
 * written in hex, as a singleton built from that constant, and as the matching decimal ordinal in
 * the annotation. make turns a code or a tag name back into its singleton. Undefined, code -1, is
 * the default.
 */
package com.galterel.EXOlineDriver.specs;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Each ordinal here is the decimal form of the hex constant below; for example, ReadTextVar 138 is
 * 0x8A and Poll 152 is 0x98. Every code is distinct, which make by ordinal depends on.
 */
@NiagaraType
@NiagaraEnum(range = {@Range(value = "Undefined"),

        @Range(value = "ReadTextVar", ordinal = 138),

        @Range(value = "SetTextVar", ordinal = 133),

        @Range(value = "ReadLogicSegmentVar", ordinal = 179),

        @Range(value = "ReadIndexSegmentVar", ordinal = 52),

        @Range(value = "ReadIntegerSegmentVar", ordinal = 181),

        @Range(value = "ReadRealSegmentVar", ordinal = 182),

        @Range(value = "SetLogicSegmentVar", ordinal = 47),

        @Range(value = "SetIndexSegmentVar", ordinal = 176),

        @Range(value = "SetIntegerSegmentVar", ordinal = 49),

        @Range(value = "SetRealSegmentVar", ordinal = 50),

        @Range(value = "ReadHugeLongVpac", ordinal = 217),
        
        @Range(value = "SetHugeLongVpac", ordinal = 211),

        @Range(value = "ReadLogicalVar", ordinal = 134),

        @Range(value = "ReadIndexVar", ordinal = 7),

        @Range(value = "ReadIntegerVar", ordinal = 8),

        @Range(value = "ReadRealVar", ordinal = 137),

        @Range(value = "WriteLogicalVar", ordinal = 1),

        @Range(value = "WriteIndexVar", ordinal = 2),

        @Range(value = "WriteIntegerVar", ordinal = 131),

        @Range(value = "WriteRealVar", ordinal = 4),

        @Range(value = "ReadLogicalBitpac", ordinal = 188),

        @Range(value = "ReadIndexBitpac", ordinal = 61),

        @Range(value = "ReadIntegerBitpac", ordinal = 62),

        @Range(value = "ReadRealBitpac", ordinal = 191),

        @Range(value = "WriteLogicalBitpac", ordinal = 56),

        @Range(value = "WriteIndexBitpac", ordinal = 185),

        @Range(value = "WriteIntegerBitpac", ordinal = 186),

        @Range(value = "WriteRealBitpac", ordinal = 59),

        @Range(value = "Poll", ordinal = 152),

        @Range(value = "ReadStringLongVPac", ordinal = 218),
        
        @Range(value = "SetStringLongVPac", ordinal = 84)


})
public final class BEXOlineCommand extends BFrozenEnum {
        // region Enum definitions
        public static final int UNDEFINED = -1;
        // The constants follow the annotation's order, not numeric order (0x8A, 0x85, 0xB3, 0x34,
        // ...), so a code's position says nothing about its value.
        public static final int READ_TEXT_VAR = 0x8A;
        public static final int SET_TEXT_VAR = 0x85;
        // Segment commands: the reads are 0xB3, 0x34, 0xB5 and 0xB6, and the sets are 0x2F, 0xB0,
        // 0x31 and 0x32. In decimal these are 179, 52, 181, 182 and 47, 176, 49, 50.
        public static final int READ_LOGIC_SEGMENT_VAR = 0xB3;
        public static final int READ_INDEX_SEGMENT_VAR = 0x34;
        public static final int READ_INTEGER_SEGMENT_VAR = 0xB5;
        public static final int READ_REAL_SEGMENT_VAR = 0xB6;
        public static final int SET_LOGIC_SEGMENT_VAR = 0x2F;
        public static final int SET_INDEX_SEGMENT_VAR = 0xB0;
        public static final int SET_INTEGER_SEGMENT_VAR = 0x31;
        public static final int SET_REAL_SEGMENT_VAR = 0x32;
        // These two vpac codes, 0xD9 = 217 and 0xD3 = 211, must match the annotation's
        // ReadHugeLongVpac and SetHugeLongVpac ordinals.
        public static final int READ_HUGE_LONG_VPAC = 0xD9;
        public static final int SET_HUGE_LONG_VPAC = 0xD3;
        // Plain variable commands: the reads are 0x86, 0x07, 0x08 and 0x89, and the writes are
        // 0x01, 0x02, 0x83 and 0x04. Each matches its annotation ordinal; for example,
        // WriteIntegerVar 0x83 = 131.
        public static final int READ_LOGICAL_VAR = 0x86;
        public static final int READ_INDEX_VAR = 0x07;
        public static final int READ_INTEGER_VAR = 0x08;
        public static final int READ_REAL_VAR = 0x89;
        public static final int WRITE_LOGICAL_VAR = 0x01;
        public static final int WRITE_INDEX_VAR = 0x02;
        public static final int WRITE_INTEGER_VAR = 0x83;
        public static final int WRITE_REAL_VAR = 0x04;
        // Bitpac commands: the reads are 0xBC = 188, 0x3D = 61, 0x3E = 62 and 0xBF = 191, and the
        // writes are 0x38 = 56, 0xB9 = 185, 0xBA = 186 and 0x3B = 59.
        public static final int READ_LOGICAL_BITPAC = 0xBC;
        public static final int READ_INDEX_BITPAC = 0x3D;
        public static final int READ_INTEGER_BITPAC = 0x3E;
        public static final int READ_REAL_BITPAC = 0xBF;
        public static final int WRITE_LOGICAL_BITPAC = 0x38;
        public static final int WRITE_INDEX_BITPAC = 0xB9;
        public static final int WRITE_INTEGER_BITPAC = 0xBA;
        public static final int WRITE_REAL_BITPAC = 0x3B;
        // Poll, 0x98 = 152, and Undefined are the only members whose names are not a read, set or
        // write.
        public static final int POLL = 0x98;
        // A new command needs three things: a constant here, a singleton below, and a Range whose
        // ordinal equals the constant and clashes with no other, as 0xDA does with 218.
        public static final int READ_STRING_LONG_VPAC = 0xDA;
        public static final int SET_STRING_LONG_VPAC = 0x54;
        

        // Each singleton wraps the constant of the same name. Because the constructor is private,
        // these thirty-two objects are the only instances.
        public static final BEXOlineCommand Undefined = new BEXOlineCommand(UNDEFINED);
        public static final BEXOlineCommand ReadTextVar = new BEXOlineCommand(READ_TEXT_VAR);
        public static final BEXOlineCommand SetTextVar = new BEXOlineCommand(SET_TEXT_VAR);
        public static final BEXOlineCommand ReadLogicSegmentVar = new BEXOlineCommand(READ_LOGIC_SEGMENT_VAR);
        public static final BEXOlineCommand ReadIndexSegmentVar = new BEXOlineCommand(READ_INDEX_SEGMENT_VAR);
        public static final BEXOlineCommand ReadIntegerSegmentVar = new BEXOlineCommand(READ_INTEGER_SEGMENT_VAR);
        public static final BEXOlineCommand ReadRealSegmentVar = new BEXOlineCommand(READ_REAL_SEGMENT_VAR);
        public static final BEXOlineCommand SetLogicSegmentVar = new BEXOlineCommand(SET_LOGIC_SEGMENT_VAR);
        public static final BEXOlineCommand SetIndexSegmentVar = new BEXOlineCommand(SET_INDEX_SEGMENT_VAR);
        public static final BEXOlineCommand SetIntegerSegmentVar = new BEXOlineCommand(SET_INTEGER_SEGMENT_VAR);
        public static final BEXOlineCommand SetRealSegmentVar = new BEXOlineCommand(SET_REAL_SEGMENT_VAR);
        public static final BEXOlineCommand ReadHugeLongVpac = new BEXOlineCommand(READ_HUGE_LONG_VPAC);
        public static final BEXOlineCommand SetHugeLongVpac = new BEXOlineCommand(SET_HUGE_LONG_VPAC);
        public static final BEXOlineCommand ReadLogicalVar = new BEXOlineCommand(READ_LOGICAL_VAR);
        public static final BEXOlineCommand ReadIndexVar = new BEXOlineCommand(READ_INDEX_VAR);
        public static final BEXOlineCommand ReadIntegerVar = new BEXOlineCommand(READ_INTEGER_VAR);
        public static final BEXOlineCommand ReadRealVar = new BEXOlineCommand(READ_REAL_VAR);
        public static final BEXOlineCommand WriteLogicalVar = new BEXOlineCommand(WRITE_LOGICAL_VAR);
        public static final BEXOlineCommand WriteIndexVar = new BEXOlineCommand(WRITE_INDEX_VAR);
        public static final BEXOlineCommand WriteIntegerVar = new BEXOlineCommand(WRITE_INTEGER_VAR);
        public static final BEXOlineCommand WriteRealVar = new BEXOlineCommand(WRITE_REAL_VAR);
        public static final BEXOlineCommand ReadLogicalBitpac = new BEXOlineCommand(READ_LOGICAL_BITPAC);
        public static final BEXOlineCommand ReadIndexBitpac = new BEXOlineCommand(READ_INDEX_BITPAC);
        public static final BEXOlineCommand ReadIntegerBitpac = new BEXOlineCommand(READ_INTEGER_BITPAC);
        public static final BEXOlineCommand ReadRealBitpac = new BEXOlineCommand(READ_REAL_BITPAC);
        public static final BEXOlineCommand WriteLogicalBitpac = new BEXOlineCommand(WRITE_LOGICAL_BITPAC);
        public static final BEXOlineCommand WriteIndexBitpac = new BEXOlineCommand(WRITE_INDEX_BITPAC);
        public static final BEXOlineCommand WriteIntegerBitpac = new BEXOlineCommand(WRITE_INTEGER_BITPAC);
        public static final BEXOlineCommand WriteRealBitpac = new BEXOlineCommand(WRITE_REAL_BITPAC);
        public static final BEXOlineCommand Poll = new BEXOlineCommand(POLL);
        public static final BEXOlineCommand ReadStringLongVPac = new BEXOlineCommand(READ_STRING_LONG_VPAC);
        public static final BEXOlineCommand SetStringLongVPac = new BEXOlineCommand(SET_STRING_LONG_VPAC);

        // endregion Enum definitions

        public static BEXOlineCommand make(int ordinal) {
                // The lookup goes through Undefined's range, which every member shares;
                // make(0x98), for example, yields Poll.
                return (BEXOlineCommand) Undefined.getRange().get(ordinal, false);
        }

        public static BEXOlineCommand make(String tag) {
                // Tag lookup needs the exact annotation name, including case: "ReadStringLongVPac"
                // has a capital P, unlike "ReadHugeLongVpac".
                return (BEXOlineCommand) Undefined.getRange().get(tag);
        }

        private BEXOlineCommand(int ordinal) {
                super(ordinal);
        }


        // Code that falls back to DEFAULT gets Undefined, constant -1, and not any of the command
        // codes.
        public static final BEXOlineCommand DEFAULT = Undefined;

        // region Type
        public Type getType() {
                return TYPE;
        }

        // Sys.loadType registers this enum type, and getType returns it so each instance reports
        // this enum instead of the frozen-enum base.
        public static final Type TYPE = Sys.loadType(BEXOlineCommand.class);
        // endregion Type
}
