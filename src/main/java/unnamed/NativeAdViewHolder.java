/*
 * Holds weak references to an ad container and its named child views, and relays their touches and
 * clicks, plus layout and scroll changes, to at most one bound AdPresenter. Views are split into
 * clickable and non-clickable maps. A combined map of all tracked views is handed to the presenter
 * for click handling and impression tracking. registerNativeAd unbinds any previous presenter
 * before binding a new one, unregisterNativeAd releases it, and each event callback does nothing
 * while none is bound. Most members synchronize on the holder, so the maps and the presenter share
 * that lock.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@Keep2
public final class NativeAdViewHolder extends BaseViewHolder implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener, ContentViewHolder {
    /**
     * Weak references let the container and its children be garbage collected even while this
     * holder is still reachable.
     */
    public final WeakReference<View> containerView;
    public final Map<String, WeakReference<View>> clickableViews = new HashMap<>();
    public final Map<String, WeakReference<View>> nonClickableViews = new HashMap<>();
    /**
     * Union of both maps keyed by view name. On a name clash at construction the non-clickable
     * view wins, because it is put last.
     */
    public final Map<String, WeakReference<View>> allViews = new HashMap<>();

    public TemplateState visibilityTracker;
    public AdPresenter nativeAd;

    public NativeAdViewHolder(View container, HashMap<String, View> clickableViews, HashMap<String, View> nonClickableViews) {
        // The container forwards its own touches and clicks here, and layout and scroll listeners
        // are added to it through the shared helper.
        container.setOnTouchListener(this);
        container.setOnClickListener(this);
        OmidSdkHolder.INSTANCE.helper.addListener(container, (ViewTreeObserver.OnGlobalLayoutListener) this);
        OmidSdkHolder.INSTANCE.helper.addListener(container, (ViewTreeObserver.OnScrollChangedListener) this);

        this.containerView = new WeakReference<>(container);

        // Add the views to the local data structure
        for (Map.Entry<String, View> entry : clickableViews.entrySet()) {
            String viewName = entry.getKey();
            View view = entry.getValue();

            if (view != null) {
                this.clickableViews.put(viewName, new WeakReference<>(view));
                // Views named "1098" and "3011" are tracked as clickable but get no touch or click
                // listeners. registerView keeps these same names out of both typed maps.
                if (!"1098".equals(viewName) &&
                        !"3011".equals(viewName)) {
                    view.setOnTouchListener(this);
                    view.setClickable(true);
                    view.setOnClickListener(this);
                }
            }
        }
        allViews.putAll(this.clickableViews);

        for (Map.Entry<String, View> entry : nonClickableViews.entrySet()) {
            String viewName = entry.getKey();
            View view = entry.getValue();

            if (view != null) {
                this.nonClickableViews.put(viewName, new WeakReference<>(view));
                view.setOnTouchListener(this);
                view.setClickable(false);
            }
        }
        allViews.putAll(this.nonClickableViews);

        Context context = container.getContext();
        this.visibilityTracker = new TemplateState(context, container);
    }

    @Override
    public final View getContainerView() {
        return this.containerView.get();
    }

    @Override
    public final synchronized Map<String, WeakReference<View>> getVisibleViews() {
        return nonClickableViews;
    }

    @Override
    public final synchronized Map<String, WeakReference<View>> getClickableViews() {
        return clickableViews;
    }

    @Override
    public final FrameLayout getFrameLayout() {
        return null;
    }

    @Override
    public final synchronized View getView(String name) {
        WeakReference<View> viewWeakReference = allViews.get(name);
        if (viewWeakReference == null) {
            return null;
        }

        return viewWeakReference.get();
    }

    public final synchronized void unregisterNativeAd() {
        if (this.nativeAd != null) {
            this.nativeAd.unbindAd(this);
            this.nativeAd = null;
        }
    }

    @Override
    public final synchronized void registerView(String viewName, View view, boolean isClickable) {
        // A null view unregisters the name from all three maps instead of storing a null
        // reference.
        if (view == null) {
            allViews.remove(viewName);
            clickableViews.remove(viewName);
            nonClickableViews.remove(viewName);
            return;
        }

        allViews.put(viewName, new WeakReference<>(view));

        // For the special names only the combined map is updated; the typed maps and the view's
        // listeners are left untouched.
        if ("1098".equals(viewName) ||
                "3011".equals(viewName)) {
            return;
        }

        // A non-clickable view is recorded without any listener or clickable change, unlike in the
        // constructor. A clickable entry under the same name is not removed.
        if (!isClickable) {
            nonClickableViews.put(viewName, new WeakReference<>(view));
            return;
        }
        clickableViews.put(viewName, new WeakReference<>(view));
        view.setClickable(true);
        view.setOnClickListener(this);
        view.setOnTouchListener(this);
    }

    public final synchronized void registerNativeAd(OmidSession session) {
        // The session wraps the actual presenter. Anything else is logged as a warning and
        // ignored, which leaves the current binding in place.
        Object wrapped = ObjectWrapper.unwrap(session);
        if (wrapped instanceof AdPresenter) {
            // The previous presenter is unbound before the new one is checked, so a disabled
            // presenter leaves the holder with none bound.
            if (this.nativeAd != null) {
                this.nativeAd.unbindAd(this);
                this.nativeAd = null;
            }

            AdPresenter nativeAd = (AdPresenter) wrapped;
            if (nativeAd.adConfig.isEnabled()) {
                this.nativeAd = nativeAd;

                this.nativeAd.bindAd(this);
                this.nativeAd.updateView(getContainerView());
            } else {
                Preconditions.showAccountError("Your account must be enabled to use this feature. Talk to your account manager to request this feature for your account.");
            }
        } else {
            Preconditions.logWarning("Not an instance of InternalNativeAd. This is most likely a transient error");
        }
    }

    @Override
    public final synchronized Map<String, WeakReference<View>> getTrackedViews() {
        return this.allViews;
    }

    @Override
    public final synchronized String getPlacementId() {
        return "1007";
    }

    @Override
    public final synchronized void onClick(View clickedView) {
        if (this.nativeAd != null) {
            // Any click on a registered view sends the clicked view, together with the tracked and
            // clickable maps, to the presenter.
            this.nativeAd.registerViews(clickedView, getContainerView(), getTrackedViews(), getClickableViews(), true);
        }
    }

    @Override
    public final synchronized void onGlobalLayout() {
        if (this.nativeAd != null) {
            // Layout and scroll changes both rerun impression tracking with the container's
            // current visibility.
            this.nativeAd.trackImpressions(getContainerView(), getTrackedViews(), getClickableViews(), AdPresenter.isViewVisible(getContainerView()));
        }
    }

    @Override
    public final synchronized void onScrollChanged() {
        if (this.nativeAd != null) {
            this.nativeAd.trackImpressions(getContainerView(), getTrackedViews(), getClickableViews(), AdPresenter.isViewVisible(getContainerView()));
        }
    }

    @Override
    public final synchronized boolean onTouch(View v, MotionEvent event) {
        if (this.nativeAd != null) {
            this.nativeAd.onTouchEvent(v, event, getContainerView());
        }
        // Returning false leaves the touch unconsumed, so normal click handling still follows.
        return false;
    }

    @Override
    public final TemplateState getTemplateState() {
        return this.visibilityTracker;
    }

    public final synchronized void setClickConfirmingView(OmidSession session) {
        if (this.nativeAd != null) {
            Object wrapped = ObjectWrapper.unwrap(session);
            // The whole call is ignored when no presenter is bound, and a wrapped object that is
            // not a View is logged and skipped.
            if (!(wrapped instanceof View)) {
                Preconditions.logWarning("Calling NativeAdViewHolderNonagonDelegate.setClickConfirmingView with wrong wrapped object");
                return;
            }

            this.nativeAd.setClickConfirmingView((View) wrapped);
        }
    }
}
