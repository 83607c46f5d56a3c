package unnamed;

import android.view.View;

import com.fenvoro.app.view.PhoneWebPageToolbar;

/**
 * URL area of the phone toolbar: opens the URL editor.
 */
public class UrlViewClickListener implements View.OnClickListener {
    public final PhoneWebPageToolbar toolbar;

    public UrlViewClickListener(PhoneWebPageToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("TopBar_Url");
        toolbar.eventBus.dispatcher.post(new OpenUrlEditorEvent());
    }
}
