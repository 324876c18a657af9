/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.baja.registry.TypeInfo;

/**
 * A class as the framework sees it: module, name and frozen slots. The slots are the public
 * static final Property and Action fields, superclasses first; a subclass field of the same name
 * takes the inherited slot's place. They are read on first use, after the class is initialised.
 */
public final class Type
{
  private final Class<?> cls;
  private final BModule module;
  private final String typeName;
  private Map<String, Slot> slots;

  Type(Class<?> cls)
  {
    this.cls = cls;
    this.module = BModule.of(cls);
    String simple = cls.getSimpleName();
    this.typeName = simple.length() > 1 && simple.charAt(0) == 'B' && Character.isUpperCase(simple.charAt(1))
      ? simple.substring(1) : simple;
  }

  public Class<?> getTypeClass() { return cls; }
  public BModule getModule() { return module; }
  public String getTypeName() { return typeName; }
  public String getTypeSpec() { return module.getModuleName() + ":" + typeName; }
  public TypeInfo getTypeInfo() { return new TypeInfo(this); }
  public boolean isAbstract() { return Modifier.isAbstract(cls.getModifiers()); }

  /** True when this type is t or a subtype of it. */
  public boolean is(Type t) { return t != null && t.cls.isAssignableFrom(cls); }

  /** A new instance made with the public no-argument constructor. */
  public BObject getInstance()
  {
    try
    {
      java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
      c.setAccessible(true);
      return (BObject) c.newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new BajaRuntimeException("cannot make " + getTypeSpec(), e);
    }
  }

  synchronized Map<String, Slot> slotMap()
  {
    if (slots == null)
    {
      Map<String, Slot> m = new LinkedHashMap<>();
      boolean complete = true;
      List<Class<?>> chain = new ArrayList<>();
      for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) chain.add(0, c);
      for (Class<?> c : chain)
      {
        for (Field f : c.getDeclaredFields())
        {
          int mod = f.getModifiers();
          if (!Modifier.isStatic(mod) || !Modifier.isFinal(mod) || !Modifier.isPublic(mod)) continue;
          if (!Slot.class.isAssignableFrom(f.getType())) continue;
          try
          {
            Slot s = (Slot) f.get(null);
            // A field not yet set: the class is still being initialised, so read again later.
            if (s == null) { complete = false; continue; }
            s.name = f.getName();
            m.put(s.name, s);
          }
          catch (IllegalAccessException e)
          {
            throw new BajaRuntimeException("cannot read slot " + f, e);
          }
        }
      }
      if (complete) slots = m;
      return m;
    }
    return slots;
  }

  public Slot getSlot(String name) { return slotMap().get(name); }

  public Property[] getProperties()
  {
    return slotMap().values().stream().filter(Slot::isProperty).toArray(Property[]::new);
  }

  @Override
  public String toString() { return getTypeSpec(); }
}
