/*
 * An overlay menu for the flash theater screen: it inflates its own layout, wires six icon buttons
 * and a three-step quality seek bar, and lays them out to fit the screen width. The constructor
 * builds the buttons through initButton, which also collects them in menuButtons, the list
 * layoutButtons sizes its margins from. The menu registers itself with ScopeHolder so the
 * @Subscribe handlers get input-mode and camera-state events, and it unregisters when detached.
 * Seek bar moves become FlashQuality values passed to the MenuDelegate, and the static accessors
 * at the end let the click listener objects read and change the toggle flags, buttons and filters.
 */
package com.fenvoro.flashtheater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;
import com.shamanland.fonticon.FontIconTypefaceHolder;

import java.util.ArrayList;

import unnamed.Subscribe;
import unnamed.InputModeEvent;
import unnamed.AnalyticsLogger2;
import unnamed.FlashQuality;
import unnamed.MirrorCameraClickListener;
import unnamed.ScopeHolder;
import unnamed.FlipCameraClickListener;
import unnamed.FlashMoreMenuClickListener;
import unnamed.MouseClickListener;
import unnamed.GamepadClickListener;
import unnamed.FlashExitClickListener;
import unnamed.BackgroundTouchListener;
import unnamed.IdRes2;
import unnamed.LogUtil2;
import unnamed.CameraStateEvent;

