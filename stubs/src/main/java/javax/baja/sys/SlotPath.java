/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** Slot name rules: a letter first, then letters, digits and underscores. */
public final class SlotPath
{
  private SlotPath() {}

  public static boolean isValidName(String name)
  {
    if (name == null || name.isEmpty() || !Character.isLetter(name.charAt(0))) return false;
    for (char c : name.toCharArray()) if (!Character.isLetterOrDigit(c) && c != '_' && c != '$') return false;
    return true;
  }
}
