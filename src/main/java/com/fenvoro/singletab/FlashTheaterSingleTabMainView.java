/*
 * Adds optional overlay views to the single-tab main view: a full-size container over the web
 * content, a control view and a gamepad view inside the control container, and a button pinned to
 * the bottom-left of the outer container. Each view lives in a public field that stays null until
 * its add method runs and is nulled again by its remove method. Each show and hide method checks
 * its field first, so calling it before the matching add does nothing. Adding the container hides
 * any existing controls and gamepad, and removing it shows them again. The button receives a weak
 * reference to this view and can ask it, through hasFlashTheaterControls and hasGamepadView, which
 * views currently exist.
 */
package com.fenvoro.singletab;

import android.view.View;
import android.widget.RelativeLayout;

import com.fenvoro.flashtheater.FlashTheaterViewContainer;
import com.fenvoro.gamepad.GamepadView;

import java.lang.ref.WeakReference;

import unnamed.FlashTheaterButtonView;
import unnamed.FlashTheaterControlView;
import unnamed.FlashTheaterStateProvider;
import unnamed.SingleTabExtension;

/**
 * Provides a SingleTabMainView with the ability to display Flash Theater content.
 */
public class FlashTheaterSingleTabMainView extends SingleTabMainView implements FlashTheaterStateProvider {
    private static final String LOGTAG = FlashTheaterSingleTabMainView.class.getCanonicalName();
    /**
     * Null until addFlashTheaterContainer runs and null again after removeFlashTheaterContainer;
     * showFlashTheaterContainer and hideFlashTheaterContainer do nothing while it is null.
     */
    public FlashTheaterViewContainer flashTheaterContainer;
    public GamepadView gamepadView;
    public FlashTheaterControlView flashTheaterControlView;
    public FlashTheaterButtonView flashTheaterButton;
    /**
     * Handed to every view this class creates: the container, the control view, the gamepad view
     * and the button.
     */
    public final SingleTabExtension delegate;
    /**
     * Read only when addFlashTheaterControls builds the control view, so a later change reaches
     * the screen only through the rebuild in setShowControls.
     */
    public boolean showControls = true;

    public FlashTheaterSingleTabMainView(SingleTabActivity activity, SingleTabExtension delegate) {
        super(activity);
        this.delegate = delegate;
    }

