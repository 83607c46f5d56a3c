/*
 * Stacks page overlays above a PuffinContentView inside one FrameLayout: a tap highlight, touch
 * ripples, a popup input layout and a scroll button. The content view is added first, so every
 * later child draws over it. Overlays are added on demand, and onPageDeactivated clears them
 * together. One Handler runs the delayed steps, and dispatchKeyEvent closes the active page's
 * context menu on every key-down.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinContentView;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

public class HighlightOverlayLayout extends FrameLayout {
    public static final String LOGTAG = "";

    public PuffinContentView mContentView;

    /**
     * Created once and reused; only showHighlight attaches it and removeHighlight detaches it.
     */
    public ImageView highlightView;

    public Handler mHandler = new Handler();

    public ImageView scrollButton;

    /**
     * The same instance is posted and cancelled, so removeCallbacks can find it.
     */
    public Runnable hideButtonRunnable = new HideScrollButtonRunnable(this);

    public final Runnable layoutUpdater = new MeasureAndLayoutRunnable(this);

    public FrameLayout popupLayout;

    public HighlightOverlayLayout(Context context) {
        super(context);

        // A touch stream goes to a single child instead of being split across overlapping
        // children.
        setMotionEventSplittingEnabled(false);

        highlightView = new ImageView(getContext());
        highlightView.setBackgroundColor(0x330F87FF);

        scrollButton = new ImageView(getContext());
        scrollButton.setBackgroundColor(Color.TRANSPARENT);
        scrollButton.setOnClickListener(new TagBooleanClickListener(this));

        mContentView = new PuffinContentView(context);
        addView(mContentView);

        LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        btnParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        btnParams.rightMargin = (int) getContext().getResources().getDimension(R.dimen.size_8_dp);
        addView(scrollButton, btnParams);
        scrollButton.setVisibility(GONE);
    }

    public static ImageView getScrollButton(HighlightOverlayLayout layout) {
        return layout.scrollButton;
    }

    public static PuffinPage activePageOf(HighlightOverlayLayout layout) {
        return layout.getActivePage();
    }

    private PuffinPage getActivePage() {
        return mContentView.getActivePage();
    }

    public void removePopupLayout() {
        String str = LOGTAG;
        // Detaches the popup from whatever parent holds it; a null or already detached popup is
        // simply cleared.
        if (this.popupLayout != null && this.popupLayout.getParent() != null) {
            ((ViewGroup) this.popupLayout.getParent()).removeView(this.popupLayout);
        }
        this.popupLayout = null;
        if (LemonUtilities.isDesktopBuild()) {
            this.mContentView.requestFocus();
        }
    }

    public boolean handleBackPress() {
        // The caller gets the keyboard-hiding result, while the popup is removed either way.
        boolean weAreOk = mContentView.getInputAdapter().detachAndHideKeyboard();
        removePopupLayout();
        return weAreOk;
    }

    public void dismissAllHighlights() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TouchRippleView) {
                ((TouchRippleView) child).dismiss();
            }
        }
    }

    /**
     * The page leaving the screen takes its overlays along: highlight, touch effects, input
     * popup and scroll button.
     */
    public void onPageDeactivated() {
        removeHighlight();
        dismissAllHighlights();
        removePopupLayout();
        // The pending hide is cancelled before hiding directly, so no timer from the old page
        // fires later.
        mHandler.removeCallbacks(hideButtonRunnable);
        scrollButton.setVisibility(GONE);
    }

    public void removeHighlight() {
        if (this.highlightView.getParent() != null) {
            removeView(this.highlightView);
        }
    }

    public boolean isTouchVisualEffectsEnabled() {
        if (LemonUtilities.isDesktopBuild()) {
            return false;
        }
        // Desktop builds never show effects; otherwise the user preference decides, defaulting to
        // the config value, which itself defaults to true.
        return PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("touch_visual_effects", PuffinConfigUtils.getConfigBoolean("touch_visual_effects", true));
    }

    public void showHighlight(Rect rect) {
        removeHighlight();
        float scale = getResources().getDisplayMetrics().density;
        String str = LOGTAG;
        String message = "PuffinContentView.showHighlight view=" + this + " scale=" + scale + " rect=" + rect;
        // Measured pixels are divided by density to match rect's units. For example, 1080x1920 px
        // at density 2 gives 518400; a 100x100 rect is about 0.02 of that, so it is highlighted. A
        // zero measured size makes the ratio infinite or NaN, so nothing is shown.
        float contentArea = (((float) getMeasuredWidth()) / scale) * (((float) getMeasuredHeight()) / scale);
        // Rects covering 40% or more of the content are not highlighted.
        if ((rect.width() * rect.height()) / contentArea < 0.4d) {
            // Pads 4 units on each side: at density 2, a 100x100 rect at left 50 becomes 216x216
            // px with a 92 px left margin.
            LayoutParams params = new LayoutParams((int) (((float) (rect.width() + 8)) * scale), (int) (((float) (rect.height() + 8)) * scale));
            params.leftMargin = (int) (((float) (rect.left - 4)) * scale);
            params.topMargin = (int) (((float) (rect.top - 4)) * scale);
            params.gravity = Gravity.TOP;
            addView(this.highlightView, params);
            this.mHandler.postDelayed(new HighlightDismissRunnable(this), 200);
        }
    }

    public void setPopupLayout(FrameLayout layout) {
        String str = LOGTAG;
        // Setting the current popup again does nothing; any other layout must be non-null and is
        // pulled from its old parent before being added.
        if (this.popupLayout != layout) {
            if (layout.getParent() != null) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            this.popupLayout = layout;
            LayoutParams layoutParams = new LayoutParams(10, 10);
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.gravity = 51;
            addView(this.popupLayout, layoutParams);
        }
    }

    public void applyInput(HiddenInputView.Listener inputListener, boolean isPassword) {
        setPopupLayout(mContentView.getInputAdapter());
        mContentView.getInputAdapter().setListener(inputListener, isPassword);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            PuffinPage page = getActivePage();
            if (page != null) {
                page.dismissContextMenu();
            }
        }
        // While a popup is open, Ctrl combinations also go straight to the content view, and super
        // still dispatches them afterwards.
        if (popupLayout != null && event.isCtrlPressed()) {
            this.mContentView.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public PuffinContentView getContentView() {
        return this.mContentView;
    }

    public void showScrollButton(boolean showScrollButton) {
        if (LemonUtilities.isPuffinTv()) {
            return;
        }
        // True shows the to-top icon and false the to-bottom icon; the same Boolean is kept as the
        // view's tag.
        if (showScrollButton) {
            this.scrollButton.setImageResource(R.drawable.button_to_top);
        } else {
            this.scrollButton.setImageResource(R.drawable.button_to_bottom);
        }
        this.scrollButton.setTag(Boolean.valueOf(showScrollButton));
        this.scrollButton.setVisibility(VISIBLE);
        // Cancelling before reposting makes each call restart the 2000 ms countdown instead of
        // queueing a second run.
        this.mHandler.removeCallbacks(this.hideButtonRunnable);
        this.mHandler.postDelayed(this.hideButtonRunnable, 2000);
    }

    public void showTouchEffect(int x, int y) {
        if (isTouchVisualEffectsEnabled()) {
            TouchRippleView effect = new TouchRippleView(getContext());
            // The ripple square is twice its radius and centred on (x, y): radius 20 at (100, 50)
            // gives 40x40 at left 80, top 30.
            LayoutParams layoutParams = new LayoutParams(effect.getRadius() * 2, effect.getRadius() * 2);
            layoutParams.leftMargin = x - effect.getRadius();
            layoutParams.topMargin = y - effect.getRadius();
            layoutParams.gravity = 51;
            // A ripple whose top edge lands at or below the layout's bottom is skipped.
            if (layoutParams.topMargin < getHeight()) {
                addView(effect, layoutParams);
                effect.start();
            }
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (LemonUtilities.getSharedInstance().isLayoutWorkaroundNeeded()) {
            post(this.layoutUpdater);
        }
    }
}
