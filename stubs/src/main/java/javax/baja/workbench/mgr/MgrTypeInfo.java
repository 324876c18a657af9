/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.workbench.mgr;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

/**
 * A type a manager can make. Made from a prototype component, each new instance is a copy of the
 * prototype (so its settings carry over); made from a type, a new instance of the type.
 */
public class MgrTypeInfo
{
  private final Type type;
  private final BComponent prototype;

  private MgrTypeInfo(Type type, BComponent prototype)
  {
    this.type = type;
    this.prototype = prototype;
  }

  public static MgrTypeInfo make(BComponent prototype) { return new MgrTypeInfo(prototype.getType(), prototype); }

  public static MgrTypeInfo make(Type type) { return new MgrTypeInfo(type, null); }

  public static MgrTypeInfo make(TypeInfo info) { return new MgrTypeInfo(info.getType(), null); }

  public Type getType() { return type; }

  public String getDisplayName() { return type.getTypeName(); }

  /** A new component of this type: a copy of the prototype when there is one. */
  public BComponent newInstance()
  {
    return prototype != null ? (BComponent) prototype.newCopy() : (BComponent) type.getInstance();
  }

  @Override
  public boolean equals(Object o) { return o instanceof MgrTypeInfo && ((MgrTypeInfo) o).type == type; }

  @Override
  public int hashCode() { return type.hashCode(); }

  @Override
  public String toString() { return type.getTypeSpec(); }
}
