/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.registry;

import javax.baja.sys.BObject;
import javax.baja.sys.Type;

/** What the registry knows of a type. */
public class TypeInfo
{
  private final Type type;

  public TypeInfo(Type type) { this.type = type; }

  public Type getType() { return type; }
  public String getTypeName() { return type.getTypeName(); }
  public String getTypeSpec() { return type.getTypeSpec(); }
  public BObject getInstance() { return type.getInstance(); }
  public boolean is(TypeInfo t) { return type.is(t.type); }

  @Override
  public boolean equals(Object o) { return o instanceof TypeInfo && ((TypeInfo) o).type == type; }

  @Override
  public int hashCode() { return type.hashCode(); }

  @Override
  public String toString() { return type.getTypeSpec(); }
}
