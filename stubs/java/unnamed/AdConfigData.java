// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the custom-render part of the SDK's internal ad request.
package unnamed;

public class AdConfigData {
    public Object renderer;
    public Object template;
}
