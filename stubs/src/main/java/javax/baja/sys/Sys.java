/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.baja.license.LicenseManager;

/** Type registry and system services. */
public final class Sys
{
  private Sys() {}

  private static final Map<Class<?>, Type> types = new ConcurrentHashMap<>();
  private static final LicenseManager licenseManager = new LicenseManager();

  /** Builds the Type of a class without making an instance of it. */
  public static Type loadType(Class<?> cls) { return types.computeIfAbsent(cls, Type::new); }

  /** The type named by a spec such as "EXOlineDriver:EXOlineTcpNetwork", among those loaded. */
  public static Type getType(String spec)
  {
    for (Type t : types.values()) if (t.getTypeSpec().equals(spec)) return t;
    throw new BajaRuntimeException("unknown type " + spec);
  }

  public static LicenseManager getLicenseManager() { return licenseManager; }

  /** The station home folder: the system property station.home, by default the working directory. */
  public static java.io.File getStationHome()
  {
    return new java.io.File(System.getProperty("station.home", System.getProperty("user.dir")));
  }
}
