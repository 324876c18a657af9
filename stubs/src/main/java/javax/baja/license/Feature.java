/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.license;

/** A licensed feature of a vendor. */
public interface Feature
{
  String getVendorName();
  String getFeatureName();
  void check() throws FeatureNotLicensedException;
}
