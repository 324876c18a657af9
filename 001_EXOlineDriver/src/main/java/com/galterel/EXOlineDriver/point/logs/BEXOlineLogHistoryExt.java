package com.galterel.EXOlineDriver.point.logs;

import java.io.IOException;

import javax.baja.history.ext.BCovHistoryExt;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * History extension of a log channel. The history is named after
 * the channel's variable and records numeric values.
 *
 */
@NiagaraType
public class BEXOlineLogHistoryExt extends BCovHistoryExt {

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEXOlineLogHistoryExt.class);
  
  /**
   * No-arg constructor.
   */
  public BEXOlineLogHistoryExt()
  {
  }

  @Override
  public void started() throws Exception
  {
    // The parent must be a BLogChannel, or start fails with ClassCastException. The history name
    // is set from the channel variable on every start.
    super.started();
    // history named after the channel variable
    setHistoryName(BFormat.make(((BLogChannel) getParent()).getVariable()));

    // Hides the inherited activePeriod slot.
    setFlags(activePeriod, Flags.HIDDEN);
  }

////////////////////////////////////////////////////////////////
// Doing it Ourselves
////////////////////////////////////////////////////////////////

  /**
   * Append a record when the value is numeric.
   */
  protected void writeRecord(BAbsTime t, BStatusValue out)
    throws IOException
  {
    // Values that are not numeric are dropped without a record. The single rec is refilled for
    // each append.
    if (out instanceof BStatusNumeric)
      append(rec.set(t, ((BStatusNumeric)out).getValue(), out.getStatus()));
  }

////////////////////////////////////////////////////////////////
// Record Override
////////////////////////////////////////////////////////////////

  /**
   * Override to return BEXOlineLogRecord.TYPE
   */
  public Type getRecordType()
  {
    // Must match the class of rec, the record that writeRecord appends.
    return BEXOlineLogRecord.TYPE;
  }

  /**
   * Write a record for the given time and value.
   */
  public void addRecord(BAbsTime t, BStatusValue out)
    throws IOException
  {
    // Writes straight through writeRecord, so the same numeric-only rule applies.
    writeRecord(t, out);
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private BEXOlineLogRecord rec = new BEXOlineLogRecord();
}
