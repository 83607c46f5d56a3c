package unnamed;

import android.view.View;

import com.fenvoro.app.alltabs.AllTabsView;

/**
 * Switches between the normal and the incognito window.
 */
public class IncognitoClickListener implements View.OnClickListener {
    public final AllTabsView allTabsView;
    public final boolean isIncognito;

    public IncognitoClickListener(AllTabsView allTabsView, boolean isIncognito) {
        this.allTabsView = allTabsView;
        this.isIncognito = isIncognito;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("AllTabs_Incognito");
        allTabsView.startActivityByName(isIncognito ? "NormalActivity" : "IncognitoActivity");
    }
}
