/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** Root of the object model: every object knows its Type. */
public abstract class BObject
{
  public abstract Type getType();

  public boolean equivalent(Object o) { return equals(o); }

  public String toString(Context cx) { return toString(); }

  public BIcon getIcon() { return BIcon.std("object.png"); }
}
