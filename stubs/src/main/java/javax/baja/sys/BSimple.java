/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** An immutable value. */
public abstract class BSimple extends BValue
{
}
