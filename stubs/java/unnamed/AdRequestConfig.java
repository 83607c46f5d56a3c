// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the SDK's per-request settings, handed on unread.
package unnamed;

public interface AdRequestConfig {
}
