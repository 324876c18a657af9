/*
 * Defines the fixed set of data file kinds, VPac, BPac, Texts and Unknown, as a frozen enum.
 * BDPEFile uses the ordinals as switch labels to pick a parser and a size table. makeFromString
 * maps text read from a file to one of the first three kinds, and VPac is also the default.
 */
package com.galterel.EXOlineDriver.dpes;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * DPE File Type
 *
 */
@NiagaraType
@NiagaraEnum
(
  range = {
      @Range(value = "VPac", ordinal = BDPEFileType.VPAC),
      @Range(value = "BPac", ordinal = BDPEFileType.BPAC),
      @Range(value = "Texts", ordinal = BDPEFileType.TEXTS),
      @Range(value = "Unknown", ordinal = BDPEFileType.UNKNOWN)
  }
)
public final class BDPEFileType extends BFrozenEnum {
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Range
////////////////////////////////////////////////////////////////
  public static final int VPAC = 0;
  // These ordinals are compile-time constants so they can serve as case labels; changing one
  // changes which branch BDPEFile takes.
  public static final int BPAC = 1;
  public static final int TEXTS = 2;
  public static final int UNKNOWN = 3;

  public static final BDPEFileType VPac = new BDPEFileType(VPAC);
  public static final BDPEFileType BPac = new BDPEFileType(BPAC);
  public static final BDPEFileType Texts = new BDPEFileType(TEXTS);
  public static final BDPEFileType Unknown = new BDPEFileType(UNKNOWN);

  public static BDPEFileType make(int ordinal)
  {
    return (BDPEFileType)VPac.getRange().get(ordinal, false);
  }
  
  public static BDPEFileType make(String tag)
  {
    return (BDPEFileType)VPac.getRange().get(tag);
  }

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  private BDPEFileType(int ordinal) { super(ordinal); }

////////////////////////////////////////////////////////////////
// BDPEFileType
////////////////////////////////////////////////////////////////

  public static final BDPEFileType DEFAULT = VPac;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDPEFileType.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static BDPEFileType makeFromString(String string) {
    // Matching ignores case. Any other text, including unknown, gives VPac, so this method never
    // returns Unknown, and a null string throws NullPointerException from toLowerCase.
    switch(string.toLowerCase()) {
    case "bpac":
      return make("BPac");
    case "texts":
      return make("Texts");
    case "vpac":
    default:
      return make("VPac");
    }
  }
}
