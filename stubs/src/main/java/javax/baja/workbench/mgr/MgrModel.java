/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.SlotPath;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.BFolder;

/**
 * The table of a manager: its columns and its rows. The rows are the components under the
 * manager's target that the model includes, searched in the target and in its folders. Columns
 * are made on first use, so a subclass's fields are set by then.
 */
public abstract class MgrModel
{
  private final BAbstractManager manager;
  private MgrColumn[] columns;
  private final List<BComponent> rows = new ArrayList<>();
  private final List<BComponent> selection = new ArrayList<>();

  protected MgrModel(BAbstractManager manager) { this.manager = manager; }

  public BAbstractManager getManager() { return manager; }

  // Columns

  protected abstract MgrColumn[] makeColumns();

  public MgrColumn[] getColumns()
  {
    if (columns == null) columns = makeColumns();
    return columns.clone();
  }

  /** The column with this heading, or null. */
  public MgrColumn getColumn(String name)
  {
    for (MgrColumn c : getColumns()) if (c.getName().equals(name)) return c;
    return null;
  }

  /** How deep under each row live values are watched; the stand-in reads values when asked. */
  public int getSubscribeDepth() { return 1; }

  // Types

  /** The types of the components shown as rows. */
  public Type[] getIncludeTypes() { return new Type[] { BComponent.TYPE }; }

  /** The types New offers. */
  public MgrTypeInfo[] getNewTypes() { return new MgrTypeInfo[0]; }

  /** The type New Folder makes; null when the manager makes no folders. */
  public Type getFolderType() { return null; }

  /** A new component of the type, for New and Add. */
  public BComponent newInstance(MgrTypeInfo type) throws Exception { return type.newInstance(); }

  /** Adds each row's component to the target under its name, made unique, then reloads. */
  public CommandArtifact addInstances(MgrEditRow[] rows, Context cx) throws Exception
  {
    BComponent target = manager.getTarget();
    for (MgrEditRow row : rows)
    {
      row.commit();
      String name = uniqueName(target, row.getName());
      row.setName(name);
      target.add(name, row.getTarget(), 0, cx);
    }
    load();
    return null;
  }

  /** A valid slot name not yet used in the parent, from base: base, base1, base2... */
  public static String uniqueName(BComponent parent, String base)
  {
    String name = base == null ? "" : base.replaceAll("[^A-Za-z0-9_$]", "_");
    if (!SlotPath.isValidName(name)) name = "x" + name;
    if (parent.getSlot(name) == null) return name;
    int i = 1;
    while (parent.getSlot(name + i) != null) i++;
    return name + i;
  }

  // Rows

  /** True when the component is shown as a row: it is of one of the include types. */
  public boolean isIncluded(BComponent c)
  {
    for (Type t : getIncludeTypes()) if (c.getType().is(t)) return true;
    return false;
  }

  /** True when the rows are also searched for inside the component. */
  public boolean isFolder(BComponent c)
  {
    Type ft = getFolderType();
    return c instanceof BFolder || (ft != null && c.getType().is(ft));
  }

  /** Reads the rows from the target again. */
  public void load()
  {
    rows.clear();
    BComponent target = manager.getTarget();
    if (target != null) collect(target);
    selection.retainAll(rows);
  }

  private void collect(BComponent parent)
  {
    for (BComponent c : parent.getChildComponents())
    {
      if (isIncluded(c)) rows.add(c);
      else if (isFolder(c)) collect(c);
    }
  }

  public BComponent[] getRows() { return rows.toArray(new BComponent[0]); }

  public int getRowCount() { return rows.size(); }

  public BComponent getRow(int i) { return rows.get(i); }

  /** The row with this slot name, or null. */
  public BComponent getRow(String name)
  {
    for (BComponent r : rows) if (name.equals(r.getName())) return r;
    return null;
  }

  public Object getCell(int row, int column) { return getColumns()[column].get(rows.get(row)); }

  public String getCellText(int row, int column) { return getColumns()[column].toDisplayString(rows.get(row)); }

  // Selection

  public void setSelection(BComponent... selected)
  {
    selection.clear();
    selection.addAll(Arrays.asList(selected));
    if (manager.getController() != null) manager.getController().updateCommands();
  }

  public BComponent[] getSelection() { return selection.toArray(new BComponent[0]); }
}
