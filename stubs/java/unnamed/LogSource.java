// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the SDK's names of the steps it logs.
package unnamed;

public enum LogSource {
    CUSTOM_RENDER_SYN,
    CUSTOM_RENDER_ACK
}
