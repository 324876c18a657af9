/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.workbench.mgr;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.baja.sys.BComponent;

/**
 * A component being added or edited, with the slot name it gets and the cell values staged for
 * it; commit() writes the staged values through their columns.
 */
public class MgrEditRow
{
  private final BComponent target;
  private final MgrTypeInfo type;
  private String name;
  private final Map<MgrColumn, Object> cells = new LinkedHashMap<>();

  public MgrEditRow(BComponent target, String name, MgrTypeInfo type)
  {
    this.target = target;
    this.name = name;
    this.type = type;
  }

  public BComponent getTarget() { return target; }

  public MgrTypeInfo getTypeInfo() { return type; }

  public String getName() { return name; }

  public void setName(String name) { this.name = name; }

  /** Stages a value for an editable column. */
  public void setCell(MgrColumn column, Object value)
  {
    if (!column.isEditable()) throw new IllegalArgumentException("column " + column.getName() + " is not editable");
    cells.put(column, value);
  }

  /** The staged value, or else the column's value on the component. */
  public Object getCell(MgrColumn column) { return cells.containsKey(column) ? cells.get(column) : column.get(target); }

  /** Writes the staged values to the component and forgets them. */
  public void commit()
  {
    for (Map.Entry<MgrColumn, Object> e : cells.entrySet()) e.getKey().set(target, e.getValue());
    cells.clear();
  }
}
