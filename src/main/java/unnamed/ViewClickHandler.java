/*
 * Relays video touches to a ContentViewHolder and turns a click request into a click on the target
 * view, but only when the holder has mapped at least one of ClickableViewKeys.KEYS.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class ViewClickHandler implements VideoTouchListener {

    public final AdLayoutPresenter dispatcher;
    public final ContentViewHolder listener;
    public final ViewGroup targetView;

    public ViewClickHandler(AdLayoutPresenter dispatcher, ContentViewHolder listener, ViewGroup targetView) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.targetView = targetView;
    }

    @Override
    public final void onTouch(MotionEvent event) {
        // Touches are forwarded with a null view, so the holder gets only the event.
        listener.onTouch(null, event);
    }

    @Override
    public final void dispatchClickIfMapped() {
        AdLayoutPresenter dispatcher = this.dispatcher;
        ContentViewHolder listener = this.listener;
        String[] keys = ClickableViewKeys.KEYS;
        Map<String, WeakReference<View>> clickableViews = listener.getClickableViews();
        boolean viewMapped = false;

        // A null map counts as nothing mapped, so no click is sent.
        if (clickableViews != null) {
            for (String key : keys) {
                // A key counts as mapped when its entry exists, even if the weakly referenced view
                // has already been collected.
                if (clickableViews.get(key) != null) {
                    viewMapped = true;
                    break;
                }
            }
        }

        if (viewMapped) {
            // The click goes to targetView, not to the mapped view that was found.
            listener.onClick(targetView);
        }
    }
}
