/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** The context a call is made in; the stand-in carries nothing in it. */
public interface Context
{
  Context NULL = new Context() {};
}
