/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** A value that can live in a property slot. */
public abstract class BValue extends BObject
{
  /** Simples are immutable and return themselves; complexes return a deep copy. */
  public BValue newCopy() { return this; }
}
