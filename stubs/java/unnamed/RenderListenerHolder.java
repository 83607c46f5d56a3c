// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the holder of a custom-rendered ad's listener.
package unnamed;

public class RenderListenerHolder {
    public ActionListener2 listener;

    public void setListener(ActionListener2 listener) {
        this.listener = listener;
    }
}
