/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.workbench.mgr;

import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

/**
 * A column of a manager or learn table: get(row) reads the row's value and toDisplayString(row)
 * gives the cell's text. Editable columns can also set(row, value).
 */
public abstract class MgrColumn
{
  /** The user may change the cell. */
  public static final int EDITABLE = 1;
  /** The cell is shown only. */
  public static final int READONLY = 4;

  private final String name;
  private final int flags;

  public MgrColumn(String name) { this(name, 0); }

  public MgrColumn(String name, int flags)
  {
    this.name = name;
    this.flags = flags;
  }

  /** The column's heading. */
  public String getName() { return name; }

  public int getFlags() { return flags; }

  public boolean isEditable() { return (flags & EDITABLE) != 0 && (flags & READONLY) == 0; }

  /** The row's value in this column. */
  public abstract Object get(Object row);

  /** Sets the row's value in this column; only editable columns that read a slot can. */
  public void set(Object row, Object value)
  {
    throw new UnsupportedOperationException("column " + name + " cannot be set");
  }

  /** The cell's text for a row. */
  public String toDisplayString(Object row) { return format(get(row)); }

  /** Text for a cell value: "" for null, a type's name, a list's items joined by ", ". */
  public static String format(Object v)
  {
    if (v == null) return "";
    if (v instanceof javax.baja.sys.Type) return ((javax.baja.sys.Type) v).getTypeName();
    if (v instanceof BObject) return ((BObject) v).toString(null);
    if (v instanceof Object[])
    {
      StringBuilder sb = new StringBuilder();
      for (Object o : (Object[]) v)
      {
        if (sb.length() > 0) sb.append(", ");
        sb.append(o instanceof BComplex && ((BComplex) o).getName() != null ? ((BComplex) o).getName() : format(o));
      }
      return sb.toString();
    }
    return String.valueOf(v);
  }

  @Override
  public String toString() { return name; }

  /** The row component's slot name. */
  public static class Name extends MgrColumn
  {
    public Name() { super("Name"); }

    @Override
    public Object get(Object row) { return row instanceof BComplex ? ((BComplex) row).getName() : null; }
  }

  /** The row's type; its text is the type name. */
  public static class Type extends MgrColumn
  {
    public Type() { super("Type"); }

    @Override
    public Object get(Object row) { return row instanceof BObject ? ((BObject) row).getType() : null; }
  }

  /**
   * The value at the end of a path of properties from the row: each step but the last must hold
   * a complex. Steps go by slot name; a row without one of them gives null.
   */
  public static class PropPath extends MgrColumn
  {
    private final Property[] path;

    public PropPath(String name, Property[] path, int flags)
    {
      super(name, flags);
      this.path = path.clone();
    }

    public Property[] getPath() { return path.clone(); }

    /**
     * The property's slot name on the complex. A frozen property is named when a type holding it
     * first reads its slots, so the complex's slots are read first.
     */
    private static String nameOn(BComplex c, Property p)
    {
      if (p.getName() == null) c.getPropertiesArray();
      return p.getName();
    }

    /** The complex holding the last property, or null. */
    private BComplex parentOf(Object row)
    {
      if (!(row instanceof BComplex)) return null;
      BComplex c = (BComplex) row;
      for (int i = 0; i < path.length - 1; i++)
      {
        String n = nameOn(c, path[i]);
        BValue v = n == null ? null : c.get(n);
        if (!(v instanceof BComplex)) return null;
        c = (BComplex) v;
      }
      return c;
    }

    @Override
    public Object get(Object row)
    {
      BComplex c = parentOf(row);
      String n = c == null ? null : nameOn(c, path[path.length - 1]);
      return n == null ? null : c.get(n);
    }

    @Override
    public void set(Object row, Object value)
    {
      if (!isEditable()) super.set(row, value);
      BComplex c = parentOf(row);
      String n = c == null ? null : nameOn(c, path[path.length - 1]);
      Property p = n == null ? null : c.getProperty(n);
      if (p == null) throw new IllegalArgumentException("row " + row + " has no " + getName());
      c.set(p, (BValue) value);
    }
  }
}
