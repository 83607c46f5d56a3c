package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.inputmethod.InputMethodManager;

import com.fenvoro.flashtheater.FlashTheaterViewContainer;
import com.fenvoro.gamepad.GamepadView;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.singletab.FlashTheaterSingleTabMainView;
import com.fenvoro.singletab.SingleTabActivity;
import com.fenvoro.singletab.SingleTabMainView;

/**
 * Flash theater for a single-tab activity: it makes the activity's main view a
 * FlashTheaterSingleTabMainView and drives its theater views. A fullscreen page shows the theater
 * container; the theater button shows or removes the on-screen controls.
 */
public class SingleTabExtension implements FlashTheaterViewContainer.FlashTheaterDelegate, GamepadView.Delegate {

    public final SingleTabActivity activity;
    public FlashTheaterSingleTabMainView mainView;

    public SingleTabExtension(SingleTabActivity activity) {
        this.activity = activity;
    }

    public SingleTabMainView createMainView(SingleTabActivity activity) {
        mainView = new FlashTheaterSingleTabMainView(activity, this);
        return mainView;
    }

    public void onCreate(Bundle savedInstanceState) {
        mainView.addFlashTheaterButton();
    }

    public void onStart() {
        onPageChanged(activity.tabSession.getActivePage());
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mainView.removeFlashTheaterContainer();
        mainView.removeFlashTheaterControls();
        mainView.removeGamepadView();
    }

    /**
     * The theater button works only while a page is shown.
     */
    public void onPageChanged(PuffinPage page) {
        mainView.setFlashTheaterButtonEnabled(page != null);
    }

    public void onFullscreenChanged(boolean fullscreen) {
        if (fullscreen) {
            onEnterFullscreen(false);
        } else {
            onExitFullscreen();
        }
    }

    /**
     * sticky also brings up the on-screen controls at once.
     */
    public void onEnterFullscreen(boolean sticky) {
        mainView.hideFlashTheaterButton();
        if (mainView.flashTheaterContainer == null) {
            mainView.addFlashTheaterContainer();
        }
        mainView.showFlashTheaterContainer();
        if (sticky && !mainView.hasFlashTheaterControls()) {
            mainView.addFlashTheaterControls();
        }
    }

    public void onExitFullscreen() {
        mainView.removeFlashTheaterContainer();
        mainView.removeFlashTheaterControls();
        mainView.removeGamepadView();
        mainView.showFlashTheaterButton();
    }

    public void onViewportChanged(int width, int height) {
        if (mainView.flashTheaterControlView != null) {
            mainView.flashTheaterControlView.setSize(width, height);
        }
    }

    public void onFlashTheaterButtonClicked(boolean controlsShown) {
        if (controlsShown) {
            mainView.removeFlashTheaterControls();
        } else {
            mainView.addFlashTheaterControls();
        }
    }

    @Override
    public void onKeyboardRequested() {
        PuffinPage page = activity.tabSession.getActivePage();
        if (page == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        page.getContentView().requestFocus();
        imm.showSoftInput(page.getContentView(), 0);
    }

    @Override
    public void onKeyboardShown() {
        if (mainView.gamepadView == null) {
            mainView.addGamepadView();
        }
        mainView.showGamepadView();
    }

    @Override
    public void onHideRequested() {
        mainView.hideGamepadView();
    }

    @Override
    public void onMuteToggled(boolean enabled) {
        if (enabled) {
            onKeyboardRequested();
        } else {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onOverlayDismissed() {
        activity.exitPageFullscreen();
    }

    @Override
    public void onFlashEnabledChanged(boolean enabled) {
        mainView.setShowControls(enabled);
    }

    @Override
    public void onEditingFinished() {
        mainView.hideFlashTheaterControls();
    }

    @Override
    public void onSettingsOpened() {
        mainView.hideGamepadView();
    }

    @Override
    public void onPanelShown() {
        if (!mainView.hasFlashTheaterControls()) {
            mainView.addFlashTheaterControls();
        }
        mainView.showFlashTheaterControls();
    }

    @Override
    public void onPanelHidden() {
        mainView.hideFlashTheaterControls();
    }

    @Override
    public void onMenuClosed() {
        mainView.hideFlashTheaterContainer();
    }

    /**
     * Same stored keys and fallbacks as the multi-tab theater.
     */
    @Override
    public boolean loadButtonLayout(@NonNull FlashTheaterViewContainer.ButtonLayout layout) {
        PreferencesStore preferences = AppSettings.preferences;
        layout.keyboardLeftMargin = preferences.prefs.getInt("FLASH_KEYBOARD_BUTTON_LEFT_MARGIN",
                LemonUtilities.sApplicationContext.getResources()
                        .getDimensionPixelSize(R.dimen.flash_overlay_button_min_left_margin));
        layout.keyboardRightMargin = preferences.prefs.getInt("FLASH_KEYBOARD_BUTTON_RIGHT_MARGIN", 10000);
        layout.moreLeftMargin = preferences.prefs.getInt("FLASH_MORE_MENU_BUTTON_LEFT_MARGIN", 10000);
        layout.moreRightMargin = preferences.prefs.getInt("FLASH_MORE_MENU_BUTTON_RIGHT_MARGIN",
                LemonUtilities.sApplicationContext.getResources()
                        .getDimensionPixelSize(R.dimen.flash_overlay_button_min_right_margin));
        layout.menuData = preferences.getFlashQuality();
        return true;
    }

    @Override
    public boolean saveButtonLayout(@NonNull FlashTheaterViewContainer.ButtonLayout layout) {
        PreferencesStore preferences = AppSettings.preferences;
        if (layout.keyboardLeftMargin != null) {
            preferences.prefsEditor.putInt("FLASH_KEYBOARD_BUTTON_LEFT_MARGIN", layout.keyboardLeftMargin);
        }
        if (layout.keyboardRightMargin != null) {
            preferences.prefsEditor.putInt("FLASH_KEYBOARD_BUTTON_RIGHT_MARGIN", layout.keyboardRightMargin);
        }
        if (layout.moreLeftMargin != null) {
            preferences.prefsEditor.putInt("FLASH_MORE_MENU_BUTTON_LEFT_MARGIN", layout.moreLeftMargin);
        }
        if (layout.moreRightMargin != null) {
            preferences.prefsEditor.putInt("FLASH_MORE_MENU_BUTTON_RIGHT_MARGIN", layout.moreRightMargin);
        }
        preferences.prefsEditor.apply();
        if (layout.menuData != null) {
            preferences.setFlashQuality(layout.menuData);
        }
        return true;
    }
}
