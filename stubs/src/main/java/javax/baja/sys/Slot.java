/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** A named member of a complex: a Property or an Action. Names are given when the Type is read. */
public abstract class Slot
{
  String name;
  final int flags;
  final BFacets facets;
  boolean dynamic;

  Slot(int flags, BFacets facets)
  {
    this.flags = flags;
    this.facets = facets == null ? BFacets.NULL : facets;
  }

  public String getName() { return name; }
  public int getDefaultFlags() { return flags; }
  public BFacets getFacets() { return facets; }
  public boolean isDynamic() { return dynamic; }
  public boolean isProperty() { return this instanceof Property; }
  public boolean isAction() { return this instanceof Action; }
  public Property asProperty() { return (Property) this; }
  public Action asAction() { return (Action) this; }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof Slot && getClass() == o.getClass() && name != null && name.equals(((Slot) o).name);
  }

  @Override
  public int hashCode() { return name == null ? 0 : name.hashCode(); }

  @Override
  public String toString() { return name; }
}
