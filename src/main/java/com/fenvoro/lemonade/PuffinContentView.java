/*
 * Wraps a native content view whose handle, created in the constructor, is passed to the native
 * calls that follow and is freed in finalize. Surface lifecycle callbacks forward the Surface, its
 * pixel size and the screen density to native code, and tell registered Observers the new size
 * through SizeObservable. A 0x0 SurfaceSize tells them the surface was destroyed. Touch, motion
 * and key events go to the active PuffinPage first; unconsumed key events then fall back to the
 * ImeAdapter's input connection, or to the adapter itself when there is no connection.
 */
package com.fenvoro.lemonade;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.Observable;
import java.util.Observer;

import org.chromium.ui.base.ActivityWindowAndroid;
import org.chromium.ui.base.WindowAndroid;

import unnamed.HiddenInputView;
import unnamed.ImeAdapter;
import unnamed.ImeInputConnection;
import unnamed.LogUtil2;
import unnamed.Size;

public class PuffinContentView extends SurfaceView implements SurfaceHolder.Callback {

    public static final String LOGTAG = "com.fenvoro.lemonade.PuffinContentView";

    /**
     * Handle returned by nativeInit; it stays valid until finalize passes it to nativeDestroy.
     */
    public long mNativeClass;

    /**
     * Surface size in pixels, replaced on each surfaceChanged; it is 0x0 until the first one.
     */
    public Size mSize = new Size(0, 0);

    public PuffinPage activePage = null;

    public SizeObservable sizeObservable = null;

    public ImeAdapter imeAdapter;
    public HiddenInputView inputAdapter;

    class SizeObservable extends Observable {
        public SizeObservable() {
            super();
        }

        /**
         * setChanged must come first, or notifyObservers does not call any observer.
         */
        public void notifySizeChanged(SurfaceSize size) {
            setChanged();
            notifyObservers(size);
        }
    }

    public class SurfaceSize {
        public int width;
        public int height;

        public SurfaceSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * The HiddenInputView is created on first use and the same instance is returned afterwards.
     */
    public HiddenInputView getInputAdapter() {
        if (inputAdapter == null) {
            inputAdapter = new HiddenInputView(getContext());
        }
        return inputAdapter;
    }

    public PuffinContentView(Context context) {
        super(context);
        getHolder().addCallback(this);
        setFocusable(true);
        setBackgroundColor(Color.WHITE);
        setFocusableInTouchMode(true);
        // setDefaultFocusHighlightEnabled exists only from API 26, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 26) setDefaultFocusHighlightEnabled(false);
        mNativeClass = nativeInit(new ActivityWindowAndroid(context, true));
        sizeObservable = new SizeObservable();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Nothing else in this class destroys the native object, so it lives as long as the Java
        // view does.
        nativeDestroy(mNativeClass);
    }

    public PuffinPage getActivePage() {
        return activePage;
    }

    public long getNativeClass() {
        return mNativeClass;
    }

    public Size getSize() {
        return mSize;
    }

    /**
     * Pixel size divided by density and truncated; e.g. 1080x1920 at density 3.0 gives 360x640.
     */
    public Size getSizeDip() {
        float density = LemonUtilities.getDensity();
        return new Size((int) (mSize.mWidth / density), (int) (mSize.mHeight / density));
    }

    public void updateContentSize() {
        float density = LemonUtilities.getDensity();
        // Before the first surfaceChanged this sends a 0x0 size.
        nativeUpdateContentSizeAndScale(mNativeClass, mSize.mWidth, mSize.mHeight, density);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil2.d("PuffinContentView surfaceCreated this=", this);
        nativeSurfaceCreated(mNativeClass);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Order matters: observers see the new size first, then settings reload, native code gets
        // the surface, and finally the content size is recomputed from the mSize just stored.
        mSize = new Size(w, h);
        sizeObservable.notifySizeChanged(new SurfaceSize(w, h));
        BrowserClient.instance.loadSettings();
        nativeSurfaceChanged(mNativeClass, holder.getSurface(), format, w, h, LemonUtilities.getDensity());
        updateContentSize();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil2.d("PuffinContentView surfaceDestroyed this=", this);
        // mSize itself keeps its last value; only observers learn of the 0x0 size.
        sizeObservable.notifySizeChanged(new SurfaceSize(0, 0));
        if (mNativeClass != 0) nativeSurfaceDestroyed(mNativeClass);
    }

