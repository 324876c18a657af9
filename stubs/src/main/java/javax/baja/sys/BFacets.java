/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

/** An immutable map of names to values that describes a slot. */
public final class BFacets extends BSimple
{
  public static final String RANGE = "range";
  public static final String TARGET_TYPE = "targetType";
  public static final BFacets NULL = new BFacets(new LinkedHashMap<>());
  public static final Type TYPE = Sys.loadType(BFacets.class);

  private final Map<String, BObject> map;

  private BFacets(Map<String, BObject> map) { this.map = map; }

  public static BFacets make(String name, BObject value)
  {
    Map<String, BObject> m = new LinkedHashMap<>();
    m.put(name, value);
    return new BFacets(m);
  }

  public static BFacets make(String name, String value) { return make(name, BString.make(value)); }

  public static BFacets make(String name, boolean value) { return make(name, BBoolean.make(value)); }

  public BObject get(String name) { return map.get(name); }

  public boolean isNull() { return map.isEmpty(); }

  @Override
  public boolean equals(Object o) { return o instanceof BFacets && ((BFacets) o).map.equals(map); }

  @Override
  public int hashCode() { return map.hashCode(); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return map.toString(); }
}
