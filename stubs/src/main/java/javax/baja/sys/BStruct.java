/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** A complex with frozen slots only. */
public abstract class BStruct extends BComplex
{
}
