// Stand-in for Chromium's org.chromium.base.Promise as used by this app.
package org.chromium.base;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A result that arrives later. mState is 0 while pending, 1 once fulfilled and 2 once rejected.
 * Callbacks always run posted to the looper of the thread that made the promise.
 */
public class Promise<T> {
    public int mState = 0;
    public T mResult;
    public Exception mRejectReason;
    public final List<Callback<T>> mFulfillCallbacks = new ArrayList<>();
    public final List<Callback<Exception>> mRejectCallbacks = new ArrayList<>();
    private final Handler mHandler =
            new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());

    public static <T> Promise<T> fulfilled(T result) {
        Promise<T> promise = new Promise<>();
        promise.fulfill(result);
        return promise;
    }

    public void fulfill(T result) {
        assert mState == 0 : "Promise already settled";
        mState = 1;
        mResult = result;
        for (Callback<T> callback : mFulfillCallbacks) {
            postCallbackToLooper(callback, result);
        }
        mFulfillCallbacks.clear();
        mRejectCallbacks.clear();
    }

    public void reject(Exception reason) {
        assert mState == 0 : "Promise already settled";
        mState = 2;
        mRejectReason = reason;
        for (Callback<Exception> callback : mRejectCallbacks) {
            postCallbackToLooper(callback, reason);
        }
        mFulfillCallbacks.clear();
        mRejectCallbacks.clear();
    }

    /**
     * Chains an asynchronous step: once this promise is fulfilled, the function's promise decides
     * the returned one. A rejection passes straight through.
     */
    public <R> Promise<R> then(Function<T, Promise<R>> function) {
        Promise<R> next = new Promise<>();
        addCallbacks(result -> {
            Promise<R> step = function.apply(result);
            step.addCallbacks(next::fulfill, next::reject);
        }, next::reject);
        return next;
    }

    public <S> void postCallbackToLooper(Callback<S> callback, S result) {
        mHandler.post(() -> callback.onResult(result));
    }

    private void addCallbacks(Callback<T> onFulfill, Callback<Exception> onReject) {
        if (mState == 1) {
            postCallbackToLooper(onFulfill, mResult);
        } else if (mState == 2) {
            postCallbackToLooper(onReject, mRejectReason);
        } else {
            mFulfillCallbacks.add(onFulfill);
            mRejectCallbacks.add(onReject);
        }
    }
}
