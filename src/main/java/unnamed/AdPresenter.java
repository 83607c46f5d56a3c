/*
 * Presents a bound native ad. It keeps the current view holder and a one-way impression flag, and
 * forwards view, touch, state and lifecycle calls to adDelegate under the instance lock. On load
 * it hands the matching loaded-ad object to the listener registered in nativeAds for the ad's
 * template id. bindAd must run before registerViews and recordCustomClickGesture2, which rely on
 * currentAd, and unbindAd undoes its registrations and clears it. trackOmid and updateView create,
 * start and extend an OMID session through the shared OmidSdkHolder session manager, but only when
 * adConfig enables it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.annotation.AnyThread;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzbai;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Executor;

public final class AdPresenter extends BasePresenter {
    public final Executor executor;
    public final CvProvider adData;
    public final ProvidedType adDelegate;
    public final AdLayoutPresenter adTracker;
    public final AdConfigWrapper adConfig;
    public final AppConfig2 nativeAds;
    public final LazyProvider<NativeAdLoader> nativeAdLoaded;
    public final LazyProvider<DelegatingNativeAd> videoAdLoaded;
    public final LazyProvider<AdLoaderFactory> nativeAdLoadedFactory;
    public final LazyProvider<GestureAdLoader> nativeAdLoadedWithGesture;
    public final LazyProvider<WidgetAdapter> customAdLoaded;
    public final AdUnitHolder impressionListener;
    public final SettingsHolder adSettings;
    public final zzbai buildInfo;
    public final Context context;
    /**
     * Set by bindAd and cleared by unbindAd; it is null while no ad view is bound.
     */
    public ContentViewHolder currentAd;
    /**
     * Set once an impression is tracked or consumeState reports one, and never reset in this
     * class. After that, consumeState returns true without asking the delegate, pause skips the
     * delegate and trackImpressions does nothing.
     */
    public boolean impressionRecorded;

    public AdPresenter(Executor executor, CvProvider adData, ProvidedType adDelegate, AdLayoutPresenter adTracker, AdConfigWrapper adConfig, AppConfig2 nativeAds, LazyProvider<NativeAdLoader> nativeAdLoaded, LazyProvider<DelegatingNativeAd> videoAdLoaded, LazyProvider<AdLoaderFactory> nativeAdLoadedFactory, LazyProvider<GestureAdLoader> nativeAdLoadedWithGesture, LazyProvider<WidgetAdapter> customAdLoaded, AdUnitHolder impressionListener, SettingsHolder adSettings, zzbai buildInfo, Context context) {
        this.executor = executor;
        this.adData = adData;
        this.adDelegate = adDelegate;
        this.adTracker = adTracker;
        this.adConfig = adConfig;
        this.nativeAds = nativeAds;
        this.nativeAdLoaded = nativeAdLoaded;
        this.videoAdLoaded = videoAdLoaded;
        this.nativeAdLoadedFactory = nativeAdLoadedFactory;
        this.nativeAdLoadedWithGesture = nativeAdLoadedWithGesture;
        this.customAdLoaded = customAdLoaded;
        this.impressionListener = impressionListener;
        this.adSettings = adSettings;
        this.buildInfo = buildInfo;
        this.context = context;
    }

    /**
     * True only when the view and its ancestors are shown and some part of it lies inside the
     * visible screen area; the Rect filled by getGlobalVisibleRect is thrown away.
     */
    public static boolean isViewVisible(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect(), null);
    }

    public final synchronized void bindAd(ContentViewHolder holder) {
        // Stored first, so later synchronized calls on this presenter see the new holder.
        this.currentAd = holder;
        AdLayoutPresenter tracker = this.adTracker;
        // The web view attach is queued on the tracker's own executor, so it may finish after the
        // delegate has been bound below.
        tracker.executor.execute(new AttachWebViewTask(tracker, holder));
        // The holder supplies the views and is also passed for both trailing parameters of
        // bindViews.
        this.adDelegate.bindViews(holder.getContainerView(), holder.getClickableViews(), holder.getVisibleViews(), holder, holder);
        // Views are registered with the view tracker only when the omidEnabled flag is on and
        // adSettings actually holds a tracker.
        if ((Boolean) PreferenceFlags.store.preferences.get(AdFlags.omidEnabled)) {
            ViewTracker viewTracker = this.adSettings.viewTracker;
            if (viewTracker != null) {
                viewTracker.register(holder.getContainerView());
            }
        }

        // impressionListener is added before the state is set to 3, and unbindAd removes the same
        // listener later.
        if (holder.getTemplateState() != null) {
            TemplateState templateState = holder.getTemplateState();
            templateState.listeners.add(this.impressionListener);
            templateState.setState(3);
        }

    }

    @Override
    public final synchronized void destroy() {
        // Cleanup runs later on the executor, while the lifecycle disposal happens right away on
        // the calling thread.
        this.executor.execute(new DestroyTask(this));
        this.lifecycle.dispose(null);
    }

    /**
     * Sticky result: once the flag is true the bundle is ignored. Otherwise the delegate's answer
     * becomes the flag, so a true answer also blocks later impression tracking and pausing.
     */
    public final synchronized boolean consumeState(Bundle bundle) {
        if (this.impressionRecorded) {
            return true;
        } else {
            boolean consumed = this.adDelegate.consumeState(bundle);
            this.impressionRecorded = consumed;
            return consumed;
        }
    }

    public final JsBridge createBridge() {
        return new WebBridge(this.adData);
    }

    public final synchronized void forwardEvent(EventData event) {
        this.adDelegate.forwardEvent(event);
    }

    public final synchronized void forwardMessage(String message) {
        this.adDelegate.forwardMessage(message);
    }

    public final synchronized void forwardTouchEvent(@Nullable TouchData touchData) {
        this.adDelegate.forwardTouchEvent(touchData);
    }

    @Override
    @AnyThread
    public final void notifyAdLoad() {
        // Listener dispatch runs on the executor, not on the caller's thread. Each case asks its
        // lazy provider for the ad object only after finding that the matching listener is set.
        this.executor.execute(() -> {
            try {
                switch (this.adData.getTemplateId()) {
                    case 1:
                        if (this.nativeAds.nativeAdListener != null) {
                            // The OMID session is set up before the listener receives the ad.
                            trackOmid("Google");
                            this.nativeAds.nativeAdListener.onNativeAdLoaded(this.nativeAdLoaded.get());
                        }
                        break;
                    case 2:
                        if (this.nativeAds.delegatingAdListener != null) {
                            trackOmid("Google");
                            this.nativeAds.delegatingAdListener.onDelegatingAdLoaded(this.videoAdLoaded.get());
                        }
                        break;
                    case 3:
                        // Custom templates look up their listener by the ad's custom template id,
                        // and no OMID session is started for them here.
                        String templateKey = this.adData.getCustomTemplateId();
                        if (this.nativeAds.widgetListeners.get(templateKey) != null) {
                            String currentKey = this.adData.getCustomTemplateId();
                            this.nativeAds.widgetListeners.get(currentKey).onWidgetAdLoaded(this.customAdLoaded.get());
                        }
                        break;
                    case 6:
                        if (this.nativeAds.factoryListener != null) {
                            trackOmid("Google");
                            this.nativeAds.factoryListener.onFactoryAdLoaded(this.nativeAdLoadedFactory.get());
                        }
                        break;
                    case 7:
                        if (this.nativeAds.binderAdListener != null) {
                            BinderAdListener listener = this.nativeAds.binderAdListener;
                            // Template 7 starts no OMID session, and the listener must be a
                            // BinderAdListenerProxy or the cast fails.
                            AdLoaderInterface loader = this.nativeAdLoadedWithGesture.get();
                            // hand the loader to the listener across the binder
                            BinderProxyBase proxy = (BinderAdListenerProxy) listener;
                            Parcel data = proxy.obtainRequest();
                            ParcelWriter.writeInterface(data, loader);
                            // Transaction code 1 carries the loader interface that was written
                            // into the request parcel.
                            proxy.sendTransaction(1, data);
                        }
                        break;
                    default:
                        // Any template id other than 1, 2, 3, 6 or 7 only logs a warning.
                        Preconditions.logWarning("Wrong native template id!");
                        break;
                }
            } catch (RemoteException e) {
                // Only RemoteException is caught and logged; it ends the dispatch for this load.
                Preconditions.logException("RemoteException when notifyAdLoad is called", e);
            }
        });
        // The template id is read again on the calling thread. For every template except 7, the
        // delegate's notifyLoaded is queued on the same executor after the listener task.
        if (this.adData.getTemplateId() != 7) {
            this.executor.execute(this.adDelegate::notifyLoaded);
        }

        // Runs synchronously on the caller, possibly before either queued task has run.
        TutorialClickListener.onAdLoaded();
    }

    public final synchronized void onAdClosed() {
        this.adDelegate.onAdClosed();
    }

    public final synchronized void onTouchEvent(View view, MotionEvent event, View targetView) {
        this.adDelegate.onTouchEvent(view, event, targetView);
    }

    public final synchronized void pause() {
        if (!this.impressionRecorded) {
            this.adDelegate.pause();
        }

    }

    public final synchronized void recordCustomClickGesture2() {
        // Without a bound holder the gesture is only logged as an error and nothing is queued.
        if (this.currentAd == null) {
            Preconditions.logError("Ad should be associated with an ad view before calling recordCustomClickGesture()");
        } else {
            boolean isNativeView;
            // The task receives whether the holder is a NativeAdViewHolder: true for that
            // subclass, false for any other holder.
            if (this.currentAd instanceof NativeAdViewHolder) {
                isNativeView = true;
            } else {
                isNativeView = false;
            }

            this.executor.execute(new CustomClickTask(this, isNativeView));
        }
    }

    public final synchronized void registerViews(View view, View clickedView, Map<String, WeakReference<View>> assetViews, Map<String, WeakReference<View>> extraViews, boolean handled) {
        // With attachWebViewEnabled on, the tracker attaches the web view of currentAd before the
        // delegate registers the views.
        if ((Boolean) PreferenceFlags.store.preferences.get(AdFlags.attachWebViewEnabled)) {
            this.adTracker.attachWebView(this.currentAd);
        }

        this.adDelegate.registerViews(view, clickedView, assetViews, extraViews, handled);
    }

    public final synchronized void resume() {
        this.adDelegate.resume();
    }

    public final synchronized void restoreState(Bundle bundle) {
        this.adDelegate.restoreState(bundle);
    }

    public final synchronized void saveState(Bundle bundle) {
        this.adDelegate.saveState(bundle);
    }

    public final synchronized void setClickConfirmingView(View view) {
        this.adDelegate.setClickConfirmingView(view);
    }

    public final synchronized void setEventListener(AdEventListener listener) {
        this.adDelegate.setEventListener(listener);
    }

    public final synchronized void trackImpressions(View view, Map<String, WeakReference<View>> assetViews, Map<String, WeakReference<View>> extraViews, boolean immediate) {
        // Example: immediate is false, the flag is on, and assetViews maps "a" to a collected view
        // and "b" to a visible one. "a" is skipped as null, "b" passes isViewVisible, the delegate
        // tracks once and the loop stops. If no asset view is visible the flag stays false, so a
        // later call can try again.
        if (!this.impressionRecorded) {
            if (immediate) {
                // An immediate request records on the first call without any visibility check.
                this.adDelegate.trackImpressions(view, assetViews, extraViews);
                this.impressionRecorded = true;
            } else if (!immediate && (Boolean) PreferenceFlags.store.preferences.get(AdFlags.clickTrackingEnabled) && assetViews != null) {
                // record once any asset view is actually visible on screen
                for (Map.Entry<String, WeakReference<View>> entry : assetViews.entrySet()) {
                    View assetView = entry.getValue().get();
                    if (assetView != null && isViewVisible(assetView)) {
                        this.adDelegate.trackImpressions(view, assetViews, extraViews);
                        this.impressionRecorded = true;
                        break;
                    }
                }
            }
        }

    }

    public final synchronized void unbindAd(ContentViewHolder holder) {
        // Tracked views are unregistered from the delegate before the frame is emptied and made
        // non-clickable.
        this.adDelegate.unregisterViews(holder.getContainerView(), holder.getTrackedViews());
        if (holder.getFrameLayout() != null) {
            holder.getFrameLayout().setClickable(false);
            holder.getFrameLayout().removeAllViews();
        }

        if (holder.getTemplateState() != null) {
            // Removing impressionListener undoes what bindAd added to the template state.
            holder.getTemplateState().listeners.remove(this.impressionListener);
        }

        this.currentAd = null;
    }

    public final void updateView(View view) {
        OmidSession session = this.adData.getSession();
        boolean hasPrimary;
        if (this.adData.getPrimaryRequest() != null) {
            hasPrimary = true;
        } else {
            hasPrimary = false;
        }

        // All four conditions must hold. For example, with no primary request the view is not
        // registered even when a session already exists.
        if (this.adConfig.isEnabledC() && session != null && hasPrimary && view != null) {
            OmidSdkHolder.sdk.sessionManager.registerAdView(session, view);
        }

    }

    /**
     * Prefers the primary request. It falls back to the secondary one with media type
     * "javascript", while a primary request leaves the media type null.
     */
    public final void trackOmid(String label) {
        if (this.adConfig.isEnabledC()) {
            Request primary = this.adData.getPrimaryRequest();
            Request secondary = this.adData.getSecondaryRequest();
            if (primary != null || secondary != null) {
                boolean hasPrimary;
                if (primary != null) {
                    hasPrimary = true;
                } else {
                    hasPrimary = false;
                }

                boolean hasSecondary;
                if (secondary != null) {
                    hasSecondary = true;
                } else {
                    hasSecondary = false;
                }

                String mediaType = null;
                Request target;
                if (!hasPrimary) {
                    if (hasSecondary) {
                        target = secondary;
                        mediaType = "javascript";
                    } else {
                        target = null;
                        mediaType = null;
                    }
                } else {
                    target = primary;
                }

                // No session is created when the chosen request has no web view or the session
                // manager reports it unavailable for this context.
                if (target.getWebView() != null) {
                    if (OmidSdkHolder.sdk.sessionManager.isAvailable(this.context)) {
                        zzbai info = this.buildInfo;
                        int major = info.gU;
                        int minor = info.hU;
                        // Joins two ints from buildInfo with a dot, so 20 and 1 give "20.1"; the
                        // 23 is only the builder's starting capacity.
                        String version = new StringBuilder(23).append(major).append(".").append(minor).toString();
                        // The label given by the caller, such as the one notifyAdLoad passes,
                        // becomes the last argument.
                        OmidSession session = OmidSdkHolder.sdk.sessionManager.createSession(version, target.getWebView(), "", "javascript", mediaType, label);
                        if (session != null) {
                            // The session is kept on both adData and the chosen request, which is
                            // what lets updateView register further views with it later.
                            this.adData.setOmidSession(session);
                            target.setOmidSession(session);
                            // The secondary request's view is registered even when the primary
                            // request supplied the web view.
                            if (hasSecondary) {
                                View secondaryView = secondary.getView();
                                if (secondaryView != null) {
                                    OmidSdkHolder.sdk.sessionManager.registerAdView(session, secondaryView);
                                }
                            }

                            // Started only after every view known at this point has been
                            // registered.
                            OmidSdkHolder.sdk.sessionManager.startSession(session);
                        }
                    }

                }
            }
        }
    }
}
