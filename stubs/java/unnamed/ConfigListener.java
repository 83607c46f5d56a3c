// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the SDK's settings listener type.
package unnamed;

public interface ConfigListener {
}
