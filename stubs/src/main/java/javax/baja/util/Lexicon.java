/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.util;

import java.util.Properties;

/** A module's text resources; the project ships none, so a missing key gives null. */
public final class Lexicon
{
  private final Properties props = new Properties();

  private Lexicon() {}

  public static Lexicon make(String module) { return new Lexicon(); }

  public static Lexicon make(Class<?> cls) { return new Lexicon(); }

  public String get(String key) { return props.getProperty(key); }

  public String get(String key, String def) { return props.getProperty(key, def); }

  public String getText(String key) { String v = get(key); return v != null ? v : key; }
}
