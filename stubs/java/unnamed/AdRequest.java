// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the SDK's internal ad request (its settings: the keys and the custom-render data).
package unnamed;

import java.util.List;

public class AdRequest {
    public List<String> keys;
    public AdConfigData data;
}
