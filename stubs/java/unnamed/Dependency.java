// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the SDK's ad loader type.
package unnamed;

public interface Dependency<AdT> {
    AsyncResult<AdT> loadAd(AdRequestConfig adRequestConfig, AdRequest adRequest);

    boolean canLoad(AdRequestConfig adRequestConfig, AdRequest adRequest);
}
