package unnamed;

import android.view.View;

public final class ButtonClickListener implements ActionListener2 {
    public final AdLoader factory;
    public final MutableValue result;
    public final AdRequestConfig session;
    public final AdRequest tab;
    public final RenderListenerHolder config;

    public ButtonClickListener(AdLoader factory, MutableValue result, AdRequestConfig session, AdRequest tab, RenderListenerHolder config) {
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
        AdRequest adConfig = this.tab;
        RenderListenerHolder holder = this.config;
        // Each click replaces result's value with a newly created one for the clicked view.
        // adFactory must be a ButtonAction, or the cast throws ClassCastException.
        result.set(((ButtonAction) action).create(requestConfig, adConfig, view, holder));
    }

    /**
     * No start or stop work is needed.
     */
    public final void onStart() {
    }

    public final void onStop() {
    }
}
