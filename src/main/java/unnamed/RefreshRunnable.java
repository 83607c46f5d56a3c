package unnamed;

import com.fenvoro.app.MainView;

/**
 * Posted when the main view starts: applies the global-buttons setting to the quick control bar.
 */
public class RefreshRunnable implements Runnable {
    public final MainView mainView;

    public RefreshRunnable(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void run() {
        if (AppSettings.preferences.isShowGlobalButtons()) {
            mainView.showQuickControlBar();
        } else {
            mainView.hideQuickControlBar();
        }
        mainView.updateToolBarVisibility();
    }
}
