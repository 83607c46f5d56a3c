/*
 * On each click, builds a value with the loader's factory from the stored request config, ad
 * config, clicked view and config holder, and stores it in the shared MutableValue. The start and
 * stop callbacks do nothing.
 */
package unnamed;

import android.view.View;

public final class ButtonClickListener implements ActionListener2 {
    public final AdLoader factory;
    public final MutableValue result;
    public final AdRequestConfig session;
    public final AdConfig tab;
    public final ConfigHolder2 config;

    public ButtonClickListener(AdLoader factory, MutableValue result, AdRequestConfig session, AdConfig tab, ConfigHolder2 config) {
        this.factory = factory;
        this.result = result;
        this.session = session;
        this.tab = tab;
        this.config = config;
    }

    public final void onClick(View view) {
        MutableValue result = this.result;
        Action action = this.factory.adFactory;
        AdRequestConfig requestConfig = this.session;
        AdConfig adConfig = this.tab;
        ConfigHolder2 holder = this.config;
        // The factory must be a ButtonAction or the cast throws ClassCastException; each click
        // overwrites the previous result.
        result.set(((ButtonAction) action).create(requestConfig, adConfig, view, holder));
    }

    public final void onStart() {
    }

    public final void onStop() {
    }
}
