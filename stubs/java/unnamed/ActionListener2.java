// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the SDK's listener of a custom-rendered ad's clicks and its start and stop.
package unnamed;

import android.view.View;

public interface ActionListener2 {
    void onClick(View view);

    void onStart();

    void onStop();
}
