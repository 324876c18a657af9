/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** The module a type belongs to, named after its package. */
public final class BModule
{
  private final String name;

  private BModule(String name) { this.name = name; }

  static BModule of(Class<?> cls)
  {
    String p = cls.getPackageName();
    if (p.startsWith("com.galterel.EXOlineDriver")) return new BModule("EXOlineDriver");
    if (p.startsWith("com.tridium.ndriver")) return new BModule("ndriver");
    if (p.startsWith("javax.baja.driver")) return new BModule("driver");
    if (p.startsWith("javax.baja.control")) return new BModule("control");
    return new BModule("baja");
  }

  public String getModuleName() { return name; }
}