    /**
     * Adds the FlashTheaterViewContainer to the view hierarchy.
     * Assigns it to the flashTheaterContainer field.
     */
    public void addFlashTheaterContainer() {
        flashTheaterContainer = new FlashTheaterViewContainer(mActivity, null, 0);
        flashTheaterContainer.setDelegate(delegate);

        mWebContentView.addView(flashTheaterContainer,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Raised so the container draws above the page content already inside mWebContentView.
        flashTheaterContainer.bringToFront();
        // While the container is present, the controls and gamepad are hidden; each hide does
        // nothing if that view has not been added yet.
        hideFlashTheaterControls();
        hideGamepadView();
    }

    /**
     * Removes the FlashTheaterViewContainer from the view hierarchy.
     * Unassigns the flashTheaterContainer field.
     */
    public void removeFlashTheaterContainer() {
        // A second call does nothing, because the field is nulled after the first removal.
        if (flashTheaterContainer != null) {
            mWebContentView.removeView(flashTheaterContainer);
            flashTheaterContainer = null;
            // Brings back the controls and gamepad that addFlashTheaterContainer hid.
            showFlashTheaterControls();
            showGamepadView();
        }
    }

    /**
     * Removes the FlashTheaterControlView from the view hierarchy.
     * Unassigns the flashTheaterControlView field.
     */
    public void removeFlashTheaterControls() {
        if (flashTheaterControlView != null) {
            mControlContainerView.removeView(flashTheaterControlView);
            flashTheaterControlView = null;
        }
    }

    /**
     * Hides the main {@link FlashTheaterViewContainer}.
     */
    public void hideFlashTheaterContainer() {
        if (flashTheaterContainer != null) {
            flashTheaterContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the Gamepad View.
     */
    public void hideGamepadView() {
        if (gamepadView != null) {
            gamepadView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set the 'showControls' field for the {@link FlashTheaterControlView}.
     */
    public void setShowControls(boolean showControls) {
        // Stored before the rebuild because addFlashTheaterControls reads this field when it
        // constructs the new control view.
        this.showControls = showControls;
        // With no control view yet, the value waits for the next addFlashTheaterControls call.
        if (flashTheaterControlView != null) {
            removeFlashTheaterControls();
            addFlashTheaterControls();
            if (flashTheaterContainer != null) {
                // The rebuilt view starts visible, so it is hidden again while the container is
                // present, as addFlashTheaterContainer would have left it.
                hideFlashTheaterControls();
            }
        }
    }

    /**
     * Hides the {@link FlashTheaterControlView}.
     */
    public void hideFlashTheaterControls() {
        if (flashTheaterControlView != null) {
            flashTheaterControlView.setVisibility(View.INVISIBLE);
        }
    }

    public void hideFlashTheaterButton() {
        if (flashTheaterButton != null) {
            flashTheaterButton.setVisibility(View.INVISIBLE);
        }
    }

    public void showFlashTheaterButton() {
        if (flashTheaterButton != null) {
            flashTheaterButton.setVisibility(View.VISIBLE);
            flashTheaterButton.bringToFront();
        }
    }

    public void addFlashTheaterControls() {
        // Any existing control view is not removed here; setShowControls calls
        // removeFlashTheaterControls first so only one stays in the control container.
        flashTheaterControlView = new FlashTheaterControlView(mActivity, showControls, delegate);
        // Before the control container's first layout its width and height may still be 0; the
        // layout listener added in addFlashTheaterButton and showFlashTheaterControls set the size
        // again later.
        flashTheaterControlView.setSize(mControlContainerView.getWidth(), mControlContainerView.getHeight());
        mControlContainerView.addView(flashTheaterControlView);
        flashTheaterControlView.bringToFront();
    }

    @Override
    public boolean hasFlashTheaterControls() {
        return flashTheaterControlView != null;
    }

    @Override
    public boolean hasGamepadView() {
        return gamepadView != null;
    }

    public void addFlashTheaterButton() {
        // The guard makes a repeat call do nothing, so the two layout listeners below are
        // registered only once.
        if (flashTheaterButton == null) {
            // A weak reference, so the button's hold on this view does not by itself keep the view
            // reachable.
            flashTheaterButton = new FlashTheaterButtonView(mActivity, delegate, new WeakReference<FlashTheaterStateProvider>(this));
            flashTheaterButton.setFlashTheaterBtnVisibility(true);
            // The button is shown but starts disabled until setFlashTheaterButtonEnabled(true) is
            // called.
            flashTheaterButton.setFlashTheaterBtnEnabled(false);
            RelativeLayout.LayoutParams flashTheaterButtonLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            flashTheaterButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            flashTheaterButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            flashTheaterButtonLayoutParams.leftMargin = 0;
            flashTheaterButtonLayoutParams.bottomMargin = 0;
            mContainerView.addView(flashTheaterButton, flashTheaterButtonLayoutParams);

            // On every layout of the web content view, its top edge becomes the button's top
            // margin; for example, a web view laid out at top 120 gives a margin of 120.
            mWebContentView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (flashTheaterButton != null) {
                    flashTheaterButton.setTopMargin(top);
                }
            });

            mControlContainerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                // do not need to update if the view size is unchanged
                if ((right - left) == (oldRight - oldLeft) && (bottom - top) == (oldBottom - oldTop)) {
                    return;
                }

                if (flashTheaterControlView != null) {
                    flashTheaterControlView.setSize(mControlContainerView.getWidth(), mControlContainerView.getHeight());
                }
            });
        }
    }

    public void showFlashTheaterContainer() {
        if (flashTheaterContainer != null) {
            flashTheaterContainer.setVisibility(View.VISIBLE);
            flashTheaterContainer.bringToFront();
        }
    }

    public void addGamepadView() {
        // Unlike the container, the gamepad view is not hidden by anything in this class when it
        // is added.
        gamepadView = new GamepadView(mActivity, null);
        gamepadView.setDelegate(delegate);

        mControlContainerView.addView(gamepadView,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        gamepadView.bringToFront();
    }

    public void showFlashTheaterControls() {
        if (hasFlashTheaterControls()) {
            if (flashTheaterControlView != null) {
                // The size is read again from the control container each time the view is shown.
                flashTheaterControlView.setSize(mControlContainerView.getWidth(), mControlContainerView.getHeight());
                flashTheaterControlView.setVisibility(View.VISIBLE);
                flashTheaterControlView.bringToFront();
            }
        }
    }

    public void showGamepadView() {
        if (hasGamepadView()) {
            if (gamepadView != null) {
                gamepadView.setVisibility(View.VISIBLE);
                gamepadView.bringToFront();
            }
        }
    }

    public void setFlashTheaterButtonEnabled(boolean enabled) {
        if (flashTheaterButton != null) {
            flashTheaterButton.setFlashTheaterBtnEnabled(enabled);
        }
    }

    /**
     * Removes the GamepadView from the view hierarchy.
     * Unassigns the gamepadView field.
     */
    public void removeGamepadView() {
        if (gamepadView != null) {
            mControlContainerView.removeView(gamepadView);
            gamepadView = null;
        }
    }
}
