// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the SDK's start of a logged task chain.
package unnamed;

public interface ConfigSource {
    TaskChain fetch(LogSource source);
}
