/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/**
 * An enum whose range is its class's public static final fields of its own type: tag = field
 * name, ordinal = the instance's ordinal; a repeated instance (DEFAULT) is counted once.
 */
public abstract class BFrozenEnum extends BEnum
{
  private final int ordinal;

  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  @Override
  public int getOrdinal() { return ordinal; }

  @Override
  public BEnumRange getRange() { return BEnumRange.make(getType()); }

  @Override
  public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((BFrozenEnum) o).ordinal == ordinal; }

  @Override
  public int hashCode() { return ordinal; }
}
