/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.license;

/** Thrown when a licence feature is asked for and not granted. */
public class FeatureNotLicensedException extends RuntimeException
{
  public FeatureNotLicensedException(String msg) { super(msg); }
}
