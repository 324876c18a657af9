/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.history.ext;

import java.util.ArrayList;
import java.util.List;
import javax.baja.history.BNumericTrendRecord;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/** A history extension; the stand-in keeps the appended records in memory. */
public class BCovHistoryExt extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public static final Property historyName = newProperty(0, BFormat.DEFAULT, null);
  public static final Property activePeriod = newProperty(0, "always", null);
  public static final Type TYPE = Sys.loadType(BCovHistoryExt.class);

  private final List<BNumericTrendRecord> records = new ArrayList<>();

  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }
  public void setHistoryName(BFormat v) { set(historyName, v, null); }

  /** Appends a copy of the record. */
  public synchronized void append(BNumericTrendRecord r) { records.add((BNumericTrendRecord) r.newCopy()); }

  public synchronized List<BNumericTrendRecord> getRecords() { return new ArrayList<>(records); }

  @Override
  public Type getType() { return TYPE; }
}
