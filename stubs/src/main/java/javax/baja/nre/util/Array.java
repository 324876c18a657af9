/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.nre.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A growable array that knows its element class. */
public class Array<T> implements Iterable<T>
{
  private final Class<T> cls;
  private final List<T> list = new ArrayList<>();

  public Array(Class<T> cls) { this.cls = cls; }

  public void add(T t) { list.add(t); }
  public void addAll(java.util.Collection<? extends T> c) { list.addAll(c); }
  public T get(int i) { return list.get(i); }
  public int size() { return list.size(); }
  public boolean isEmpty() { return list.isEmpty(); }

  /** The elements in a new array of the element class. */
  @SuppressWarnings("unchecked")
  public T[] trim() { return list.toArray((T[]) java.lang.reflect.Array.newInstance(cls, list.size())); }

  @Override
  public Iterator<T> iterator() { return list.iterator(); }
}
