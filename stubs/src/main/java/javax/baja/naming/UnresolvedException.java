/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.naming;

/** An ord that names nothing. */
public class UnresolvedException extends RuntimeException
{
  public UnresolvedException(String ord) { super("cannot resolve " + ord); }
}
