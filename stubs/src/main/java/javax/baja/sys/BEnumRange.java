/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ordinals and tags an enum may take. An unknown ordinal or tag throws. */
public final class BEnumRange extends BSimple
{
  public static final BEnumRange DEFAULT = new BEnumRange(new LinkedHashMap<>(), null);
  public static final Type TYPE = Sys.loadType(BEnumRange.class);
  private static final Map<Class<?>, BEnumRange> frozen = new ConcurrentHashMap<>();

  private final Map<Integer, String> tags;
  private final Map<Integer, BEnum> values;

  private BEnumRange(Map<Integer, String> tags, Map<Integer, BEnum> values)
  {
    this.tags = tags;
    this.values = values;
  }

  /** The range of a frozen enum type, read from its fields. */
  public static BEnumRange make(Type type)
  {
    return frozen.computeIfAbsent(type.getTypeClass(), cls -> {
      Map<Integer, String> t = new LinkedHashMap<>();
      Map<Integer, BEnum> v = new LinkedHashMap<>();
      for (Field f : cls.getDeclaredFields())
      {
        int m = f.getModifiers();
        if (f.getType() != cls || !Modifier.isStatic(m) || !Modifier.isFinal(m) || !Modifier.isPublic(m)) continue;
        try
        {
          BEnum e = (BEnum) f.get(null);
          if (e != null && !v.containsKey(e.getOrdinal()))
          {
            t.put(e.getOrdinal(), f.getName());
            v.put(e.getOrdinal(), e);
          }
        }
        catch (IllegalAccessException e)
        {
          throw new BajaRuntimeException(e.toString(), e);
        }
      }
      return new BEnumRange(t, v);
    });
  }

  /** A dynamic range of the given ordinals and tags. */
  public static BEnumRange make(int[] ordinals, String[] tags)
  {
    Map<Integer, String> t = new LinkedHashMap<>();
    for (int i = 0; i < ordinals.length; i++) t.put(ordinals[i], tags[i]);
    return new BEnumRange(t, null);
  }

  public String getTag(int ordinal)
  {
    String t = tags.get(ordinal);
    return t != null ? t : String.valueOf(ordinal);
  }

  public BEnum get(int ordinal) { return get(ordinal, true); }

  public BEnum get(int ordinal, boolean unused)
  {
    if (values == null) return BDynamicEnum.make(ordinal, this);
    BEnum e = values.get(ordinal);
    if (e == null) throw new IllegalArgumentException("ordinal " + ordinal + " not in range");
    return e;
  }

  public BEnum get(String tag)
  {
    for (Map.Entry<Integer, String> e : tags.entrySet())
      if (e.getValue().equals(tag)) return get(e.getKey(), false);
    throw new IllegalArgumentException("tag " + tag + " not in range");
  }

  @Override
  public boolean equals(Object o) { return o instanceof BEnumRange && ((BEnumRange) o).tags.equals(tags); }

  @Override
  public int hashCode() { return tags.hashCode(); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return tags.toString(); }
}
