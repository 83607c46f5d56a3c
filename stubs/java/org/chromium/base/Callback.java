// Stand-in for Chromium's org.chromium.base.Callback as used by this app.
package org.chromium.base;

/** A one-method callback that receives a result. */
public interface Callback<T> {
    void onResult(T result);
}
