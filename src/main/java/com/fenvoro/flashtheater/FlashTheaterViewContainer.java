/*
 * Manages an overlay of two floating buttons kept at the bottom of the view and a pop-up menu, and
 * forwards user actions to a FlashTheaterDelegate. The constructor inflates the layout and
 * registers this object as click and touch listener for both buttons. onTouch turns horizontal
 * drags into margin changes, pushes the dropped button clear of the other on release, and passes
 * the final margins to saveButtonLayout. On attach, loadButtonLayout restores the menu quality and
 * the margins through placeButton, so setDelegate has to be called before the view is attached.
 * Menu callbacks become delegate calls, and setMenuVisible swaps the buttons for the menu.
 */
package com.fenvoro.flashtheater;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;
import com.shamanland.fonticon.FontIconTypefaceHolder;

import unnamed.AnalyticsLogger2;
import unnamed.FlashQuality;
import unnamed.IdRes2;
import unnamed.LogUtil2;

/**
 * Acts as the menu's delegate and as the click and touch listener of both buttons, so each
 * callback tells the buttons apart by comparing the view against the fields.
 */
public class FlashTheaterViewContainer extends FrameLayout implements FlashMoreMenu.MenuDelegate, View.OnClickListener, View.OnTouchListener {
    public static final String LOGTAG = FlashTheaterViewContainer.class.getName();

    public TextView keyboardButton;
    public TextView moreButton;
    public FlashMoreMenu moreMenu;
    /**
     * Stays null until setDelegate is called; every delegate call below is guarded, so without it
     * the buttons still drag and the menu still opens, but nothing is saved or forwarded.
     */
    public FlashTheaterDelegate mDelegate = null;

    /**
     * Index 0 holds the left margin and index 1 the right margin of the touched button at
     * ACTION_DOWN. Both buttons share it, so only one drag can be tracked at a time.
     */
    public int[] savedMargins = new int[2];
    public float touchStartX;
    /**
     * Distance in pixels, read from resources, that a move must exceed before it counts as a drag
     * and not as a tap.
     */
    public final int touchMoveThreshold;
    /**
     * Set by the first move past the threshold and cleared on each ACTION_DOWN; once set, later
     * moves follow the finger without rechecking the threshold, and ACTION_UP uses it to decide
     * whether to snap and save.
     */
    public boolean dragged;
    /**
     * Mirrors whether the menu is shown, so setMenuVisible can return early when nothing changes.
     */
    public boolean menuOpen;

    /**
     * Carries saved state both ways: loadButtonLayout fills it, and each save call sets only the
     * fields it changed and leaves the rest null. placeButton ignores a button whose left or right
     * margin is null.
     */
    public static class ButtonLayout {
        @Nullable
        public FlashQuality menuData;
        @Nullable
        public Integer keyboardLeftMargin;
        @Nullable
        public Integer keyboardRightMargin;
        @Nullable
        public Integer moreLeftMargin;
        @Nullable
        public Integer moreRightMargin;
    }

    public interface FlashTheaterDelegate {
        void onKeyboardRequested();

        void onKeyboardShown();

        void onHideRequested();

        void onMuteToggled(boolean enabled);

        void onOverlayDismissed();

        void onFlashEnabledChanged(boolean enabled);

        void onEditingFinished();

        void onSettingsOpened();

        void onPanelShown();

        void onPanelHidden();

        /**
         * @return true if the values written into o should be applied
         */
        boolean loadButtonLayout(@NonNull ButtonLayout o);

        /**
         * The return value is ignored by every caller in this class.
         */
        boolean saveButtonLayout(@NonNull ButtonLayout o);

        void onMenuClosed();
    }

