/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.license;

/**
 * The licence manager. This stand-in holds no licences: every feature is refused, with no key,
 * setting or date that changes it.
 */
public final class LicenseManager
{
  public Feature getFeature(String vendor, String feature) throws FeatureNotLicensedException
  {
    throw new FeatureNotLicensedException(vendor + ":" + feature + " is not licensed");
  }
}
