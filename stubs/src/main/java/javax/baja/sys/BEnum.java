/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** A value with an ordinal and a tag, within a range. */
public abstract class BEnum extends BSimple
{
  public abstract int getOrdinal();

  public abstract BEnumRange getRange();

  public String getTag() { return getRange().getTag(getOrdinal()); }

  public String getDisplayTag(Context cx) { return getTag(); }

  public boolean isActive() { return getOrdinal() != 0; }

  @Override
  public String toString() { return getTag(); }
}
