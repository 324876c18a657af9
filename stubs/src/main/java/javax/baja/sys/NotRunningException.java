/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** Thrown where a call needs a running component. */
public class NotRunningException extends BajaRuntimeException
{
  public NotRunningException() { super("not running"); }
  public NotRunningException(String msg) { super(msg); }
}
