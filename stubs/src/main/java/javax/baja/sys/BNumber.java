/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

public abstract class BNumber extends BSimple
{
  public abstract double getNumber();
}