    public FlashTheaterViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashTheaterViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this container lets the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.viewcomp_theater_mode, this, true);
        keyboardButton = findViewById(IdRes2.flashKeyboardButton);
        moreButton = findViewById(IdRes2.flashMoreButton);
        moreMenu = findViewById(IdRes2.flashMoreMenu);
        keyboardButton.setOnClickListener(this);
        keyboardButton.setOnTouchListener(this);
        moreButton.setOnClickListener(this);
        moreButton.setOnTouchListener(this);

        touchMoveThreshold = getContext().getResources().getDimensionPixelSize(R.dimen.flash_overlay_button_touch_move_threshold);
        menuOpen = false;
        dragged = false;
    }

    /**
     * Called when touch event occurs
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Screen width, button width and minimum margins, all in pixels, bound the drag range and
        // the overlap checks below.
        int screenWidth = LemonUtilities.getScreenWidth();
        int buttonWidth = getContext().getResources().getDimensionPixelSize(R.dimen.flash_overlay_button_width);
        int minLeftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.flash_overlay_button_min_left_margin);
        int minRightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.flash_overlay_button_min_right_margin);

        if (v == keyboardButton) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtil2.newStringBuilder("down at ").append(event.getRawX()).toString();
                    // Records the starting margins and raw X so that moves are measured from where
                    // the finger went down. Returning false lets the button's own touch handling
                    // still see the press, so a tap can still become a click.
                    FrameLayout.LayoutParams lpKeyboard = (FrameLayout.LayoutParams) v.getLayoutParams();
                    savedMargins[0] = lpKeyboard.leftMargin;
                    savedMargins[1] = lpKeyboard.rightMargin;
                    dragged = false;
                    touchStartX = event.getRawX();
                    return false;

                case MotionEvent.ACTION_MOVE:
                    LogUtil2.newStringBuilder("move at ").append(event.getRawX()).toString();
                    // Horizontal distance since ACTION_DOWN, divided by the event's X precision
                    // and truncated to an int.
                    int moveX = (int) ((event.getRawX() - touchStartX) / event.getXPrecision());
                    if (dragged || Math.abs(moveX) > touchMoveThreshold) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                        // Dragging right adds to the left margin and takes from the right one.
                        // Which one is used depends on the side the button is anchored to.
                        int newRM = savedMargins[1] - moveX;
                        int newLM = savedMargins[0] + moveX;

                        // The test here is exact equality with bottom-right gravity; any other
                        // gravity is handled as left-anchored.
                        if (lp.gravity == (Gravity.BOTTOM | Gravity.RIGHT)) {
                            if (newRM > minRightMargin) {
                                // The right margin is clamped to the range from minRightMargin to
                                // screenWidth minus buttonWidth minus minLeftMargin. Example:
                                // width 1080, button 120 and both minimums 20 give a maximum of
                                // 940, so a right margin of 1000 becomes 940 and one of 10 becomes
                                // 20.
                                int maxRightMargin = screenWidth - (buttonWidth + minLeftMargin);
                                newRM = (newRM < maxRightMargin) ? newRM : maxRightMargin;
                            } else {
                                newRM = minRightMargin;
                            }
                            lp.setMargins(0, 0, newRM, getContext().getResources().getDimensionPixelSize(R.dimen.flash_overlay_button_bottom_margin));
                        } else {
                            if (newLM > minLeftMargin) {
                                // Same clamp for the left margin, with the roles of the two
                                // minimums swapped.
                                int maxLeftMargin = screenWidth - (buttonWidth + minRightMargin);
                                newLM = (newLM < maxLeftMargin) ? newLM : maxLeftMargin;
                            } else {
                                newLM = minLeftMargin;
                            }
                            lp.setMargins(newLM, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.flash_overlay_button_bottom_margin));
                        }

                        v.setLayoutParams(lp);
                        dragged = true;
                        // Returning true consumes the move, and because the later ACTION_UP also
                        // returns true, the drag does not end in a click.
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // A release without a drag falls through to return false, so the click
                    // listener handles it as a tap.
                    if (dragged) {
                        FrameLayout.LayoutParams lpKeyboardU = (FrameLayout.LayoutParams) v.getLayoutParams();
                        int keyboardMarginL = lpKeyboardU.leftMargin;
                        int keyboardMarginR = lpKeyboardU.rightMargin;
                        // Both margins are turned into distances from the screen's left edge, so
                        // the two buttons can be compared on one axis. Example: right-anchored
                        // with right margin 100 on a 1080 screen and a 120 button gives left 860.
                        if ((lpKeyboardU.gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                            keyboardMarginL = screenWidth - keyboardMarginR - buttonWidth;
                        } else if ((lpKeyboardU.gravity & Gravity.LEFT) == Gravity.LEFT) {
                            keyboardMarginR = screenWidth - keyboardMarginL - buttonWidth;
                        }

                        FrameLayout.LayoutParams lpMore = (FrameLayout.LayoutParams) moreButton.getLayoutParams();
                        int moreMarginL = lpMore.leftMargin;
                        int moreMarginR = lpMore.rightMargin;
                        // Only a right-anchored other button is converted; otherwise its stored
                        // left margin is used as it is.
                        if ((lpMore.gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                            moreMarginL = screenWidth - moreMarginR - buttonWidth;
                        }

                        int moreButtonGravity = lpMore.gravity;

                        // Push the dragged button away if it overlaps the other one
                        if (Math.abs(keyboardMarginL - moreMarginL) < buttonWidth) {
                            // The overlap is the button width minus the gap between left edges,
                            // and the dragged button moves that far away from the other one.
                            // Example: keyboard left 500, other left 450, width 120: gap 50,
                            // offset 70, so the keyboard goes to left 570 and its right margin
                            // drops by 70.
                            int offset = buttonWidth - Math.abs(keyboardMarginL - moreMarginL);
                            if (keyboardMarginL >= moreMarginL) {
                                keyboardMarginL = keyboardMarginL + offset;
                                keyboardMarginR = keyboardMarginR - offset;

                            } else {
                                keyboardMarginL = keyboardMarginL - offset;
                                keyboardMarginR = keyboardMarginR + offset;
                            }
                        }

                        // If the push ran past the right limit, the button jumps two widths to the
                        // left, landing on the other side of the other button. Example: right
                        // margin 0 with minimum 20 and width 120 moves the left edge back by 240
                        // and raises the right margin to 240.
                        if (keyboardMarginR < minRightMargin) {
                            keyboardMarginL = keyboardMarginL - buttonWidth * 2;
                            keyboardMarginR = keyboardMarginR + buttonWidth * 2;
                        }
                        // Mirror of the check above for the left limit; it runs after it, so a
                        // button that the first jump pushed under the left minimum is moved back
                        // two widths.
                        if (keyboardMarginL < minLeftMargin) {
                            keyboardMarginL = keyboardMarginL + buttonWidth * 2;
                            keyboardMarginR = keyboardMarginR - buttonWidth * 2;
                        }

                        lpKeyboardU = (FrameLayout.LayoutParams) v.getLayoutParams();
                        // Only the margin for the side the button is anchored to is written; the
                        // other one is set to zero.
                        if ((lpKeyboardU.gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                            lpKeyboardU.setMargins(0, 0, keyboardMarginR, getContext().getResources().getDimensionPixelSize(R.dimen.flash_overlay_button_bottom_margin));
                        } else if ((lpKeyboardU.gravity & Gravity.LEFT) == Gravity.LEFT) {
                            lpKeyboardU.setMargins(keyboardMarginL, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.flash_overlay_button_bottom_margin));
                        }
                        v.setLayoutParams(lpKeyboardU);

                        // Saves the keyboard button's derived left and right margins; the other
                        // fields stay null, so the delegate gets only this button's position.
                        if (mDelegate != null) {
                            ButtonLayout layoutHolder = new ButtonLayout();
                            layoutHolder.keyboardLeftMargin = keyboardMarginL;
                            layoutHolder.keyboardRightMargin = keyboardMarginR;
                            mDelegate.saveButtonLayout(layoutHolder);
                        }
                        return true;
                    }
                    break;
            }
        } else if (v == moreButton) {
            // Same drag, snap and save sequence as the keyboard branch, with the two buttons'
            // roles swapped.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtil2.newStringBuilder("down at ").append(event.getRawX()).toString();
                    FrameLayout.LayoutParams lpMore = (FrameLayout.LayoutParams) v.getLayoutParams();
                    savedMargins[0] = lpMore.leftMargin;
                    savedMargins[1] = lpMore.rightMargin;
                    dragged = false;
                    touchStartX = event.getRawX();
                    return false;

                case MotionEvent.ACTION_MOVE:
                    LogUtil2.newStringBuilder("move at ").append(event.getRawX()).toString();
                    int moveX = (int) ((event.getRawX() - touchStartX) / event.getXPrecision());
                    if (dragged || Math.abs(moveX) > touchMoveThreshold) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                        int newRM = savedMargins[1] - moveX;
                        int newLM = savedMargins[0] + moveX;

                        if (lp.gravity == (Gravity.BOTTOM | Gravity.RIGHT)) {
                            if (newRM > minRightMargin) {
                                int maxRightMargin = screenWidth - (buttonWidth + minLeftMargin);
                                newRM = (newRM < maxRightMargin) ? newRM : maxRightMargin;
                            } else {
                                newRM = minRightMargin;
                            }
                            lp.setMargins(0, 0, newRM, getContext().getResources().getDimensionPixelSize(R.dimen.flash_overlay_button_bottom_margin));
                        } else {
                            if (newLM > minLeftMargin) {
                                int maxLeftMargin = screenWidth - (buttonWidth + minRightMargin);
                                newLM = (newLM < maxLeftMargin) ? newLM : maxLeftMargin;
                            } else {
                                newLM = minLeftMargin;
                            }
                            lp.setMargins(newLM, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.flash_overlay_button_bottom_margin));
                        }

                        v.setLayoutParams(lp);
                        dragged = true;
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (dragged) {
                        FrameLayout.LayoutParams lpMoreU = (FrameLayout.LayoutParams) v.getLayoutParams();
                        int moreMarginL = lpMoreU.leftMargin;
                        int moreMarginR = lpMoreU.rightMargin;
                        if ((lpMoreU.gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                            moreMarginL = screenWidth - moreMarginR - buttonWidth;
                        } else if ((lpMoreU.gravity & Gravity.LEFT) == Gravity.LEFT) {
                            moreMarginR = screenWidth - moreMarginL - buttonWidth;
                        }

                        FrameLayout.LayoutParams lpKeyboard = (FrameLayout.LayoutParams) keyboardButton.getLayoutParams();
                        int keyboardMarginL = lpKeyboard.leftMargin;
                        int keyboardMarginR = lpKeyboard.rightMargin;
                        if ((lpKeyboard.gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                            keyboardMarginL = screenWidth - keyboardMarginR - buttonWidth;
                        }

                        int keyboardButtonGravity = lpKeyboard.gravity;

                        // Push the dragged button away if it overlaps the other one
                        if (Math.abs(moreMarginL - keyboardMarginL) < buttonWidth) {
                            // Offset worked out as in the keyboard branch: the more button is
                            // pushed right when its left edge is at or past the keyboard's, and
                            // left otherwise.
                            int offset = buttonWidth - Math.abs(moreMarginL - keyboardMarginL);
                            if (moreMarginL >= keyboardMarginL) {
                                moreMarginL = moreMarginL + offset;
                                moreMarginR = moreMarginR - offset;
                            } else {
                                moreMarginL = moreMarginL - offset;
                                moreMarginR = moreMarginR + offset;
                            }
                        }

                        // Two-width jump to the left when the push went past the right minimum,
                        // then the left-side check below, as for the keyboard button.
                        if (moreMarginR < minRightMargin) {
                            moreMarginL = moreMarginL - buttonWidth * 2;
                            moreMarginR = moreMarginR + buttonWidth * 2;
                        }
                        if (moreMarginL < minLeftMargin) {
                            moreMarginL = moreMarginL + buttonWidth * 2;
                            moreMarginR = moreMarginR - buttonWidth * 2;
                        }

                        lpMoreU = (FrameLayout.LayoutParams) v.getLayoutParams();
                        if ((lpMoreU.gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                            lpMoreU.setMargins(0, 0, moreMarginR, getContext().getResources().getDimensionPixelSize(R.dimen.flash_overlay_button_bottom_margin));
                        } else if ((lpMoreU.gravity & Gravity.LEFT) == Gravity.LEFT) {
                            lpMoreU.setMargins(moreMarginL, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.flash_overlay_button_bottom_margin));
                        }
                        v.setLayoutParams(lpMoreU);

                        // Saves only the more button's margins; keyboard fields and menu data stay
                        // null in this holder.
                        if (mDelegate != null) {
                            ButtonLayout layoutHolder = new ButtonLayout();
                            layoutHolder.moreLeftMargin = moreMarginL;
                            layoutHolder.moreRightMargin = moreMarginR;
                            mDelegate.saveButtonLayout(layoutHolder);
                        }
                        return true;
                    }
                    break;
            }
        }
        // Reached for other buttons, other actions, small moves and releases without a drag; false
        // leaves the event to the view's default handling.
        return false;
    }


    @Override
    public void onMirrorToggled(boolean enabled) {
        if (mDelegate != null) {
            if (enabled) {
                mDelegate.onKeyboardShown();
            } else {
                mDelegate.onHideRequested();
            }
        }
        setMenuVisible(false);
    }

    @Override
    public void onFlipToggled(boolean enabled) {
        // The flag is ignored; any toggle runs the same sequence as tapping the keyboard button.
        openKeyboard();
    }

    @Override
    public void onKeyboardToggled(boolean enabled) {
        if (mDelegate != null) {
            mDelegate.onMuteToggled(enabled);
        }
    }

    @Override
    public void onGamepadToggled(boolean enabled) {
        if (mDelegate != null) {
            if (enabled) {
                mDelegate.onPanelShown();
            } else {
                mDelegate.onPanelHidden();
            }
        }
        setMenuVisible(false);
    }

    @Override
    public void onMouseToggled(boolean enabled) {
        if (mDelegate != null) {
            mDelegate.onFlashEnabledChanged(enabled);
        }
    }

    @Override
    public void onExitRequested() {
        setMenuVisible(false);
    }

    @UiThread
    public final void setMenuVisible(boolean visible) {
        // A repeat call with the current state does nothing, so callers can close the menu without
        // checking whether it is open.
        if (menuOpen == visible) {
            return;
        }

        menuOpen = visible;
        if (visible) {
            moreButton.setVisibility(View.INVISIBLE);
            keyboardButton.setVisibility(View.INVISIBLE);
            moreMenu.setVisibility(View.VISIBLE);
            moreMenu.bringToFront();
            bringToFront();
        } else {
            moreMenu.setVisibility(View.INVISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            moreButton.bringToFront();
            keyboardButton.setVisibility(View.VISIBLE);
            keyboardButton.bringToFront();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ButtonLayout mLastButtonLayout = new ButtonLayout();
        boolean layoutLoaded = false;
        if (mDelegate != null) {
            layoutLoaded = mDelegate.loadButtonLayout(mLastButtonLayout);
        }

        // Both buttons draw their icons as glyphs of the font from FontIconTypefaceHolder.
        keyboardButton.setTypeface(FontIconTypefaceHolder.getTypeface());
        keyboardButton.setText("\uE911");
        moreButton.setTypeface(FontIconTypefaceHolder.getTypeface());
        moreButton.setText("\uE934");
        moreMenu.setDelegate(this);

        // Saved values are applied only when loadButtonLayout returns true; otherwise whatever it
        // wrote into the holder is ignored.
        if (layoutLoaded) {
            moreMenu.setQuality(mLastButtonLayout.menuData);
        }

        if (layoutLoaded) {
            // placeButton skips a button whose saved left or right margin is null, so a layout
            // saved for only one button leaves the other unchanged.
            placeButton(keyboardButton, mLastButtonLayout.keyboardLeftMargin, mLastButtonLayout.keyboardRightMargin);
            placeButton(moreButton, mLastButtonLayout.moreLeftMargin, mLastButtonLayout.moreRightMargin);
        }
    }

    @Override
    public void onMenuDismissed() {
        if (mDelegate != null) {
            mDelegate.onOverlayDismissed();
        }
    }

    @Override
    public void onQualityChanged(FlashQuality menuData) {
        if (mDelegate != null) {
            ButtonLayout layoutHolder = new ButtonLayout();
            layoutHolder.menuData = menuData;
            mDelegate.saveButtonLayout(layoutHolder);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == keyboardButton) {
            openKeyboard();
        } else if (v == moreButton) {
            AnalyticsLogger2.logEvent("Theater_Menu");
            setMenuVisible(true);
        }
    }

    @UiThread
    public final void openKeyboard() {
        AnalyticsLogger2.logEvent("Theater_Keyboard");
        if (mDelegate != null) {
            mDelegate.onKeyboardRequested();
            mDelegate.onSettingsOpened();
            mDelegate.onEditingFinished();
        }
        setMenuVisible(false);
        if (mDelegate != null) {
            mDelegate.onMenuClosed();
        }
    }

    public void setDelegate(FlashTheaterDelegate delegate) {
        // Call before the view is attached so onAttachedToWindow can load the saved layout.
        mDelegate = delegate;
    }

    public final void placeButton(@NonNull View overlayButton, @Nullable Integer overlayButtonLeftMargin, @Nullable Integer overlayButtonRightMargin) {
        // Without both margins the side cannot be chosen, so the button keeps its current layout.
        if (overlayButtonLeftMargin == null || overlayButtonRightMargin == null) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) overlayButton.getLayoutParams();

        // Anchors the button to whichever edge is nearer and keeps only that side's margin; a tie
        // goes to the right. Example: left 900 and right 60 anchor it bottom-right with right
        // margin 60.
        if (overlayButtonRightMargin <= overlayButtonLeftMargin) {
            lp.rightMargin = overlayButtonRightMargin;
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {
            lp.leftMargin = overlayButtonLeftMargin;
            lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        }

        overlayButton.setLayoutParams(lp);
    }
}
