/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.workbench.mgr;

import com.tridium.ndriver.discover.BINDiscoveryGroup;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryJob;
import com.tridium.ndriver.discover.BNPointDiscoveryLeaf;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;

/**
 * The discovery table of a manager: the objects the last discovery found, as rows in tree order
 * (each group followed by what it holds), with their own columns. Add works on the selected rows;
 * a selected group stands for the leaves under it.
 */
public abstract class MgrLearn
{
  private final BAbstractManager manager;
  private MgrColumn[] columns;
  private BINDiscoveryObject[] roots = new BINDiscoveryObject[0];
  private final List<BINDiscoveryObject> selection = new ArrayList<>();
  private BNDiscoveryJob job;

  protected MgrLearn(BAbstractManager manager) { this.manager = manager; }

  public BAbstractManager getManager() { return manager; }

  // Columns

  protected abstract MgrColumn[] makeColumns();

  public MgrColumn[] getColumns()
  {
    if (columns == null) columns = makeColumns();
    return columns.clone();
  }

  public MgrColumn getColumn(String name)
  {
    for (MgrColumn c : getColumns()) if (c.getName().equals(name)) return c;
    return null;
  }

  // Discovered objects

  /** The last discovery job, or null. */
  public BNDiscoveryJob getJob() { return job; }

  public void setJob(BNDiscoveryJob job) { this.job = job; }

  /** The top-level objects found. */
  public BINDiscoveryObject[] getDiscoveryObjects() { return roots.clone(); }

  public void setDiscoveryObjects(BINDiscoveryObject[] found)
  {
    roots = found == null ? new BINDiscoveryObject[0] : found.clone();
    selection.clear();
  }

  /** Every object found, each group followed by what it holds. */
  public BINDiscoveryObject[] getRows()
  {
    List<BINDiscoveryObject> l = new ArrayList<>();
    for (BINDiscoveryObject o : roots) flatten(o, l);
    return l.toArray(new BINDiscoveryObject[0]);
  }

  private static void flatten(BINDiscoveryObject o, List<BINDiscoveryObject> l)
  {
    l.add(o);
    if (o instanceof BINDiscoveryGroup)
      for (BINDiscoveryObject c : ((BINDiscoveryGroup) o).getDiscoveryObjects()) flatten(c, l);
  }

  public int getRowCount() { return getRows().length; }

  public BINDiscoveryObject getRow(int i) { return getRows()[i]; }

  public Object getCell(int row, int column) { return getColumns()[column].get(getRow(row)); }

  public String getCellText(int row, int column) { return getColumns()[column].toDisplayString(getRow(row)); }

  // Selection

  public void setSelection(BINDiscoveryObject... selected)
  {
    selection.clear();
    selection.addAll(Arrays.asList(selected));
    if (manager.getController() != null) manager.getController().updateCommands();
  }

  public BINDiscoveryObject[] getSelection() { return selection.toArray(new BINDiscoveryObject[0]); }

  /** The selected leaves, a selected group giving all the leaves under it, each once. */
  public BNPointDiscoveryLeaf[] getSelectedLeaves()
  {
    List<BINDiscoveryObject> all = new ArrayList<>();
    for (BINDiscoveryObject o : selection) flatten(o, all);
    List<BNPointDiscoveryLeaf> leaves = new ArrayList<>();
    for (BINDiscoveryObject o : all)
      if (o instanceof BNPointDiscoveryLeaf && !leaves.contains(o)) leaves.add((BNPointDiscoveryLeaf) o);
    return leaves.toArray(new BNPointDiscoveryLeaf[0]);
  }

  /** True when the discovered object may be matched to the component: a leaf, by its valid types. */
  public boolean isMatchable(Object discovery, BComponent database)
  {
    if (!(discovery instanceof BNPointDiscoveryLeaf)) return true;
    TypeInfo[] types = ((BNPointDiscoveryLeaf) discovery).getValidDatabaseTypes();
    if (types == null) return true;
    for (TypeInfo t : types) if (database.getType().is(t.getType())) return true;
    return false;
  }
}
