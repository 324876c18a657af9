package com.galterel.EXOlineDriver.point.logs;

import javax.baja.history.BNumericTrendRecord;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 BEXOlineLogRecord
 A record from a log.  Extension of the trend logging object.
 */
@NiagaraType

public class BEXOlineLogRecord
    extends BNumericTrendRecord
{
  /**
   * Fixed serial version, so serialized records still match after the class is recompiled. Change
   * it only if the serialized form changes.
   */
  private static final long serialVersionUID = -220327725786494557L;

  /////////////////////////////////////////////////////////////////////////
  // Type
  /////////////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEXOlineLogRecord.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
