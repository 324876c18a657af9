/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** Slot flags. */
public final class Flags
{
  private Flags() {}

  public static final int READONLY = 1;
  public static final int TRANSIENT = 2;
  public static final int HIDDEN = 4;
  public static final int SUMMARY = 8;
  public static final int ASYNC = 16;
  public static final int DEFAULT_ON_CLONE = 64;
}