public class FlashMoreMenu extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    public static final String LOGTAG = "com.fenvoro.flashtheater.FlashMoreMenu";
    /**
     * Toggle flags for the input and camera buttons; resetStates clears every one of them, and
     * mouseActive is also overwritten by each InputModeEvent.
     */
    public boolean mirrorActive = false;
    public boolean mouseActive = false;
    public boolean gamepadActive = false;
    public boolean keyboardActive = false;

    public boolean flipActive = false;
    /**
     * Decides in layoutButtons whether the mirror and flip buttons are shown; it starts false, so
     * the first layout hides them until a CameraStateEvent or setCameraEnabled(true) arrives.
     */
    public boolean cameraEnabled = false;
    /**
     * Filled only by initButton, in constructor order; layoutButtons counts these entries and
     * assumes two of them are the camera buttons when it subtracts 2.
     */
    public ArrayList<TextView> menuButtons = new ArrayList<>();
    public LinearLayout buttonLayout;
    public LinearLayout qualityLayout;
    public SeekBar qualitySeekBar;
    public TextView mirrorCameraButton;
    public TextView flipCameraButton;
    public TextView keyboardButton;
    public TextView mouseButton;
    public TextView gamepadButton;
    public TextView exitButton;
    public View mBackground;
    /**
     * SRC mode replaces the background's pixels with the filter colour, so a button shows as a
     * translucent white (alpha 0x33) when active and a translucent black when inactive.
     */
    public final ColorFilter highlightFilter = new PorterDuffColorFilter(
            Color.argb(0x33, 255, 255, 255), PorterDuff.Mode.SRC);
    public final ColorFilter dimFilter = new PorterDuffColorFilter(
            Color.argb(0x33, 0, 0, 0), PorterDuff.Mode.SRC);

    /**
     * Null until setDelegate is called; onProgressChanged checks for null, so seek bar moves
     * before then are dropped.
     */
    public MenuDelegate mDelegate;

    public FlashMoreMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaching to this view is what lets the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.flash_more_menu, this, true);

        TextView qualityTextView = findViewById(IdRes2.flashQualityTextView);
        LinearLayout qualitySeekBarLayout = findViewById(IdRes2.flashQualitySeekBarLayout);

        qualityLayout = findViewById(IdRes2.flashQualityLayout);
        buttonLayout = findViewById(IdRes2.flashButtonLayout);
        qualitySeekBar = findViewById(IdRes2.flashQualitySeekBar);
        mirrorCameraButton = findViewById(IdRes2.flashMirrorCameraButton);
        flipCameraButton = findViewById(IdRes2.flashFlipCameraButton);
        keyboardButton = findViewById(IdRes2.flashKeyboardButton);
        mouseButton = findViewById(IdRes2.flashMouseButton);
        gamepadButton = findViewById(IdRes2.flashGamepadButton);
        exitButton = findViewById(IdRes2.flashExitButton);
        mBackground = findViewById(IdRes2.flashMoreMenuBackground);

        View validArea = findViewById(IdRes2.flashMoreMenuValidArea);

        // Button labels are glyphs of the icon typeface
        MirrorCameraClickListener CAMERA = new MirrorCameraClickListener(this);
        // Each listener is given this menu so it can reach the state through the static accessors
        // below.
        initButton(mirrorCameraButton, "\ue924", CAMERA);
        FlipCameraClickListener FLIP = new FlipCameraClickListener(this);
        initButton(flipCameraButton, "\ue925", FLIP);

        FlashMoreMenuClickListener KBD = new FlashMoreMenuClickListener(this);
        initButton(keyboardButton, "\ue929", KBD);
        MouseClickListener MSE = new MouseClickListener(this);
        initButton(mouseButton, "\ue928", MSE);
        GamepadClickListener GPD = new GamepadClickListener(this);
        initButton(gamepadButton, "\ue927", GPD);
        FlashExitClickListener EXT = new FlashExitClickListener(this);
        initButton(exitButton, "\ue926", EXT);

        qualitySeekBar.setOnSeekBarChangeListener(this);

        BackgroundTouchListener BGB = new BackgroundTouchListener(this);
        mBackground.setOnTouchListener(BGB);

        // Runs before any CameraStateEvent can arrive, so cameraEnabled is still false and the
        // first pass hides the mirror and flip buttons.
        refreshLayout();
        // Registration comes last, after every button exists, because the handlers touch the
        // buttons; onDetachedFromWindow undoes it.
        ScopeHolder.get(context).register(this);
    }

    /**
     * Requires the button to have a background drawable, which is dimmed here. Calling this twice
     * for one button would add it to menuButtons twice and inflate the counts layoutButtons uses.
     */
    public final void initButton(TextView button, CharSequence text, OnClickListener listener) {
        button.setTypeface(FontIconTypefaceHolder.getTypeface());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.getBackground().setColorFilter(dimFilter);
        button.setOnClickListener(listener);

        menuButtons.add(button);
    }

    public void setDelegate(MenuDelegate delegate){
        mDelegate = delegate;
    }

    /**
     * The enum ordinal is used directly as the progress value. SeekBar.setProgress reports a
     * changed value to onProgressChanged, so this call can also reach the delegate. A null quality
     * leaves the bar as it is.
     */
    public void setQuality(FlashQuality quality) {
        if (quality == null) {
            return;
        }
        qualitySeekBar.setProgress(quality.ordinal());
    }

    /**
     * Re-runs the layout at once, because the button count and orientation depend on this flag.
     */
    public void setCameraEnabled(boolean enabled) {
        LogUtil2.concat("onCameraEnabledStateChanged enabled=", enabled ? 1 : 0);
        cameraEnabled = enabled;
        layoutButtons();
    }

    @Override
    public void onDetachedFromWindow() {
        ScopeHolder.get(getContext()).unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onEvent(InputModeEvent event) {
        mouseActive = event.mouseMode;
        Drawable highlight = mouseButton.getBackground();
        if (mouseActive) {
            highlight.setColorFilter(highlightFilter);
        } else {
            highlight.setColorFilter(dimFilter);
        }
    }

    @Subscribe
    public void onEvent(CameraStateEvent event) {
        setCameraEnabled(event.enabled);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar != qualitySeekBar) {
            return;
        }

        FlashQuality quality = FlashQuality.MEDIUM;
        switch (progress) {
            case 0:
                quality = FlashQuality.VERY_LOW;
                break;
            case 1:
                quality = FlashQuality.MEDIUM;
                break;
            case 2:
                quality = FlashQuality.VERY_HIGH;
                break;
        }
        if(mDelegate != null){
            mDelegate.onQualityChanged(quality);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Logs once per drag with the final step, for example "Theater_Menu_FlashQuality_2" after a
     * drag that ends at the top step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        String param = "Theater_Menu_FlashQuality_" + seekBar.getProgress();
        AnalyticsLogger2.logEvent(param);
    }

    public void refreshLayout() {
        layoutButtons();
    }

    /**
     * Clears the toggles and dims their buttons without telling the delegate; the exit button is
     * left untouched.
     */
    public void resetStates() {
        mirrorActive = false;
        gamepadActive = false;
        mouseActive = false;
        keyboardActive = false;
        flipActive = false;
        gamepadButton.getBackground().setColorFilter(dimFilter);
        keyboardButton.getBackground().setColorFilter(dimFilter);
        mouseButton.getBackground().setColorFilter(dimFilter);
        flipCameraButton.getBackground().setColorFilter(dimFilter);
        mirrorCameraButton.getBackground().setColorFilter(dimFilter);
    }

    /**
     * With the camera enabled, the menu uses one row if all buttons fit at full width plus
     * half-margins, and otherwise switches to vertical with half the buttons per pass. The final
     * side margin is an even share of the leftover width, capped at marginX. Example: screen 1080,
     * button 120, marginX 40 gives a fit test of (120 + 20 * 2) * 6 = 960, which is less than
     * 1080, so the row is horizontal with 6 buttons; then idealMargin = (1080 - 720) / 6 / 2 = 30,
     * which is below 40, so each side gets 30.
     */
    public final void layoutButtons() {
        int screenWidth = LemonUtilities.getScreenWidth();

        int widthPerButton = getContext().getResources().getDimensionPixelSize(R.dimen.flash_function_button_width);
        int marginX = getContext().getResources().getDimensionPixelSize(R.dimen.flash_function_button_margin_x);
        int marginY = getContext().getResources().getDimensionPixelSize(R.dimen.flash_function_button_margin_y);

        // This half-margin is used only in the fit test below; it is replaced once idealMargin is
        // known.
        int marginPerButton = marginX / 2;
        int buttonCount;
        //Layout Mirror/Flip buttons
        if (cameraEnabled) {
            mirrorCameraButton.setVisibility(View.VISIBLE);
            flipCameraButton.setVisibility(View.VISIBLE);
            if (screenWidth > (widthPerButton + marginPerButton * 2) * menuButtons.size()) {
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                buttonCount = menuButtons.size();
            } else {
                buttonLayout.setOrientation(LinearLayout.VERTICAL);
                // Rounds up for odd counts, for example 6 / 2f = 3.0 gives 3 and 5 / 2f = 2.5
                // gives 3.
                buttonCount = (int)Math.round(menuButtons.size()/2f);
            }
        } else {
            mirrorCameraButton.setVisibility(View.GONE);
            flipCameraButton.setVisibility(View.GONE);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Without the camera, the two camera buttons are GONE and are left out of the count,
            // for example 6 - 2 = 4.
            buttonCount = menuButtons.size()-2;
        }

        if (LemonUtilities.isDesktopBuild()) {
            gamepadButton.setVisibility(View.GONE);
            keyboardButton.setVisibility(View.GONE);
            mouseButton.setVisibility(View.GONE);
        }

        int idealMargin = (screenWidth - widthPerButton * buttonCount) / buttonCount / 2;
        marginPerButton = idealMargin > marginX ? marginX : idealMargin;

        // Every button gets the same margins, including the hidden ones, which take no space while
        // GONE.
        for (TextView button : menuButtons) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) button.getLayoutParams();
            lp.setMargins(marginPerButton, marginY, marginPerButton, marginY);
            button.setLayoutParams(lp);
        }

        int qualityTextWidth = getContext().getResources().getDimensionPixelSize(R.dimen.flash_quality_text_width);
        int qualityBarWidth = getContext().getResources().getDimensionPixelSize(R.dimen.flash_quality_seekbar_layout_width);

        // Stacks the quality label above the bar when the screen is narrower than their two widths
        // combined.
        if (screenWidth > qualityTextWidth + qualityBarWidth) {
            qualityLayout.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            qualityLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     * Callbacks for the menu's owner; the code in this class calls only onQualityChanged itself.
     */
    public interface MenuDelegate{
        void onQualityChanged(FlashQuality quality);
        void onMirrorToggled(boolean value);
        void onFlipToggled(boolean value);
        void onGamepadToggled(boolean value);
        void onKeyboardToggled(boolean value);
        void onMouseToggled(boolean value);
        void onExitRequested();
        void onMenuDismissed();
    }

    /**
     * Static accessors give the listener objects access to this menu's fields; each setter returns
     * the value it stored, so a caller can assign and test in one expression.
     */
    public static MenuDelegate getDelegate(FlashMoreMenu instance) {
        return instance.mDelegate;
    }

    public static boolean isFlipActive(FlashMoreMenu instance) {
        return instance.flipActive;
    }

    public static boolean setFlipActive(FlashMoreMenu instance, boolean flipActive) {
        instance.flipActive = flipActive;
        return flipActive;
    }

    public static boolean setMirrorActive(FlashMoreMenu instance, boolean mirrorActive) {
        instance.mirrorActive = mirrorActive;
        return mirrorActive;
    }

    public static boolean setGamepadActive(FlashMoreMenu instance, boolean gamepadActive) {
        instance.gamepadActive = gamepadActive;
        return gamepadActive;
    }

    public static boolean setKeyboardActive(FlashMoreMenu instance, boolean keyboardActive) {
        instance.keyboardActive = keyboardActive;
        return keyboardActive;
    }

    public static ColorFilter getHighlightFilter(FlashMoreMenu instance) {
        return instance.highlightFilter;
    }

    public static ColorFilter getDimFilter(FlashMoreMenu instance) {
        return instance.dimFilter;
    }

    public static TextView getMirrorCameraButton(FlashMoreMenu instance) {
        return instance.mirrorCameraButton;
    }

    public static TextView getFlipCameraButton(FlashMoreMenu instance) {
        return instance.flipCameraButton;
    }

    public static TextView getGamepadButton(FlashMoreMenu instance) {
        return instance.gamepadButton;
    }

    public static boolean isKeyboardActive(FlashMoreMenu instance) {
        return instance.keyboardActive;
    }

    public static boolean isMouseActive(FlashMoreMenu instance) {
        return instance.mouseActive;
    }

    public static boolean isGamepadActive(FlashMoreMenu instance) {
        return instance.gamepadActive;
    }

    public static boolean isMirrorActive(FlashMoreMenu instance) {
        return instance.mirrorActive;
    }
}
