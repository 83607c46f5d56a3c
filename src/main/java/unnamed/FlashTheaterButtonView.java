package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * The single-tab screen's flash theater button: a tap shows the theater controls, or removes them
 * when they are shown.
 */
public class FlashTheaterButtonView extends ImageView implements View.OnClickListener {

    public final SingleTabExtension delegate;
    public final WeakReference<FlashTheaterStateProvider> stateProvider;

    public FlashTheaterButtonView(Activity activity, SingleTabExtension delegate,
                                  WeakReference<FlashTheaterStateProvider> stateProvider) {
        super(activity);
        this.delegate = delegate;
        this.stateProvider = stateProvider;
        setImageResource(android.R.drawable.ic_media_play);
        setOnClickListener(this);
    }

    public void setFlashTheaterBtnVisibility(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A disabled button is dimmed and ignores taps.
     */
    public void setFlashTheaterBtnEnabled(boolean enabled) {
        setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.4f);
    }

    public void setTopMargin(int top) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (params != null && params.topMargin != top) {
            params.topMargin = top;
            setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        FlashTheaterStateProvider provider = stateProvider.get();
        if (provider != null) {
            delegate.onFlashTheaterButtonClicked(provider.hasFlashTheaterControls());
        }
    }
}
