/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** A slot that holds a value. */
public class Property extends Slot
{
  private final BValue defaultValue;

  Property(int flags, BValue defaultValue, BFacets facets)
  {
    super(flags, facets);
    this.defaultValue = defaultValue;
  }

  Property(String name, int flags, BValue defaultValue, BFacets facets)
  {
    this(flags, defaultValue, facets);
    this.name = name;
    this.dynamic = true;
  }

  public BValue getDefaultValue() { return dynamic ? null : defaultValue; }

  /** The type of the default value; for a dynamic slot, of the value it was added with. */
  public Type getType() { return defaultValue == null ? null : defaultValue.getType(); }
}
