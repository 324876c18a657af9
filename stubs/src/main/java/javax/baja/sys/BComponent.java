/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import javax.baja.agent.AgentList;
import javax.baja.naming.BOrd;
import javax.baja.util.IFuture;

/**
 * A complex with dynamic slots, actions and a life cycle. Starting a tree calls started() on
 * each component, parents first, then descendantsStarted(); a component added to a running tree
 * is started.
 */
public class BComponent extends BComplex
{
  public static final Type TYPE = Sys.loadType(BComponent.class);

  private volatile boolean running;

  @Override
  public Type getType() { return TYPE; }

  // Life cycle

  public final boolean isRunning() { return running; }

  /** The framework's own start work, done before started() whether or not a subclass calls super. */
  protected void frameworkStarted() throws Exception {}

  public void started() throws Exception {}
  public void stopped() throws Exception {}
  public void descendantsStarted() throws Exception {}

  /** Starts this component and its descendants; the host calls it on the station's root. */
  public final void lifecycleStart()
  {
    startTree();
    descendantsStartedTree();
  }

  private void startTree()
  {
    if (running) return;
    running = true;
    try
    {
      frameworkStarted();
      started();
    }
    catch (Exception e) { e.printStackTrace(); }
    for (BComponent c : getChildComponents()) c.startTree();
  }

  private void descendantsStartedTree()
  {
    for (BComponent c : getChildComponents()) c.descendantsStartedTree();
    try { descendantsStarted(); }
    catch (Exception e) { e.printStackTrace(); }
  }

  /** Stops this component and its descendants, children first. */
  public final void lifecycleStop()
  {
    if (!running) return;
    for (BComponent c : getChildComponents()) c.lifecycleStop();
    running = false;
    try { stopped(); }
    catch (Exception e) { e.printStackTrace(); }
  }

  @Override
  void valueSet(Property p, BValue old, BValue v, Context cx)
  {
    if (old instanceof BComponent) ((BComponent) old).lifecycleStop();
    if (running && v instanceof BComponent) ((BComponent) v).lifecycleStart();
  }

  // Children

  public BComponent[] getChildComponents() { return getChildren(BComponent.class); }

  @SuppressWarnings("unchecked")
  public <T> T[] getChildren(Class<T> cls)
  {
    List<T> l = new ArrayList<>();
    for (Property p : getPropertiesArray())
    {
      BValue v = get(p);
      if (cls.isInstance(v)) l.add((T) v);
    }
    return l.toArray((T[]) Array.newInstance(cls, l.size()));
  }

  public Property add(String name, BValue v) { return add(name, v, 0, null, null); }
  public Property add(String name, BValue v, int flags) { return add(name, v, flags, null, null); }
  public Property add(String name, BValue v, int flags, Context cx) { return add(name, v, flags, null, cx); }

  public Property add(String name, BValue v, int flags, BFacets facets, Context cx)
  {
    Property p = addDynamic(name, v, flags, facets);
    BValue added = get(p);
    if (added instanceof BLink && ((BLink) added).getSourceComponent() != null)
      ((BLink) added).getSourceComponent().links.add((BLink) added);
    changed(p, cx);
    if (running && added instanceof BComponent) ((BComponent) added).lifecycleStart();
    return p;
  }

  public void remove(Property p) { remove(p.getName()); }
  public void remove(Property p, Context cx) { remove(p.getName()); }
  public void remove(BComplex child) { remove(child.getName()); }

  public void remove(String name)
  {
    BValue v = removeDynamic(name);
    if (v instanceof BLink && ((BLink) v).getSourceComponent() != null)
      ((BLink) v).getSourceComponent().links.remove(v);
    if (v instanceof BComponent) ((BComponent) v).lifecycleStop();
  }

  public void removeAll()
  {
    for (Property p : getDynamicPropertiesArray()) remove(p.getName());
  }

  /** The licence feature this component needs; null when it needs none. */
  public javax.baja.license.Feature getLicenseFeature() { return null; }

  public boolean isParentLegal(BComponent parent) { return true; }

  public boolean isChildLegal(BComponent child) { return true; }

  // Actions

  /** An ASYNC action goes to post; any other runs its do-method now. */
  public BValue invoke(Action a, BValue arg, Context cx)
  {
    getType().slotMap();
    if (a.isAsync())
    {
      post(a, arg, cx);
      return null;
    }
    return doInvoke(a, arg, cx);
  }

  public BValue invoke(Action a, BValue arg) { return invoke(a, arg, null); }

  /** Queues an async action; the default runs it on a new thread. */
  public IFuture post(Action a, BValue arg, Context cx)
  {
    new Thread(() -> doInvoke(a, arg, cx), "post:" + a.getName()).start();
    return null;
  }

  /** Calls doXxx(arg) for action xxx and returns its result. */
  public BValue doInvoke(Action a, BValue arg, Context cx)
  {
    getType().slotMap();
    String name = a.getName();
    String m = "do" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
    for (Class<?> c = getClass(); c != null; c = c.getSuperclass())
    {
      for (Method method : c.getDeclaredMethods())
      {
        if (!method.getName().equals(m)) continue;
        Class<?>[] pt = method.getParameterTypes();
        Object[] args = new Object[pt.length];
        for (int i = 0; i < pt.length; i++) args[i] = pt[i] == Context.class ? cx : arg;
        try
        {
          method.setAccessible(true);
          Object r = method.invoke(this, args);
          return r instanceof BValue ? (BValue) r : null;
        }
        catch (InvocationTargetException e)
        {
          Throwable t = e.getCause();
          if (t instanceof RuntimeException) throw (RuntimeException) t;
          throw new BajaRuntimeException(t.toString(), t);
        }
        catch (IllegalAccessException e)
        {
          throw new BajaRuntimeException(e.toString(), e);
        }
      }
    }
    throw new BajaRuntimeException("no method " + m + " on " + getType());
  }

  // Links

  public BLink makeLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cx)
  {
    return new BLink(source, sourceSlot, targetSlot);
  }

  /** Fires a topic: each link whose source is this component and topic runs its action. */
  public void fire(Topic topic, BValue event, Context cx)
  {
    getType().slotMap();
    for (BLink l : links) l.propagate(topic, event, cx);
  }

  private final java.util.List<BLink> links = new java.util.concurrent.CopyOnWriteArrayList<>();

  // Naming

  public String getNavName() { return getName(); }

  public BOrd getNavOrd() { return getAbsoluteOrd(); }

  public BOrd getSlotPathOrd() { return getAbsoluteOrd(); }

  /** "slot:/a/b" from the root of the tree. */
  public BOrd getAbsoluteOrd()
  {
    StringBuilder sb = new StringBuilder();
    for (BComplex c = this; c.getParent() != null; c = c.getParent()) sb.insert(0, "/" + c.getName());
    return BOrd.make("slot:" + (sb.length() == 0 ? "/" : sb.toString()));
  }

  public AgentList getAgents(Context cx) { return new AgentList(); }

  @Override
  public String toString() { return getName() != null ? getName() : getType().getTypeName(); }
}