    public void addObserver(Observer observer) {
        sizeObservable.addObserver(observer);
    }

    public void deleteObserver(Observer observer) {
        sizeObservable.deleteObserver(observer);
    }

    public void setActivePage(PuffinPage page) {
        activePage = page;
        // page must not be null, because its native handle is read here.
        nativeSetActivePage(mNativeClass, page.getNativeClass());
    }

    private native void nativeSetActivePage(long nativeContentView, long nativePuffinPage);

    public void addPage(PuffinPage page) {
        // Only the native side learns of the page; activePage is left unchanged.
        nativeAddPage(mNativeClass, page.getNativeClass());
    }

    public void removePage(PuffinPage page) {
        nativeRemovePage(mNativeClass, page.getNativeClass());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no active page, touches are reported as not consumed.
        return activePage == null ? false : activePage.onTouchEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return activePage == null ? false : activePage.onGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // On Back release the page may hide its keyboard first; if it does, the event is consumed
        // before the IME sees it.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Let the active page consume the back key; it returns true if it did.
            if (activePage != null && activePage.hideKeyboard()) {
                return true;
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil2.d("dispatchKeyEvent event:", event);

        // Do not handle the system-dispatched event.
        if (event.isSystem())
            return super.dispatchKeyEvent(event);

        // Any key with a display label asks the active page to show the keyboard, before the page
        // gets the key.
        if (event.getDisplayLabel() != 0 && activePage != null) {
            activePage.requestShowKeyboardFromUI();
        }
        if (this.activePage != null && activePage.dispatchKeyEvent(event)) {
            return true;
        }
        // Fallback when the page does not consume the key: the connection made in
        // onCreateInputConnection if one exists, otherwise the adapter's own dispatch, and super
        // if either returns false.
        if (imeAdapter != null) {
            if (imeAdapter.inputConnection != null) {
                return imeAdapter.inputConnection.sendKeyEvent(event) || super.dispatchKeyEvent(event);
            } else {
                return imeAdapter.dispatchKey(event, 0) || super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /* Native methods */

    /**
     * Allocates the corresponding native PuffinContentView.
     */
    private native long nativeInit(WindowAndroid windowAndroid);

    private native void nativeDestroy(long nativeObject);

    private native void nativeSurfaceCreated(long nativeObject);

    private native void nativeSurfaceChanged(long nativeObject, Surface surface, int format,
                                                 int width, int height, float density);

    private native void nativeSurfaceDestroyed(long nativeObject);

    private native void nativeAddPage(long nativeObject, long nativePuffinPageAndroid);

    private native void nativeRemovePage(long nativeObject, long nativePuffinPageAndroid);

    private native void nativeUpdateContentSizeAndScale(long nativeObject, int w, int h, float density);

    public void setImeAdapter(ImeAdapter ime) {
        // Setting the same adapter again does nothing; replacing it, or passing null, releases the
        // old one.
        if (imeAdapter == ime) return;
        if (imeAdapter != null) imeAdapter.release();
        imeAdapter = ime;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The finally block posts the listener notification even when there is no adapter and null
        // is returned.
        try {
            if (imeAdapter == null) return null;
            if (imeAdapter.inputType != 0) {
                // Only a nonzero inputType turns off the fullscreen IME; the assignment replaces
                // any imeOptions already set.
                outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN;
            }
            // Kept on the adapter so that dispatchKeyEvent can route keys through this connection.
            imeAdapter.inputConnection = new ImeInputConnection(this, imeAdapter, imeAdapter.view, outAttrs);
            return imeAdapter.inputConnection;

        } finally {
            getInputAdapter().postListenerNotification();
        }
    }

    @Override
    public boolean checkInputConnectionProxy(View view) {
        if (imeAdapter == null) return false;
        // Other views may proxy the input connection only while the adapter reports a nonzero
        // inputType.
        return imeAdapter.inputType != 0;
    }
}
