/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.util;

/** The pending result of a posted action. */
public interface IFuture
{
}
