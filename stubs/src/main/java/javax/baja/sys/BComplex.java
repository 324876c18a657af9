/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A value made of slots: the frozen ones of its Type and, on components, dynamic ones. Each
 * instance copies the complex defaults on first use; set of an equal value does nothing.
 */
public abstract class BComplex extends BValue
{
  private Map<String, BValue> values;
  private final Map<String, Property> dynamic = new LinkedHashMap<>();
  private final Map<String, Integer> flags = new HashMap<>();
  private BComplex parent;
  private Property propertyInParent;

  protected static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(flags, def, facets); }
  protected static Property newProperty(int flags, boolean def, BFacets facets) { return new Property(flags, BBoolean.make(def), facets); }
  protected static Property newProperty(int flags, int def, BFacets facets) { return new Property(flags, BInteger.make(def), facets); }
  protected static Property newProperty(int flags, double def, BFacets facets) { return new Property(flags, BDouble.make(def), facets); }
  protected static Property newProperty(int flags, String def, BFacets facets) { return new Property(flags, BString.make(def), facets); }
  protected static Topic newTopic(int flags, BFacets facets) { return new Topic(flags, facets); }
  protected static Action newAction(int flags, BFacets facets) { return new Action(flags, null, facets); }
  protected static Action newAction(int flags, BValue paramDefault, BFacets facets) { return new Action(flags, paramDefault, facets); }

  /** Slot values, filled from the type's defaults on first use. */
  synchronized Map<String, BValue> values()
  {
    if (values == null)
    {
      values = new LinkedHashMap<>();
      for (Slot s : getType().slotMap().values())
      {
        if (!s.isProperty()) continue;
        BValue v = ((Property) s).getDefaultValue();
        if (v instanceof BComplex) v = v.newCopy();
        values.put(s.getName(), v);
        if (v instanceof BComplex) ((BComplex) v).setParent(this, (Property) s);
      }
    }
    return values;
  }

  void setParent(BComplex parent, Property p)
  {
    this.parent = parent;
    this.propertyInParent = p;
  }

  // Slots

  public Slot getSlot(String name)
  {
    Slot s = getType().getSlot(name);
    return s != null ? s : dynamic.get(name);
  }

  public Property getProperty(String name)
  {
    Slot s = getSlot(name);
    return s instanceof Property ? (Property) s : null;
  }

  public Property[] getPropertiesArray()
  {
    List<Property> l = new ArrayList<>(List.of(getType().getProperties()));
    l.addAll(dynamic.values());
    return l.toArray(new Property[0]);
  }

  public Property[] getFrozenPropertiesArray() { return getType().getProperties(); }

  public Property[] getDynamicPropertiesArray() { return dynamic.values().toArray(new Property[0]); }

  public Slot[] getSlotsArray()
  {
    List<Slot> l = new ArrayList<>(getType().slotMap().values());
    l.addAll(dynamic.values());
    return l.toArray(new Slot[0]);
  }

  public int getSlotCount() { return getType().slotMap().size() + dynamic.size(); }

  public int getFlags(Slot slot)
  {
    Integer f = flags.get(nameOf(slot));
    return f != null ? f : slot.getDefaultFlags();
  }

  public void setFlags(Slot slot, int f) { setFlags(slot, f, null); }

  public void setFlags(Slot slot, int f, Context cx) { flags.put(nameOf(slot), f); }

  /**
   * Gives the bare slot name and ignores the context, whereas Niagara looks up a display name and
   * otherwise makes a friendly form of the name, such as "Last Modified" for lastModified.
   */
  public String getDisplayName(Slot slot, Context cx) { return slot.getName(); }

  public BFacets getSlotFacets(Slot slot) { return slot.getFacets(); }

  // Tree

  public BComplex getParent() { return parent; }

  public Property getPropertyInParent() { return propertyInParent; }

  public String getName() { return propertyInParent == null ? null : propertyInParent.getName(); }

  public String getDisplayName(Context cx)
  {
    return parent == null || propertyInParent == null ? getType().getTypeName() : parent.getDisplayName(propertyInParent, cx);
  }

  public BComponent getParentComponent()
  {
    BComplex p = parent;
    while (p != null && !(p instanceof BComponent)) p = p.parent;
    return (BComponent) p;
  }

  // Values

  /** The slot's name, once this type's slots (and so their names) are read. */
  private String nameOf(Slot s)
  {
    values();
    return s.getName();
  }

  public BValue get(Property p) { return values().get(nameOf(p)); }

  public BValue get(String name) { return values().get(name); }

  public void set(Property p, BValue v) { set(p, v, null); }

  public void set(Property p, BValue v, Context cx)
  {
    String name = nameOf(p);
    Map<String, BValue> m = values();
    if (!m.containsKey(name)) throw new IllegalArgumentException("no slot " + name + " on " + getType());
    BValue old = m.get(name);
    if (old == v || (v instanceof BSimple && v.equals(old))) return;
    if (v instanceof BComplex)
    {
      if (((BComplex) v).parent != null && ((BComplex) v).parent != this) v = v.newCopy();
      ((BComplex) v).setParent(this, (Property) getSlot(name));
    }
    if (old instanceof BComplex && old != v) ((BComplex) old).setParent(null, null);
    m.put(name, v);
    Property slot = (Property) getSlot(name);
    valueSet(slot, old, v, cx);
    changed(slot, cx);
    // A change inside a struct reaches the component that holds it.
    if (!(this instanceof BComponent) && parent != null) parent.childChanged(propertyInParent, cx);
  }

  void childChanged(Property p, Context cx)
  {
    changed(p, cx);
    if (!(this instanceof BComponent) && parent != null) parent.childChanged(propertyInParent, cx);
  }

  /** Hook for components: start a component set into a running tree. */
  void valueSet(Property p, BValue old, BValue v, Context cx) {}

  public void changed(Property p, Context cx) {}

  public boolean getBoolean(Property p) { return ((BBoolean) get(p)).getBoolean(); }
  public void setBoolean(Property p, boolean v) { set(p, BBoolean.make(v), null); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
  public int getInt(Property p) { return ((BInteger) get(p)).getInt(); }
  public void setInt(Property p, int v) { set(p, BInteger.make(v), null); }
  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }
  public double getDouble(Property p) { return ((BDouble) get(p)).getDouble(); }
  public void setDouble(Property p, double v) { set(p, BDouble.make(v), null); }
  public void setDouble(Property p, double v, Context cx) { set(p, BDouble.make(v), cx); }
  public String getString(Property p) { return ((BString) get(p)).getString(); }
  public void setString(Property p, String v) { set(p, BString.make(v), null); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  // Dynamic slots

  Property addDynamic(String name, BValue v, int f, BFacets facets)
  {
    if (name == null) name = uniqueName("unnamed");
    if (!SlotPath.isValidName(name)) throw new IllegalArgumentException("invalid slot name: " + name);
    if (getSlot(name) != null) throw new IllegalArgumentException("duplicate slot name: " + name);
    if (v instanceof BComplex && ((BComplex) v).parent != null) v = v.newCopy();
    Property p = new Property(name, f, v, facets);
    dynamic.put(name, p);
    values().put(name, v);
    if (v instanceof BComplex) ((BComplex) v).setParent(this, p);
    return p;
  }

  String uniqueName(String base)
  {
    if (getSlot(base) == null) return base;
    int i = 1;
    while (getSlot(base + i) != null) i++;
    return base + i;
  }

  BValue removeDynamic(String name)
  {
    Property p = dynamic.remove(name);
    if (p == null) throw new IllegalArgumentException("no dynamic slot " + name);
    flags.remove(name);
    BValue v = values().remove(name);
    if (v instanceof BComplex) ((BComplex) v).setParent(null, null);
    return v;
  }

  /** A deep copy: frozen and dynamic slots, with their flags. */
  @Override
  public BValue newCopy()
  {
    BComplex c = (BComplex) getType().getInstance();
    for (Property p : getFrozenPropertiesArray())
    {
      BValue v = get(p);
      if (v instanceof BComplex) v = v.newCopy();
      c.values().put(p.getName(), v);
      if (v instanceof BComplex) ((BComplex) v).setParent(c, p);
    }
    for (Property p : getDynamicPropertiesArray()) c.addDynamic(p.getName(), get(p).newCopy(), getFlags(p), p.getFacets());
    c.flags.putAll(flags);
    return c;
  }
}
