/*
 * Wraps one browser page whose engine runs in native code and connects it to the hosting
 * activity's Android views, dialogs, notifications and input. The constructor attaches the page to
 * the shared BrowserClient and container view. It registers the controller as page, loading,
 * fullscreen, find, scroll and download listener and as host, and creates the native page at once
 * when connected, otherwise later from onConnected or setActive. Java calls go out through the
 * native methods, and native calls back into the NativeCallback methods, which update fields such
 * as mUrl, mTitle, mInfo and selectionInfo and notify the observer lists. Touch, mouse, key and
 * gamepad input is converted and forwarded to native. Dialogs are shown only while the page is
 * active and its controller resumed; otherwise they are queued in pendingDialogs.
 */
package com.fenvoro.lemonade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.ArraySet;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvoro.app.PuffinActivity;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.singletab.SingleTabActivity;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import org.chromium.base.ObserverList;
import org.chromium.base.TraceEvent;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.components.autofill.AutofillDelegate;
import org.chromium.components.autofill.AutofillPopup;
import org.chromium.components.autofill.AutofillSuggestion;
import org.chromium.ui.DropdownPopupWindow;
import org.chromium.ui.base.ViewAndroidDelegate;
import org.chromium.ui.display.DisplayAndroid;

import unnamed.ActiveView;
import unnamed.AdSponsorPageEvent;
import unnamed.AuthCancelListener;
import unnamed.AuthNegativeListener;
import unnamed.AuthPositiveListener;
import unnamed.AutofillPopupDismisser;
import unnamed.AddBookmarkEvent;
import unnamed.ClipboardUtils;
import unnamed.ColorPickerDialog;
import unnamed.ContextMenuParams;
import unnamed.CopyClickListener;
import unnamed.CrashOverlayView;
import unnamed.CutClickListener;
import unnamed.DatePickerHelper;
import unnamed.DialogFactory;
import unnamed.DropdownDismissListener;
import unnamed.DropdownMenuAdapter;
import unnamed.FullscreenRequest;
import unnamed.HiddenInputView;
import unnamed.HighlightOverlayLayout;
import unnamed.ImageRefineTask;
import unnamed.ImeAdapter;
import unnamed.InsertionMenuDismissListener;
import unnamed.InsertionPasteClickListener;
import unnamed.LoadFinishedCallable;
import unnamed.LoadFinishedCallback;
import unnamed.LogUtil2;
import unnamed.WindowPageController;
import unnamed.MultiChoiceDoneListener;
import unnamed.NativePlayerStarter;
import unnamed.NavigationEvent;
import unnamed.NotificationIds;
import unnamed.PageController;
import unnamed.CertificateErrorProceedListener;
import unnamed.PageDateTimeCallback;
import unnamed.CertificateErrorLeaveListener;
import unnamed.PageReloadTask;
import unnamed.PageUiEvent;
import unnamed.PermissionAllowListener;
import unnamed.PermissionBlockListener;
import unnamed.PermissionCancelListener;
import unnamed.PermissionHelper;
import unnamed.PagePermissionResultCallback;
import unnamed.PopupCancelListener;
import unnamed.PopupMenuAdapter;
import unnamed.PuffinPageClickListener;
import unnamed.PageColorChosenListener;
import unnamed.PuffinPageItemClickListener;
import unnamed.PuffinPageListener;
import unnamed.ScopeHolder;
import unnamed.ScreenshotRedrawTask;
import unnamed.SearchClickListener;
import unnamed.SearchResultEvent;
import unnamed.SelectAllClickListener;
import unnamed.ShareImageTask;
import unnamed.SingleChoiceListener;
import unnamed.Size;
import unnamed.TabAddedEvent;
import unnamed.TabListChangedEvent;
import unnamed.TabLoadedAction;
import unnamed.TextInputState;
import unnamed.ThemedAlertDialogBuilder;
import unnamed.UploadProgressView;

/**
 * Implements the connection, crash-overlay, player-close, Observer, active-view, hidden-input and
 * item-click callbacks itself. One object therefore receives content view size changes (update),
 * context menu clicks (onItemClick) and connection events (onConnected and related methods).
 */
public class PuffinPage implements BrowserClient.ConnectionStateListener, CrashOverlayView.Listener,
        NativePlayerView.OnCloseListener, Observer, ActiveView, HiddenInputView.Listener,
        AdapterView.OnItemClickListener {
    /**
     * Last page made active by setActive(true). close clears it only while it still points at this
     * page, so closing a background page leaves the active page in place.
     */
    public static PuffinPage sActivePage;
    public static final String LOGTAG;
    /**
     * Id from the last requestFullscreen call, kept so tryEnterFullscreen can pass it on once the
     * page size fits the expected orientation.
     */
    public long fullscreenRequestId;
    /**
     * Size last sent to native by updatePageSize. It is compared with mSize by reference, so a new
     * Size object is sent again even when its dimensions are equal.
     */
    public Size appliedSize;
    /**
     * Wall-clock time of the previous crash-type recreate; onBrowserPageWillRecreateNativeCallback
     * compares each new crash against it.
     */
    public long lastCrashTime;
    public PepperObjectView pepperView;
    /**
     * Offset added to every touch position in onTouchEvent. When both offsets are zero, the
     * incoming event is forwarded without being copied.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    public PageHost host;
    public BrowserClient browserClient;
    public CrashOverlayView overlayView;
    /**
     * Parameters of the last context menu. onItemClick reads its link, source and selection fields
     * after dismissContextMenu has already closed the popup.
     */
    public ContextMenuParams contextMenuParams;
    public DialogProvider dialogProvider;
    public DropdownPopupWindow contextMenuPopup;
    /**
     * Per-item checked flags of the select-style popup menu. The dialog listeners share this
     * array, and getSelectedIndices reads it back.
     */
    public boolean[] selectedItems;
    public ColorPickerDialog colorChooser;
    public DatePickerHelper dateTimeChooser;
    /**
     * Set when a long press opened the highlight dialog. onTouchEvent then drops the moves of that
     * gesture and turns its final up into a cancel; the next down clears the flag.
     */
    public boolean longPressHandled;
    public HighlightOverlayLayout mContainerView;
    public PuffinContentView mContentView;
    public AlertDialog mDialog;
    public PrintAdapter printAdapter;
    /**
     * Link and image under the last touch as reported by native. hasLinkUrl, hasImageUrl and the
     * long-press branch of onGestureEventBeganNativeCallback read it.
     */
    public HighlightInfo mInfo;
    /**
     * Handle of the native object. isClosed treats zero as closed, and
     * onBrowserPageWillCloseNativeCallback sets it to zero.
     */
    public long mNativeClass;
    public PopupWindow insertionMenuPopup;
    public PopupWindow selectionMenuPopup;
    public View selectionMenuView;
    public View copyButton;
    public View cutButton;
    /**
     * Autofill dropdown controller, created on the first show and set back to null whenever it is
     * dismissed, so null means no popup exists.
     */
    public AutofillPopupController autofillController;
    public View pasteButton;
    public View selectAllButton;
    public View searchButton;
    public ActiveView.Listener activeViewListener;
    /**
     * Last selection reported by native; null means no selection. showSelectionMenu returns early
     * on null, and hideSelectionMenu(true) sets it back to null.
     */
    public SelectionInfo selectionInfo;
    public LinearLayout imageRefineView;
    /**
     * Several native callbacks walk these lists and cast their members to WindowPageController,
     * Tab or TabManager before calling them.
     */
    public ObserverList<TabListener> tabObservers = new ObserverList<>();
    public ObserverList<LoadingStateListener> loadingObservers = new ObserverList<>();
    public ObserverList<PageObserver> pageObservers = new ObserverList<>();
    public ObserverList<FullscreenListener> fullscreenObservers = new ObserverList<>();
    public ObserverList<FindInPageListener> findObservers = new ObserverList<>();
    public ObserverList<ScrollListener> mScrollListeners = new ObserverList<>();
    public ObserverList<DownloadPromptListener> downloadObservers = new ObserverList<>();
    /**
     * Whether this page is the one shown. It gates screenshots, printing, immediate dialog display
     * and deferred native page creation.
     */
    public boolean mIsActive = false;
    /**
     * Orientation native asked for in theater mode, copied into each FullscreenVideoInfo.
     */
    public OrientationMode theaterOrientation = OrientationMode.Any;
    /**
     * Ids of camera and microphone notifications currently posted, kept so
     * onBrowserPageWillCloseNativeCallback can cancel them.
     */
    public ArrayList<Integer> notificationIds = new ArrayList<>();
    /**
     * Dialogs that arrived while the page was inactive or its controller was paused.
     * showPendingDialogs shows and empties the list.
     */
    public ArrayList<Dialog> pendingDialogs = new ArrayList<>();
    /**
     * True once a native page has been requested. It prevents a second creation, and loadUrl uses
     * it to choose between navigating and only recording history.
     */
    public boolean pageCreated = false;
    public Handler mHandler = new Handler();
    /**
     * Set by gesture type 5 and cleared by type 1. While it is set, newly reported highlight info
     * is drawn at once.
     */
    public boolean highlightVisible = false;
    public String mUrl = null;
    public String mTitle = null;
    /**
     * Stays -1 until known; getPageId fills it from native on first use.
     */
    public int mPageId = -1;
    /**
     * Caller whose screenshot is in flight, or -1 for none. Reads and writes are guarded by
     * synchronized(this).
     */
    public int screenshotCallerId = -1;
    public boolean allowRequestFocus = true;
    /**
     * Wall-clock time of the last long press, used to tell whether highlight info arrived within
     * 300 ms of it.
     */
    public long longPressTime = 0L;
    /**
     * Point, screen point and velocity of the last long press, stored so the gesture can be
     * replayed later.
     */
    public PointF gesturePoint = new PointF(0.0F, 0.0F);
    public PointF gestureScreenPoint = new PointF(0.0F, 0.0F);
    public PointF gestureVelocity = new PointF(0.0F, 0.0F);
    public boolean createdFromUrl = false;
    /**
     * History to restore when the native page is created. It is replaced each time native reports
     * an update, and loadUrl appends to it before creation.
     */
    public NavigationHistoryInfo navigationHistory = null;
    public AlertDialog authDialog = null;
    /**
     * False while a scroll or touch move is in progress. The native show callback only calls
     * showSelectionMenu while this is true.
     */
    public boolean selectionMenuEnabled = true;
    public NativePlayerView playerView = null;
    /**
     * Where the selection menu was last placed. It starts far off-screen so the first real
     * placement never counts as unchanged.
     */
    public Point selectionMenuPoint = new Point(-1000, -1000);
    public boolean fullscreen = false;
    /**
     * A fullscreen request is waiting for the page size to match the expected orientation. update
     * retries it on each size change.
     */
    public boolean fullscreenPending = false;
    public OrientationMode expectedFullscreenOrientation = OrientationMode.Any;
    /**
     * Input type from the previous text input update, compared with the new type to detect
     * entering or leaving type 15.
     */
    public int lastInputType = 0;
    public UploadProgressView uploadDialog = null;
    public boolean uploadProgressEnabled = true;
    /**
     * Counts cross-document navigations. Each FocusRestoreTask captures the count when posted, so
     * only the newest task acts.
     */
    public int navigationCount = 0;
    /**
     * Set on a cross-document navigation while focus requests are blocked. restoreRequestFocus
     * lifts the block and clears this flag.
     */
    public boolean focusRequestPending = false;
    /**
     * Tracks the simulated secondary button, so press and release each send at most once in a row.
     */
    public boolean secondaryButtonPressed = false;
    /**
     * Last pointer position in view and screen pixels. Hover and mouse moves update it, and
     * simulated secondary clicks use it.
     */
    public float lastMouseX = 0.0F;
    public float lastMouseY = 0.0F;
    public float lastRawX = 0.0F;
    public float lastRawY = 0.0F;
    /**
     * Uptime of the last press. Every later event of that press reuses it as its down time.
     */
    public long mouseDownTime = 0L;
    /**
     * Bit mask of held mouse buttons in MotionEvent button bits (1 primary, 2 secondary), updated
     * after each press and release.
     */
    public int buttonState = 0;
    public Activity mActivity;
    public PageController mClient;
    public boolean incognito;
    // 0: desktop mode, 1: forced desktop mode, 2: mobile mode
    public int browserMode;
    /**
     * Activity-wide dispatcher; navigation and input entry points post PageUiEvent through it
     * before acting.
     */
    public ScopeHolder eventBus;
    /**
     * URL the page was first loaded from. It is null after loadUrl receives text that is not a web
     * URL.
     */
    public String originalUrl;
    public ImeAdapter imeAdapter;
    /**
     * Current content view size. update replaces it with a new object, and updatePageSize pushes
     * it to native.
     */
    public Size mSize;

    static {
        LOGTAG = "com.fenvoro.lemonade.PuffinPage";
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * params.controller must be a WindowPageController that also implements each listener
     * interface cast below. The dialog factory is created on the controller only when missing, so
     * all pages of one controller share it.
     */
    public PuffinPage(PageCreateParams params, String mUrl, boolean createdFromUrl,
            NavigationHistoryInfo navigationHistory) {
        this.createdFromUrl = createdFromUrl;
        this.mActivity = params.activity;
        this.mClient = params.controller;
        incognito = params.incognito;
        this.mUrl = mUrl;
        this.navigationHistory = navigationHistory;
        // Desktop requests start in mode 0 and others in mobile mode 2. Mode 1 is reached only
        // through forceBrowserMode.
        browserMode = params.desktopMode ? 0 : 2;
        String message = "PuffinPage this=" + this + " useDesktopMode=" + params.desktopMode;
        eventBus = ScopeHolder.get(this.mActivity);
        WindowPageController mClient = (WindowPageController) this.mClient;
        if (mClient.dialogFactory == null) {
            PuffinActivity activity;
            mClient.dialogFactory = new DialogFactory(activity = mClient.mActivity, activity.getResultHandler());
        }
        // attach has to run first because it sets browserClient and mContentView, which the
        // following lines use.
        attach(BrowserClient.instance, mClient.mActivity.getContainerView());
        addPageObserver((PageObserver) mClient);
        addLoadingStateListener((LoadingStateListener) mClient);
        setDialogProvider(mClient.dialogFactory);
        addFullscreenListener((FullscreenListener) mClient);
        addFindInPageListener((FindInPageListener) mClient);
        addScrollListener((ScrollListener) mClient);
        addDownloadPromptListener((DownloadPromptListener) mClient);
        setHost((PageHost) mClient);
        // Registered before the connection check, so onConnected reaches this page even when
        // native creation is deferred.
        browserClient.addConnectionStateListener(this);
        // Connected: the native page is requested now, from history if one is given, else from the
        // URL. When neither is given, pageCreated is still set, no create call is made, and
        // mPageId stays -1 until getPageId asks native. Disconnected: creation waits for
        // onConnected or setActive.
        if (browserClient.isConnected()) {
            pageCreated = true;
            if (navigationHistory != null) {
                browserClient.restoreNavigationPage(this, navigationHistory, browserMode, params.pageId);
                mPageId = getNativePageId();
            } else if (this.createdFromUrl) {
                browserClient.loadPageFromUrl(this, this.mUrl, browserMode, params.pageId);
                mPageId = getNativePageId();
                originalUrl = mUrl;
            }
        } else {
            // The caller's id is kept here and passed to native by createNativePage when the page
            // is made later.
            mPageId = params.pageId;
        }
        imeAdapter = new ImeAdapter(this, browserClient.getContext());
        // Later size changes arrive through update. onBrowserPageWillCloseNativeCallback removes
        // this observer.
        mContentView.addObserver(this);
        mSize = mContentView.getSize();
        // appliedSize is still null here, so the initial size is sent to native unless getSize
        // returned null.
        updatePageSize();
        String tag2 = LOGTAG;
        String message2 = "new PuffinView this=" + this + " mInitialUrl=" + mUrl;
    }

    @CalledByNative
    private void OnBrowserPageSetScrollUpAndNotHandledNativeCallback(boolean notHandled) {
        // Each registered scroll listener is treated as a WindowPageController. A listener of
        // another class would throw ClassCastException here.
        for (WindowPageController listener : (ObserverList<WindowPageController>) (ObserverList) mScrollListeners) {
            listener.onScrollUpNotHandled(this, notHandled);
        }
    }

    /**
     * Static accessors like this let listener and task classes read and set the page's fields.
     * Each setter returns the value it stored.
     */
    public static AlertDialog setDialog(PuffinPage page, AlertDialog mDialog) {
        page.mDialog = mDialog;
        return mDialog;
    }

    public static PopupWindow setInsertionMenuPopup(PuffinPage page, PopupWindow insertionMenuPopup) {
        page.insertionMenuPopup = insertionMenuPopup;
        return insertionMenuPopup;
    }

    public static NativePlayerView setPlayerView(PuffinPage page, NativePlayerView playerView) {
        page.playerView = playerView;
        return playerView;
    }

    public static PepperObjectView setPepperView(PuffinPage page, PepperObjectView view) {
        page.pepperView = view;
        return view;
    }

    public static UploadProgressView setUploadDialog(PuffinPage page, UploadProgressView uploadDialog) {
        page.uploadDialog = uploadDialog;
        return uploadDialog;
    }

    public static ColorPickerDialog setColorChooser(PuffinPage page, ColorPickerDialog colorChooser) {
        page.colorChooser = colorChooser;
        return colorChooser;
    }

    public static DatePickerHelper setDateTimeChooser(PuffinPage page, DatePickerHelper dateTimeChooser) {
        page.dateTimeChooser = dateTimeChooser;
        return dateTimeChooser;
    }

    /**
     * Called from PrintAdapter.onWrite. fd belongs to the duplicated print descriptor, sizes are
     * in mils, and pageRanges holds start/end pairs, or is empty for all pages.
     */
    public static void startPrintPage(PuffinPage page, int fd, int dpi, int widthMils, int heightMils,
            int[] pageRanges) {
        page.nativeStartPrintPage(fd, dpi, widthMils, heightMils, pageRanges);
    }

    /**
     * Every permission type in the request gets the same result through respondPermissions.
     */
    public static void respondPermissionsRequest(PuffinPage page, int requestId, int[] types, int result) {
        page.respondPermissions(requestId, types, result);
    }

    /**
     * Asks Android for the runtime permissions. The callback carries requestId and types so the
     * answer can reach native afterwards.
     */
    public static void requestAndroidPermissions(PuffinPage page, int requestId, int[] types, String[] permissions) {
        PermissionHelper.requestPermissions(page.mActivity, permissions,
                new PagePermissionResultCallback(page, requestId, types));
    }

    public static AlertDialog setAuthDialog(PuffinPage page, AlertDialog authDialog) {
        page.authDialog = authDialog;
        return authDialog;
    }

    // Whether the selection range [startY, endY] overlaps [top, bottom].
    public static boolean isInRange(int top, int bottom, int startY, int endY) {
        // If startY lies at or below top, the answer depends only on startY not passing bottom;
        // otherwise endY must reach top. E.g. top 100, bottom 150: startY 120 gives true, startY
        // 50 with endY 90 gives false, and startY 50 with endY 100 gives true.
        boolean inRange = true;
        if (startY >= top) {
            return startY > bottom ? false : inRange;
        }
        return endY < top ? false : inRange;
    }

    @CalledByNative
    private void didSwapBufferCompletedNativeCallback() {
        // Runs after each swap while the content view still has a background; the redraw task is
        // posted to the main thread handler.
        if (mContentView.getBackground() != null) {
            mHandler.post(new ScreenshotRedrawTask(this));
        }
    }

    public static void cancelPrintPage(PuffinPage page) {
        page.nativeCancelPrintPage();
    }

    public static NativePlayerView getPlayerView(PuffinPage page) {
        return page.playerView;
    }

    /**
     * Uses two passes: it counts the true flags to size the array, then collects their positions.
     * E.g. [false, true, true, false] gives {1, 2}, and all false gives an empty array.
     */
    public static int[] getSelectedIndices(PuffinPage page) {
        boolean[] selectedItems = page.selectedItems;
        int length = selectedItems.length;
        int index = 0;
        int count = 0;
        for (int i = 0; i < length; i++) {
            if (selectedItems[i]) {
                count++;
            }
        }
        int[] indices = new int[count];
        int position = 0;
        while (true) {
            boolean[] items = page.selectedItems;
            if (index >= items.length) {
                return indices;
            }
            if (items[index]) {
                indices[position] = index;
                position++;
            }
            index++;
        }
    }

    public static AlertDialog getDialog(PuffinPage page) {
        return page.mDialog;
    }

    public static boolean[] getSelectedItems(PuffinPage page) {
        return page.selectedItems;
    }

    private boolean isOverviewEnabledNativeCallback() {
        // Reads the overview_mode preference, which is true when it was never set.
        return PreferenceManager.getDefaultSharedPreferences(mActivity).getBoolean("overview_mode", true);
    }

    public static ColorPickerDialog getColorChooser(PuffinPage page) {
        return page.colorChooser;
    }

    public static PepperObjectView getPepperView(PuffinPage page) {
        return page.pepperView;
    }

    public static boolean isUploadProgressEnabled(PuffinPage page) {
        return page.uploadProgressEnabled;
    }

    public static HighlightOverlayLayout getContainerViewOf(PuffinPage page) {
        return page.mContainerView;
    }

    public static void cancelUploadFileChooser(PuffinPage page) {
        page.cufc();
    }

    private native void nativeCancelPrintPage();

    private native void nativeConfirmComposition(String text, boolean keepSelection);

    private native void nativeExtendSelectionAndDelete(int before, int after);

    private native boolean nativeIsPageCreated();

    private native boolean nativeOnMouseEvent(long timeMs, int action, float x, float y, int pointerId,
            float pressure, float orientation, float tilt, float rawX, float rawY, int changedButton, int buttonState,
            int metaState, int toolType);

    private native boolean nativeOnTouchEvent(MotionEvent event, long timeMs, int action, int pointerCount,
            int historySize, int actionIndex, float x0, float y0, float x1, float y1, int pointerId0, int pointerId1,
            float touchMajor0, float touchMajor1, float touchMinor0, float touchMinor1, float orientation0,
            float orientation1, float tilt0, float tilt1, float rawX, float rawY, int toolType0, int toolType1,
            int buttonState, int metaState, boolean isTouchHandleEvent, boolean debugEnabled);

    private native void nativePauseMediaCapturers();

    private native void nativeResumeMediaCapturers();

    private native void nativeSendKeyboardEvent(int type, int keyCode, int modifiers, String text,
            boolean showPassword);

    private native void nativeSetComposition(String text, int newCursorPosition);

    private native void nativeSetCompositionFromExistingText(int start, int end);

    private native void nativeSetEditableSelectionOffsets(int start, int end);

    private native void nativeSetWebappId(String webappId);

    public void setAppId(String webappId) {
        nativeSetWebappId(webappId);
    }

    private native void nativeStartPrintPage(int fd, int dpi, int widthMils, int heightMils, int[] pageRanges);

    private native void ni(int value);

    public static UploadProgressView getUploadDialog(PuffinPage page) {
        return page.uploadDialog;
    }

    /**
     * Posts or cancels one ongoing notification per capturer id, taken from NotificationIds under
     * the AudioCapturer key. Incognito pages use text without the host. The id is tracked so
     * closing the page can cancel it.
     */
    private void onBrowserPageAudioCapturerStateChangedNativeCallback(int id, boolean capturing) {
        NotificationManager manager = (NotificationManager) mActivity.getSystemService("notification");
        int notificationId = NotificationIds.get("AudioCapturer", id);
        if (capturing) {
            String text = isIncognito() ? "A site is accessing microphone"
                    : Uri.parse(mUrl).getHost() + " is accessing microphone";
            manager.notify(notificationId, buildMediaNotification(manager, R.drawable.webrtc_audio, text));
            // Boxed so the remove below matches the value through equals instead of treating it as
            // a list index.
            notificationIds.add(new Integer(notificationId));
        } else {
            manager.cancel(notificationId);
            notificationIds.remove(new Integer(notificationId));
        }
    }

    @CalledByNative
    private void onBrowserPageDidScrollEndNativeCallback() {
        // Scrolling has ended, so the selection menu is re-enabled at its stored position before
        // each controller's activity is told that mouse-pad scrolling stopped.
        updateSelectionMenu(true);
        for (WindowPageController listener : (ObserverList<WindowPageController>) (ObserverList) mScrollListeners) {
            listener.mActivity.setMousePadScrolling(false);
        }
    }

    @CalledByNative
    private void onBrowserPageDidScrollStartNativeCallback() {
        // Hides the menu without forgetting the selection, so the scroll-end callback can show it
        // again.
        updateSelectionMenu(false);
        for (WindowPageController listener : (ObserverList<WindowPageController>) (ObserverList) mScrollListeners) {
            listener.mActivity.setMousePadScrolling(true);
        }
    }

    @CalledByNative
    private void onBrowserPageHideInsertionMenuNativeCallback() {
        dismissInsertionMenu();
    }

    @CalledByNative
    private void onBrowserPageHideSelectionMenuNativeCallback() {
        hideSelectionMenu(true);
    }

    private boolean onBrowserPageIsVirtualKeyboardShownNativeCallback() {
        // Reports the keyboard state held by the activity's viewport helper, which showKeyboard
        // and setKeyboardVisible set.
        return ((WindowPageController) mClient).mActivity.getViewportHelper().keyboardShowed;
    }

    private void onBrowserPageNNotifyBlockedDownloadNativeCallback(String fileName) {}

    private void onBrowserPageNeedShowDownloadPromptNativeCallback(String fileName, String packagePath, String mime,
            String type, String link, String gid, long contentSize, String referrer, int totalCount) {
        LogUtil2.join("onNeedShowDownloadPromptNativeCallback: ", packagePath);
        // Every download listener gets all fields of the prompt, unchanged, through
        // onDownloadPrompt.
        for (WindowPageController listener : (ObserverList<WindowPageController>) (ObserverList) downloadObservers) {
            listener.onDownloadPrompt(this, fileName, packagePath, mime, type, link, gid, contentSize, referrer,
                    totalCount);
        }
    }

    @CalledByNative
    private void onBrowserPageSetTheaterOrientation(int value) {
        // value is an OrientationMode ordinal: 0 Any, 1 Landscape, 2 Portrait. Any other value
        // falls back to Any, e.g. 5 gives Any.
        OrientationMode[] values = OrientationMode.values();
        if (value < 0 || value >= values.length) {
            LogUtil2.joinInt("onBrowserPageSetTheaterOrientation: invalid orientation=", value);
            value = 0;
        }
        theaterOrientation = values[value];
    }

    @CalledByNative
    private void onBrowserPageShowInsertionMenuNativeCallback(int x, int y) {
        // Touch devices only. The paste popup is built once, reused on later calls, and anchored
        // at (x, y) from the top-left of the content view's window.
        if (!LemonUtilities.isMouseDevice() && !LemonUtilities.isPuffinTv()) {
            String message = "showInsertionMenu anchor=(" + x + "," + y + ") mInsertionMenuPopupWindow="
                    + insertionMenuPopup;
            if (insertionMenuPopup == null) {
                TextView popup = new TextView(mActivity);
                popup.setText(R.string.paste);
                // 24 dp sideways and 20 dp vertically; the -2 sizes below are WRAP_CONTENT in both
                // directions.
                int hPadding = (int) LemonUtilities.dpToPx(24);
                int vPadding = (int) LemonUtilities.dpToPx(20);
                popup.setPadding(hPadding, vPadding, hPadding, vPadding);
                popup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                popup.setTextColor(LemonUtilities.getColor(R.color.mainColor, null));
                popup.setBackgroundResource(R.drawable.popup_bg);
                popup.setOnClickListener(new InsertionPasteClickListener(this));
                insertionMenuPopup = new PopupWindow(popup, -2, -2);
            }
            insertionMenuPopup.showAtLocation(mContentView, Gravity.TOP | Gravity.LEFT, x, y);
            insertionMenuPopup.setOnDismissListener(new InsertionMenuDismissListener(this));
        }
    }

    @CalledByNative
    private void onBrowserPageShowSelectionMenuNativeCallback(boolean editable, boolean password, int startX,
            int startY, int endX, int endY) {
        // Reuses one SelectionInfo for each report. When movement has disabled the menu,
        // updateSelectionMenu(true) later shows it from the stored info.
        Object[] args = {startX, startY, endX, endY};
        if (this.selectionInfo == null) {
            this.selectionInfo = new SelectionInfo();
        }
        SelectionInfo selectionInfo = this.selectionInfo;
        selectionInfo.editable = editable;
        selectionInfo.password = password;
        selectionInfo.start.set(startX, startY);
        this.selectionInfo.end.set(endX, endY);
        if (selectionMenuEnabled) {
            showSelectionMenu();
        }
    }

    @CalledByNative
    private void onBrowserPageStartExternalVideoInfoNativeCallback(int id, String url, String mimeType,
            String title, int width, int height, int position, String videoUrl, boolean autoPlay) {
        // The player is started on the main thread through the handler, with the video URL, page
        // URL, size, start position and autoplay flag.
        mHandler.post(new NativePlayerStarter(this, videoUrl, url, width, height, position, autoPlay));
    }

    private void onBrowserPageVideoCapturerStateChangedNativeCallback(int id, boolean capturing) {
        NotificationManager manager = (NotificationManager) mActivity.getSystemService("notification");
        int notificationId = NotificationIds.get("VideoCapturer", id);
        if (capturing) {
            String text = isIncognito() ? "A site is accessing camera"
                    : Uri.parse(mUrl).getHost() + " is accessing camera";
            manager.notify(notificationId, buildMediaNotification(manager, R.drawable.webrtc_video, text));
            notificationIds.add(new Integer(notificationId));
        } else {
            manager.cancel(notificationId);
            notificationIds.remove(new Integer(notificationId));
        }
    }

    @CalledByNative
    private void onFinishTakeScreenshotNativeCallback(Bitmap screenshot) {
        // Hands the bitmap and the pending caller id to the owning tab, which must be a Tab, then
        // frees the slot so takeScreenshot can accept a new caller.
        ActiveView.Listener listener = this.activeViewListener;
        if (listener != null) {
            int callerId = screenshotCallerId;
            ((Tab) listener).onScreenshotTaken(callerId, screenshot);
        }
        // Cleared under the same lock as takeScreenshot, so a new request sees either the old
        // caller or -1, never a half-written state.
        synchronized (this) {
            screenshotCallerId = -1;
        }
    }

    private void onRequestFocusNativeCallback() {
        mContentView.requestFocus();
    }

    public static int getNavigationCount(PuffinPage page) {
        return page.navigationCount;
    }

    public static PuffinContentView getContentViewOf(PuffinPage page) {
        return page.mContentView;
    }

    public static PopupWindow getInsertionMenuPopup(PuffinPage page) {
        return page.insertionMenuPopup;
    }

    public static void updatePageSizeOf(PuffinPage page) {
        page.updatePageSize();
    }

    private native void sbcs();

    public static Activity getActivityOf(PuffinPage page) {
        return page.mActivity;
    }

    public static Context getContextOf(PuffinPage page) {
        return page.mActivity;
    }

    public static Handler getHandlerOf(PuffinPage page) {
        return page.mHandler;
    }

    public void setCompositionFromExistingText(int start, int end) {
        String message = "setCompositionFromExistingText [" + start + "," + end + "]";
        nativeSetCompositionFromExistingText(start, end);
    }

    public final void updatePageSize() {
        // Sends mSize only when it is a different object from the last one sent. E.g. two update
        // calls that each create a new 1080x1920 Size both reach native.
        if (appliedSize == mSize) {
            return;
        }
        LogUtil2.newBuilder("nativeSetPageSize: size: ").append(appliedSize).append(" -> ").append(mSize).toString();
        appliedSize = mSize;
        Size size = appliedSize;
        r(size.mWidth, size.mHeight);
    }

    public void refresh() {
        ai();
    }

    public void goForward() {
        ScopeHolder eventBus = this.eventBus;
        // Posts a UI event, navigates, then removes any crash overlay so the next page is visible.
        // goBack and reload use the same order.
        eventBus.dispatcher.post(new PageUiEvent());
        goForwardInternal();
        removeCrashOverlay();
    }

    public void onInputModeChanged(int mode) {}

    @Override
    public boolean canGoBack() {
        return queryCanGoBack();
    }

    public boolean showKeyboard() {
        ((WindowPageController) mClient).mActivity.getViewportHelper().setKeyboardShowed(true);
        return false;
    }

    public void syncClipboardAndPaste() {
        // Pushes the local clipboard to native first, so the paste uses the current clipboard
        // content.
        browserClient.syncLocalClipboardNativeCallback();
        paste();
    }

    public void printPage() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Prints only a live, active page, one job at a time per adapter: printing is set here and
        // cleared in onFinish. The title falls back to the package name when the page has neither
        // a title nor a URL.
        if (!isClosed() && isActive()) {
            if (this.printAdapter == null) {
                this.printAdapter = new PrintAdapter();
            }
            if (this.printAdapter.printing) {
                return;
            }
            String title = getDisplayTitle();
            if (title == null || title.isEmpty()) {
                title = mActivity.getPackageName();
            }
            PrintManager printManager = (PrintManager) mActivity.getSystemService("print");
            PrintAdapter printAdapter = this.printAdapter;
            if (!printAdapter.printing) {
                boolean destroyed = printAdapter.destroyed;
            }
            // Set before print is called, so a second call during the job returns at the printing
            // check above.
            printAdapter.printing = true;
            printAdapter.mTitle = title;
            printManager.print(title, printAdapter, null);
        }
    }

    public void refineImage() {
        // Shows the refine overlay only when image compression is enabled and no overlay is
        // present. ImageRefineTask runs one second later; until imageRefineView is cleared,
        // further calls do nothing.
        if (imageRefineView == null && browserClient.getEnableImgCompressionNativeCallback()) {
            imageRefineView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.img_refine_view, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mContainerView.addView(imageRefineView, params);
            mHandler.postDelayed(new ImageRefineTask(this), 1000L);
            nativeRefineImage();
        }
    }

    public void reportCrash() {}

    // Connection state and errors are shown by the main view, not by each page.
    @Override
    public void onConnectionStateChanged(int newState) {}

    @Override
    public void onConnectionError(int errCode) {}

    @Override
    public void onConnected() {
        LogUtil2.newBuilder("onBrowserClientConnectedAsNew mDidCreateBrowserPage=").append(pageCreated).toString();
        // Creates the deferred native page only for the active page; inactive pages wait for
        // setActive. The upload overlay and print job from the previous connection are dropped
        // afterwards.
        if (!pageCreated && isActive()) {
            String tag2 = LOGTAG;
            LogUtil2.joinObject("onBrowserClientConnectedAsNew call newPage to server this=", this);
            createNativePage();
            setPageActive(true);
            mContentView.setActivePage(this);
        }
        UploadProgressView uploadDialog = this.uploadDialog;
        if (uploadDialog != null) {
            mContainerView.removeView(uploadDialog);
            this.uploadDialog = null;
            // pepperView is cleared as well, so later upload results go to native rather than to
            // the plugin view.
            pepperView = null;
            PageHost host = this.host;
            if (host != null) {
                ((WindowPageController) host).mActivity.getFullscreenHelper().setFullscreen(false, this, "upload");
            }
        }
        PrintAdapter printAdapter = this.printAdapter;
        if (printAdapter != null) {
            printAdapter.cancel();
        }
    }

    public boolean hideKeyboard() {
        LogUtil2.newBuilder("hideKeyboard ImeAapter.isActive()=").append(imeAdapter.isActive()).toString();
        // Prefers the input method adapter. Otherwise the keyboard is marked hidden and the
        // container handles the back press, and its result is returned.
        if (imeAdapter.isActive()) {
            return imeAdapter.hideKeyboard();
        }
        setKeyboardVisible(false);
        return mContainerView.handleBackPress();
    }

    public void requestShowKeyboardFromUI() {
        boolean isActivePage;
        // Only the page the content view currently shows may raise the keyboard. Any focus block
        // left by a recent navigation is lifted first.
        if (mContentView.getActivePage() == this) {
            isActivePage = true;
        } else {
            isActivePage = false;
        }
        String message = "requestShowKeyboardFromUI isActivePage=" + isActivePage + ", ImeAapter.isActive()="
                + imeAdapter.isActive();
        if (isActivePage) {
            restoreRequestFocus();
            if (imeAdapter.isActive()) {
                imeAdapter.resume();
            } else {
                mContainerView.applyInput(this, true);
            }
        }
    }

    public void restoreRequestFocus() {
        // Lifts the focus block set by onNewNavigationNativeCallback; does nothing unless a block
        // is pending.
        if (focusRequestPending) {
            setAllowRequestFocus(true);
            focusRequestPending = false;
        }
    }

    public boolean isAllowRequestFocus() {
        return allowRequestFocus;
    }

    // Simulates a secondary (right) button press at the last mouse position.
    public void pressSecondaryButton() {
        if (secondaryButtonPressed) {
            return;
        }
        secondaryButtonPressed = true;
        // Sends action 0 (down) with button 2 (secondary) at the last hover position;
        // releaseSecondaryButton sends the matching action 1.
        onMouseEventImpl(0, 2, (int) lastRawX, (int) lastRawY, (int) lastMouseX, (int) lastMouseY, 0);
    }

    public boolean canGoForward() {
        return queryCanGoForward();
    }

    public void releaseSecondaryButton() {
        if (!secondaryButtonPressed) {
            return;
        }
        secondaryButtonPressed = false;
        onMouseEventImpl(1, 2, (int) lastRawX, (int) lastRawY, (int) lastMouseX, (int) lastMouseY, 0);
    }

    public void enterFullscreen(long requestId) {
        etf(requestId);
    }

    @Override
    public void onOverlayDismissed(boolean report) {
        // Dismissing keeps the page; onOverlayClosed also closes it.
        if (report) {
            reportCrash();
        }
        removeCrashOverlay();
    }

    public void clearSelection() {
        // Hides the menu and forgets the selection info before the selection is collapsed in
        // native.
        if (selectionInfo != null) {
            hideSelectionMenu(true);
            collapseSelection();
        }
    }

    public void showPendingDialogs() {
        // Shows queued dialogs in arrival order and empties the queue; setActive calls it once the
        // page is active and resumed.
        for (Dialog dialog : pendingDialogs) {
            dialog.show();
        }
        pendingDialogs.clear();
    }

    public void cancelFileChooser() {
        // A plugin view that opened the chooser cancels its own; otherwise native cancels the
        // upload chooser.
        PepperObjectView view = pepperView;
        if (view != null) {
            view.cancelFileChooser();
        } else {
            cufc();
        }
    }

    public final void showSelectionMenu() {
        // Touch devices only. The menu is centred on the selection and placed, in window
        // coordinates, at the first position that fits: above the selection, below it, in the
        // vertical middle of the view, above the middle by the selection height, or below the
        // middle by it. Nothing is shown when the selection box misses the view.
        if (!LemonUtilities.isMouseDevice() && !LemonUtilities.isPuffinTv()) {
            LogUtil2.newBuilder("showSelectionMenu info=").append(this.selectionInfo).toString();
            if (this.selectionInfo == null) {
                return;
            }
            PopupWindow selectionMenuPopup = this.selectionMenuPopup;
            Point point = null;
            // Views are inflated once per popup. hideSelectionMenu sets the popup to null, so the
            // next call inflates them again.
            if (selectionMenuPopup == null) {
                selectionMenuView = LayoutInflater.from(mActivity).inflate(R.layout.selection_popup_menu, null);
                selectAllButton = selectionMenuView.findViewById(R.id.select_all);
                copyButton = selectionMenuView.findViewById(R.id.copy);
                cutButton = selectionMenuView.findViewById(R.id.cut);
                pasteButton = selectionMenuView.findViewById(R.id.paste);
                searchButton = selectionMenuView.findViewById(R.id.search);
                selectAllButton.setOnClickListener(new SelectAllClickListener(this));
                copyButton.setOnClickListener(new CopyClickListener(this));
                cutButton.setOnClickListener(new CutClickListener(this));
                pasteButton.setOnClickListener(new PuffinPageClickListener(this));
                searchButton.setOnClickListener(new SearchClickListener(this));
                this.selectionMenuPopup = new PopupWindow(selectionMenuView, -2, -2);
            }
            // Read-only text hides cut and paste, editable text hides search, and password fields
            // also hide cut and copy.
            if (!this.selectionInfo.editable) {
                cutButton.setVisibility(View.GONE);
                pasteButton.setVisibility(View.GONE);
            } else {
                searchButton.setVisibility(View.GONE);
            }
            if (this.selectionInfo.password) {
                cutButton.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
            }
            SelectionInfo selectionInfo = this.selectionInfo;
            Point start = selectionInfo.start;
            int startX = start.x;
            int startY = start.y;
            Point end = selectionInfo.end;
            int endX = end.x;
            int endY = end.y;
            // The selection box is tested against the view bounds; when they do not overlap, point
            // stays null and the method returns below.
            if (Rect.intersects(new Rect(startX, startY, endX, endY),
                    new Rect(0, 0, mContentView.getWidth(), mContentView.getHeight()))) {
                selectionMenuView.measure(0, 0);
                int margin = (int) LemonUtilities.dpToPx(8);
                int[] location = new int[2];
                mContentView.getLocationInWindow(location);
                // yBias converts view y to window y, and minY is the highest allowed window y once
                // the content top offset is taken off.
                int yBias = location[1];
                int minY = yBias - LemonUtilities.getContentTopOffset(mContentView);
                // Horizontal centre of the selection, e.g. startX 100, endX 300 and menu width 120
                // give x 140.
                int menuX = (startX + endX - selectionMenuView.getMeasuredWidth()) / 2;
                String tag2 = LOGTAG;
                Object[] args = {yBias, minY, selectionMenuView.getMeasuredHeight()};
                // First choice, above the selection. E.g. startY 500, yBias 80, menu height 60 and
                // margin 24 px (8 dp at density 3) give 496, which is used if it is not above
                // minY.
                int topY = startY + yBias - selectionMenuView.getMeasuredHeight() - margin;
                if ((topY < minY ? 1 : 0) == 0) {
                    String tag3 = LOGTAG;
                    (new Object[1])[0] = topY;
                    point = new Point(menuX, topY);
                } else {
                    // Second choice, below the selection end, used when the menu's bottom stays
                    // inside the view.
                    int bottomY = endY + yBias + margin;
                    if ((selectionMenuView.getMeasuredHeight() + bottomY > mContentView.getHeight() + yBias ? 1
                            : 0) == 0) {
                        String tag3 = LOGTAG;
                        (new Object[1])[0] = bottomY;
                        point = new Point(menuX, bottomY);
                    } else {
                        // Third choice, vertically centred in the view, used unless that band
                        // overlaps the selection according to isInRange.
                        int middleY = (mContentView.getHeight() - selectionMenuView.getMeasuredHeight()) / 2 + yBias;
                        if (!isInRange(middleY, selectionMenuView.getMeasuredHeight() + middleY, startY, endY)) {
                            String tag3 = LOGTAG;
                            (new Object[1])[0] = middleY;
                            point = new Point(menuX, middleY);
                        } else {
                            // Last choices move the centred spot up by the selection height, or
                            // down by it when moving up would pass minY.
                            int selectionHeight = endY - startY;
                            int aboveY = middleY - selectionHeight;
                            if ((aboveY < minY ? 1 : 0) == 0) {
                                String tag3 = LOGTAG;
                                (new Object[1])[0] = aboveY;
                                point = new Point(menuX, aboveY);
                            } else {
                                point = new Point(menuX, middleY + selectionHeight);
                            }
                        }
                    }
                }
            }
            if (point == null) {
                return;
            }
            // Already showing at this exact point: returning here avoids a needless dismiss and
            // reshow.
            if (this.selectionMenuPopup.isShowing() && point.equals(selectionMenuPoint)) {
                String tag2 = LOGTAG;
                return;
            }
            String tag2 = LOGTAG;
            (new Object[1])[0] = point.toString();
            // showAtLocation does nothing on a popup that is already showing, so the popup is
            // dismissed first.
            this.selectionMenuPopup.dismiss();
            selectionMenuPoint = point;
            this.selectionMenuPopup.showAtLocation(mContentView, Gravity.TOP | Gravity.LEFT, point.x, point.y);
        }
    }

    public final void hideSelectionMenu(boolean reset) {
        (new Object[1])[0] = reset;
        PopupWindow selectionMenuPopup = this.selectionMenuPopup;
        if (selectionMenuPopup != null) {
            selectionMenuPopup.dismiss();
            this.selectionMenuPopup = null;
        }
        if (reset) {
            selectionInfo = null;
        }
    }

    public void stop() {
        stopLoading();
    }

    public void refreshFromMenu() {
        refresh();
    }

    public void setInputUnresponsive(boolean unresponsive) {}

    public final void createNativePage() {
        // Uses saved history if any, else mUrl, and passes the id held so far; afterwards it reads
        // back the id native assigned.
        pageCreated = true;
        NavigationHistoryInfo navigationHistory = this.navigationHistory;
        if (navigationHistory != null) {
            browserClient.restoreNavigationPage(this, navigationHistory, browserMode, mPageId);
        } else {
            browserClient.loadPageFromUrl(this, mUrl, browserMode, mPageId);
            originalUrl = mUrl;
        }
        mPageId = getNativePageId();
    }

    public void trimMemory() {
        nativeTrimMemory();
    }

    public void respondDownloadPrompt(String first, String second) {
        rdp(first, second);
    }

    public void setJsDialogsSuppressed(boolean suppressed) {
        sdjsd(suppressed);
    }

    public void pauseFromMenu() {
        pausePage();
    }

    public void setDeviceOrientation(int orientation) {
        LogUtil2.joinInt("nativeSetDeviceOrientation: orientation: ", orientation);
        nsdo(orientation);
    }

    public void setImageCompressionEnabled(boolean enabled) {
        ice(enabled);
    }

    public final boolean tryEnterFullscreen() {
        // Enters a pending fullscreen only when the page size matches the expected orientation.
        // E.g. Landscape at 1080x1920 keeps waiting, while the same request at 1920x1080 enters
        // and clears the pending flag. A square size never matches Landscape or Portrait.
        if (!fullscreenPending) {
            return false;
        }
        boolean canEnter;
        if (expectedFullscreenOrientation == OrientationMode.Any) {
            canEnter = true;
        } else {
            canEnter = false;
        }
        if (!canEnter) {
            if (expectedFullscreenOrientation == OrientationMode.Landscape) {
                Size mSize = this.mSize;
                if (mSize.mWidth <= mSize.mHeight) {
                    canEnter = false;
                } else {
                    canEnter = true;
                }
            } else {
                Size mSize = this.mSize;
                if (mSize.mWidth >= mSize.mHeight) {
                    canEnter = false;
                } else {
                    canEnter = true;
                }
            }
        }
        LogUtil2.newBuilder("mExpectedFullscreenOrientation=").append(expectedFullscreenOrientation)
                .append(", mSize=").append(this.mSize).append(" => canEnterFullscreen=").append(canEnter).toString();
        if (!canEnter) {
            return false;
        }
        fullscreenPending = false;
        enterFullscreen(fullscreenRequestId);
        return true;
    }

    public void setTheater(boolean enabled) {
        stt(enabled);
    }

    public void exitFullscreen() {
        // fullscreen is cleared before native is told, so isFullscreen already reads false during
        // the native call.
        fullscreen = false;
        exitFullscreenInternal();
    }

    public void setPageActive(boolean active) {
        s(active);
    }

    public boolean isNativePageActive() {
        return nativeIsActive();
    }

    public FullscreenVideoInfo getFullscreenVideoInfo() {
        // The native call fills info.rect and returns the video id. orientation is the last
        // theater orientation native reported.
        FullscreenVideoInfo info = new FullscreenVideoInfo();
        info.videoId = esfiv(info.rect);
        info.orientation = theaterOrientation;
        return info;
    }

    @Override
    public void onTextChanged(String text) {
        nti(text);
    }

    public void setTheaterFromUi(boolean enabled) {
        setTheater(enabled);
    }

    public String getDisplayTitle() {
        String mTitle = this.mTitle;
        if (mTitle == null || mTitle.isEmpty()) {
            mTitle = mUrl;
            if (mTitle != null) {
                if (mTitle.startsWith("http://")) {
                    mTitle = mTitle.substring(7);
                } else if (mTitle.startsWith("https://")) {
                    mTitle = mTitle.substring(8);
                }
            }
        }
        return mTitle;
    }

    public final void updateSelectionMenu(boolean selectionMenuEnabled) {
        // Acts only on a change: true after false shows the menu from stored info, false after
        // true hides it but keeps selectionInfo. Repeated calls with the same value only store it.
        if (this.selectionMenuEnabled != selectionMenuEnabled) {
            if (selectionMenuEnabled) {
                showSelectionMenu();
            } else {
                hideSelectionMenu(false);
            }
        }
        this.selectionMenuEnabled = selectionMenuEnabled;
    }

    public void findInPage(String text) {
        ak(text);
    }

    public HighlightInfo getHighlightInfo() {
        return mInfo;
    }

    public void setKeyboardVisible(boolean visible) {
        ((WindowPageController) mClient).mActivity.getViewportHelper().setKeyboardShowed(visible);
    }

    public void onInputDismissed() {
        imeAdapter.hideKeyboard();
    }

    public void findNext(String text) {
        al(text);
    }

    public PuffinContentView getContentView() {
        return mContentView;
    }

    public void showUploadProgress(boolean ok) {
        // Adds a full-size progress overlay and asks the host for fullscreen under the upload
        // reason. A false ok does nothing. The overlay leaves on confirmation, failure or
        // reconnect.
        if (ok) {
            uploadDialog = new UploadProgressView(mActivity);
            uploadDialog.setOnCancelListener(new PuffinPageListener(this));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            mContainerView.addView(uploadDialog, params);
            PageHost host = this.host;
            if (host != null) {
                ((WindowPageController) host).mActivity.getFullscreenHelper().setFullscreen(true, this, "upload");
            }
        }
    }

    public void navigateTo(String url) {
        b(url);
    }

    public boolean isDesktopMode() {
        // Modes 0 and 1 both count as desktop; only 2 is mobile.
        return browserMode != 2;
    }

    public String getUserAgent() {
        return nativeGetUserAgent();
    }

    public void saveLink(String url) {
        sla(url);
    }

    public final boolean hasImageUrl() {
        // True for http and https images and for inline data:image URLs; e.g. a blob: URL gives
        // false.
        HighlightInfo mInfo = this.mInfo;
        if (mInfo != null) {
            String imageUrl = mInfo.imageUrl;
            if (imageUrl != null && (imageUrl.startsWith("http") || this.mInfo.imageUrl.startsWith("data:image"))) {
                return true;
            }
        }
        return false;
    }

    public void forceBrowserMode(int mode) {
        // Ignores a change to the current mode, and a switch from mobile mode 2 straight to mode
        // 0. E.g. 2 to 1 applies, 2 to 0 is ignored, and 1 to 0 applies.
        int currentMode = browserMode;
        if (mode == currentMode) {
            return;
        }
        if (mode == 0 && currentMode == 2) {
            return;
        }
        LogUtil2.newBuilder("forceBrowserMode: mode:").append(browserMode).append(" -> ").append(mode)
                .append(" mClient.getMobileBrowserSetting()=")
                .append(browserClient.getMobileBrowserSettingNativeCallback()).toString();
        browserMode = mode;
        setBrowserMode(mode);
    }

    @Deprecated
    public void openInCurrentTab(String url) {
        // Each tab listener is cast to Tab and asked to load url; false keeps it in this tab, and
        // openInNewTab passes true.
        for (Tab tab : (ObserverList<Tab>) (ObserverList) tabObservers) {
            tab.onLoadRequested(this, url, false);
        }
    }

    public final boolean hasLinkUrl() {
        HighlightInfo mInfo = this.mInfo;
        if (mInfo != null) {
            String linkUrl = mInfo.linkUrl;
            if (linkUrl != null && linkUrl.length() > 0) {
                return true;
            }
        }
        return false;
    }

    public void selectPopupItem(int index) {
        // A single choice goes through the same native call as multiple choices, as a one-element
        // index array.
        w(new int[]{index});
    }

    @Deprecated
    public void openInNewTab(String url) {
        for (Tab tab : (ObserverList<Tab>) (ObserverList) tabObservers) {
            tab.onLoadRequested(this, url, true);
        }
    }

    public void dismissContextMenu() {
        // Does nothing when no context menu is open; otherwise it closes the dropdown and forgets
        // it.
        DropdownPopupWindow window = contextMenuPopup;
        if (window != null) {
            window.mPopup.dismiss();
            contextMenuPopup = null;
        }
    }

    public void setBrowserMode(int mode) {
        nsbm(mode);
    }

    public void startFind(String text) {
        findInPage(text);
    }

    public final void dismissInsertionMenu() {
        PopupWindow insertionMenuPopup = this.insertionMenuPopup;
        if (insertionMenuPopup != null) {
            insertionMenuPopup.dismiss();
        }
    }

    public final Notification buildMediaNotification(NotificationManager manager, int iconId, String text) {
        // On API 26 and later the media channel is created once with importance 2 (low). Tapping
        // the ongoing notification sends this package's SHOW_TAB intent, carrying the page's
        // routing id.
        if (LemonUtilities.isSdkAtLeast(26) && manager.getNotificationChannel("PuffinMedia") == null) {
            manager.createNotificationChannel(new NotificationChannel("PuffinMedia", "Media", 2));
        }
        Intent intent = new Intent(mActivity.getPackageName() + ".SHOW_TAB");
        intent.putExtra("routingId", getRoutingId());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mActivity, "PuffinMedia");
        builder.setOngoing(true).setSmallIcon(iconId).setContentText(text);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        // The routing id is the request code, so each page has its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
        builder.setContentIntent(PendingIntent.getActivity(mActivity, getRoutingId(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        return builder.build();
    }

    public native void a();

    public void dispatchWheelEvent(int type, int rawX, int rawY, int x, int y, float deltaX, float deltaY) {
        // Types 8, 9 and 10 go to three separate native calls. onGenericMotionEvent sends them in
        // that order for each scroll and puts the real deltas only on 9. Other types are ignored.
        switch (type) {
            case 8:
                wes(rawX, rawY, x, y, deltaX, deltaY);
                break;
            case 9:
                weu(rawX, rawY, x, y, deltaX, deltaY);
                break;
            case 10:
                wee(rawX, rawY, x, y, deltaX, deltaY);
                break;
            default:
                break;
        }
    }

    @Override
    public void takeScreenshot(int callerId, int srcX, int srcY, int srcWidth, int srcHeight, int width,
            int height) {
        // A new caller is accepted only when the page is active, no other capture is pending and
        // the client is connected. A refused caller gets a null bitmap at once, e.g. caller 7
        // arriving while caller 3 waits gets null and 3 keeps the slot. The pending caller asking
        // again triggers another capture.
        synchronized (this) {
            if (!mIsActive) {
            } else if (screenshotCallerId != -1) {
            } else if (!browserClient.isConnected()) {
            } else {
                screenshotCallerId = callerId;
            }
            String message = "takeScreenshot callerId=" + callerId + " src=" + srcX + "," + srcY + "-" + srcWidth
                    + "x" + srcHeight + " w=" + width + " h=" + height;
            if (screenshotCallerId == callerId) {
                nativeTakeScreenShotForCache(srcX, srcY, srcWidth, srcHeight, width, height);
            } else if (this.activeViewListener != null) {
                ActiveView.Listener listener = this.activeViewListener;
                Tab tab = (Tab) listener;
                tab.onScreenshotTaken(callerId, null);
            }
        }
    }

    public void sendKeyboardEvent(int type, int keyCode, int modifiers, String text) {
        // The system show_password setting, default 1, is passed on so native knows whether typed
        // password characters may be shown.
        nativeSendKeyboardEvent(type, keyCode, modifiers, text,
                Settings.System.getInt(mActivity.getContentResolver(), "show_password", 1) != 0);
    }

    public final void respondPermissions(int requestId, int[] types, int result) {
        // Copies one result into an array as long as types, e.g. types {4, 9} with result 2 give
        // {2, 2}.
        int[] results = new int[types.length];
        for (int i = 0; i < types.length; i++) {
            results[i] = result;
        }
        nativeRespondPermissionsRequest(requestId, results);
    }

    public void requestFullscreen(long requestId, OrientationMode orientation) {
        // Records the request and tries to enter now. If the size does not fit yet, update tries
        // again on later size changes.
        fullscreen = true;
        fullscreenPending = true;
        expectedFullscreenOrientation = orientation;
        fullscreenRequestId = requestId;
        tryEnterFullscreen();
    }

    public void showCrashOverlay(CrashOverlayView.Reason reason) {
        // Only one overlay at a time; it covers the whole container until removeCrashOverlay
        // removes it.
        if (overlayView != null) {
            return;
        }
        overlayView = new CrashOverlayView(mActivity, reason, this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mContainerView.addView(overlayView, params);
    }

    public void setSelectionAroundWord(Point point, Point screenPoint, boolean byContextMenu) {
        String message = "setSelectionAroundWord: point=" + point + ", screenPoint=" + screenPoint
                + ", byContextMenu=" + byContextMenu;
        // The word at the point, given in both page and screen coordinates, is selected in native;
        // byContextMenu tells native which path asked.
        nativeSetSelectionAroundWord(point.x, point.y, screenPoint.x, screenPoint.y, byContextMenu);
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        // Sends a synthetic key down (1) then key up (3), with Ctrl as 4 and Shift as 2; e.g.
        // Ctrl+Shift gives 6. Other modifier keys are not passed.
        int modifiers;
        if (event.isCtrlPressed()) {
            modifiers = 4;
        } else {
            modifiers = 0;
        }
        int withShift = event.isShiftPressed() ? modifiers | 2 : modifiers;
        nativeSendKeyboardEvent(1, event.getKeyCode(), withShift, "", false);
        nativeSendKeyboardEvent(3, event.getKeyCode(), withShift, "", false);
    }

    /**
     * A gamepad button goes to the page as its key going down (type 1) or up (type 3). Buttons are
     * labelled with key names: a letter, a digit, "F1".."F12", "Up".."Right", "Esc", "Enter",
     * "Space", "Tab", "Backspace", "Shift", "Ctrl", "Alt".
     */
    public void touchDownGamepadButton(String key) {
        int keyCode = gamepadKeyCode(key);
        if (keyCode != KeyEvent.KEYCODE_UNKNOWN) {
            nativeSendKeyboardEvent(1, keyCode, 0, "", false);
        }
    }

    public void touchUpGamepadButton(String key) {
        int keyCode = gamepadKeyCode(key);
        if (keyCode != KeyEvent.KEYCODE_UNKNOWN) {
            nativeSendKeyboardEvent(3, keyCode, 0, "", false);
        }
    }

    public static int gamepadKeyCode(String key) {
        // Named keys come first. Single uppercase letters and digits are offsets from KEYCODE_A
        // and KEYCODE_0, and F1 to F12 are offsets from KEYCODE_F1; e.g. "C" gives KEYCODE_A + 2
        // and "F10" gives KEYCODE_F1 + 9. Lowercase letters and "F13" give KEYCODE_UNKNOWN, and a
        // null key throws from the switch.
        switch (key) {
            case "Up":
                return KeyEvent.KEYCODE_DPAD_UP;
            case "Down":
                return KeyEvent.KEYCODE_DPAD_DOWN;
            case "Left":
                return KeyEvent.KEYCODE_DPAD_LEFT;
            case "Right":
                return KeyEvent.KEYCODE_DPAD_RIGHT;
            case "Esc":
                return KeyEvent.KEYCODE_ESCAPE;
            case "Shift":
                return KeyEvent.KEYCODE_SHIFT_LEFT;
            case "Ctrl":
                return KeyEvent.KEYCODE_CTRL_LEFT;
            case "Alt":
                return KeyEvent.KEYCODE_ALT_LEFT;
            case "Backspace":
                return KeyEvent.KEYCODE_DEL;
            case "Enter":
                return KeyEvent.KEYCODE_ENTER;
            case "Space":
                return KeyEvent.KEYCODE_SPACE;
            case "Tab":
                return KeyEvent.KEYCODE_TAB;
            default:
                break;
        }
        if (key.length() == 1 && key.charAt(0) >= 'A' && key.charAt(0) <= 'Z') {
            return KeyEvent.KEYCODE_A + (key.charAt(0) - 'A');
        }
        if (key.length() == 1 && key.charAt(0) >= '0' && key.charAt(0) <= '9') {
            return KeyEvent.KEYCODE_0 + (key.charAt(0) - '0');
        }
        if (key.matches("F([1-9]|1[0-2])")) {
            return KeyEvent.KEYCODE_F1 + Integer.parseInt(key.substring(1)) - 1;
        }
        return KeyEvent.KEYCODE_UNKNOWN;
    }

    /**
     * Find in page needs the engine's page, so it is off until the page has been created.
     */
    public boolean isFindInPageDisabled() {
        return !pageCreated;
    }

    public void attach(BrowserClient client, HighlightOverlayLayout mContainerView) {
        // The content view is taken from the container, so the container must already hold one.
        browserClient = client;
        this.mContainerView = mContainerView;
        mContentView = this.mContainerView.getContentView();
    }

    public void showFileChooser(PepperObjectView view, boolean multiple, String acceptTypes) {
        // Remembers the plugin view so the upload that follows the chooser is routed to it.
        pepperView = view;
        DialogProvider provider = dialogProvider;
        if (provider != null) {
            showOrQueueDialog(((DialogFactory) provider).fileChooser.createDialog(this, multiple, acceptTypes, false));
        }
    }

    public void addPageObserver(PageObserver observer) {
        pageObservers.addObserver(observer);
    }

    public void setDialogProvider(DialogProvider dialogProvider) {
        this.dialogProvider = dialogProvider;
    }

    public void addDownloadPromptListener(DownloadPromptListener listener) {
        downloadObservers.addObserver(listener);
    }

    public void addFindInPageListener(FindInPageListener listener) {
        findObservers.addObserver(listener);
    }

    public void addFullscreenListener(FullscreenListener listener) {
        fullscreenObservers.addObserver(listener);
    }

    public void addLoadingStateListener(LoadingStateListener listener) {
        loadingObservers.addObserver(listener);
    }

    public void addScrollListener(ScrollListener listener) {
        mScrollListeners.addObserver(listener);
    }

    public void addTabListener(TabListener listener) {
        tabObservers.addObserver(listener);
    }

    public void setHost(PageHost host) {
        this.host = host;
    }

    public void respondJavaScriptDialog(String url, boolean confirmed, String text) {
        v(url, confirmed, text);
    }

    public void respondBeforeUnload(String url, boolean proceed, boolean suppress) {
        respondBeforeUnloadDialog(url, proceed, suppress);
    }

    public void showContextMenu(ContextMenuParams params) {
        // Closes other popups, then anchors a 2x2 px view at the menu position converted from dp
        // to px with the density. Items are added by flag bit: 4 link items, 0x20 edit commands
        // enabled by editFlags, 0x10 copy and search for the selection, 0x40 image items; with
        // none of these, navigation and bookmark items appear. Each later group records a
        // separator at the current item count.
        dismissInsertionMenu();
        hideSelectionMenu(true);
        dismissContextMenu();
        contextMenuParams = params;
        float density = LemonUtilities.getDensity();
        HighlightOverlayLayout mContainerView = this.mContainerView;
        ViewAndroidDelegate delegate = new ViewAndroidDelegate(mContainerView);
        View anchorView = delegate.acquireView();
        Point position = params.position;
        delegate.setViewPosition(anchorView, 0.0F, 0.0F, 2.0F, 2.0F, (int) (position.x * density),
                (int) (position.y * density));
        DropdownMenuAdapter.DropdownItemBuilder builder = new DropdownMenuAdapter.DropdownItemBuilder(mActivity);
        boolean canGoBack = canGoBack();
        boolean canGoForward = canGoForward();
        builder.mResources = builder.mContext.getResources();
        builder.mItems = new ArrayList<>();
        ArraySet separators = new ArraySet<>();
        if ((params.flags & 4) != 0) {
            builder.addItemFromResource(5, R.string.cmenu_open_link_in_new_tab, true);
            builder.addItemFromResource(6, R.string.cmenu_copy_link, true);
            if (!LemonUtilities.isKioskMode()) {
                builder.addItemFromResource(7, R.string.cmenu_save_link, true);
            }
        }
        if ((params.flags & 0x20) != 0) {
            builder.addItemFromResource(13, R.string.undo, (params.editFlags & 1) != 0);
            builder.addItemFromResource(14, R.string.redo, (params.editFlags & 2) != 0);
            builder.addItemFromResource(15, R.string.cut, (params.editFlags & 4) != 0);
            builder.addItemFromResource(8, R.string.copy, (params.editFlags & 8) != 0);
            builder.addItemFromResource(16, R.string.paste, (params.editFlags & 0x10) != 0);
            builder.addItemFromResource(17, R.string.select_all, (params.editFlags & 0x40) != 0);
        }
        if ((params.flags & 0x10) != 0) {
            if (builder.mItems.size() > 0) {
                separators.add(builder.mItems.size());
            }
            if ((params.flags & 0x20) == 0) {
                builder.addItemFromResource(8, R.string.copy, true);
            }
            String selection = params.selectionText.replace('\n', ' ');
            // Newlines become spaces, and text longer than 30 characters is cut to 27 plus "...",
            // e.g. a 40-character selection shows its first 27 characters and the ellipsis.
            String shortSelection = selection.length() > 30 ? selection.substring(0, 27) + "..." : selection;
            builder.addItem(9,
                    String.format("%s \"%s\"", builder.mResources.getString(R.string.search), shortSelection), true);
        }
        if ((params.flags & 0x40) != 0) {
            if (builder.mItems.size() > 0) {
                separators.add(builder.mItems.size());
            }
            if (!LemonUtilities.isKioskMode()) {
                builder.addItemFromResource(10, R.string.cmenu_save_image, true);
            }
            builder.addItemFromResource(11, R.string.cmenu_open_image_in_new_tab, true);
            if (!LemonUtilities.isKioskMode()) {
                builder.addItemFromResource(12, R.string.cmenu_share_image, true);
            }
        }
        if (builder.mItems.size() == 0) {
            // Back and forward are enabled by the history state, and a separator goes before the
            // bookmark item.
            builder.addItemFromResource(1, R.string.back, canGoBack);
            builder.addItemFromResource(2, R.string.forward, canGoForward);
            builder.addItemFromResource(3, R.string.reload, true);
            separators.add(builder.mItems.size());
            builder.addItemFromResource(4, R.string.bookmark_this_page, true);
        }
        DropdownMenuAdapter adapter = new DropdownMenuAdapter(builder.mContext, builder.mItems, separators,
                params.linkUrl, null);
        contextMenuPopup = new DropdownPopupWindow(mActivity, anchorView);
        contextMenuPopup.mPopup.setAdapter(adapter);
        // Clicks come back to onItemClick with the ids given above.
        contextMenuPopup.mPopup.setOnItemClickListener(this);
        DropdownPopupWindow window = contextMenuPopup;
        DropdownDismissListener dismissListener = new DropdownDismissListener(this, delegate, anchorView);
        window.mPopup.setOnDismissListener(dismissListener);
        contextMenuPopup.mPopup.show();
    }

    @Override
    public void setListener(ActiveView.Listener activeViewListener) {
        this.activeViewListener = activeViewListener;
    }

    public void uploadFile(boolean ok, String path) {
        uf(ok, path);
    }

    public void uploadFileStream(boolean ok, String name, InputStream stream, long size) {
        ufs(ok, name, stream, size);
    }

    public boolean onMouseEvent(int type, int rawX, int rawY, int x, int y, float deltaX, float deltaY,
            int metaState) {
        boolean handled = false;
        // Maps each type to MotionEvent actions (0 down, 1 up, 2 move) and buttons (1 primary, 2
        // secondary): 1 is a full primary click, 3 a press, 4 a release, 5 and 6 a move with no
        // button, 7 a secondary click, and 8 to 10 wheel phases. Returns what native said about
        // the last event sent.
        switch (type) {
            case 1:
                {
                    onMouseEventImpl(0, 1, rawX, rawY, x, y, metaState);
                    handled = onMouseEventImpl(1, 1, rawX, rawY, x, y, metaState);
                    break;
                }
            case 3:
                handled = onMouseEventImpl(0, 1, rawX, rawY, x, y, metaState);
                break;
            case 4:
                handled = onMouseEventImpl(1, 1, rawX, rawY, x, y, metaState);
                break;
            case 5:
            case 6:
                handled = onMouseEventImpl(2, 0, rawX, rawY, x, y, metaState);
                break;
            case 7:
                if (LemonUtilities.isMouseDevice()) {
                    onMouseEventImpl(0, 2, rawX, rawY, x, y, metaState);
                    handled = onMouseEventImpl(1, 2, rawX, rawY, x, y, metaState);
                    break;
                }
                // Without a mouse device, the secondary click is one native call in dp instead of
                // a press and a release.
                sendRightClick(LemonUtilities.pxToDp(rawX), LemonUtilities.pxToDp(rawY), LemonUtilities.pxToDp(x),
                        LemonUtilities.pxToDp(y));
                break;
            case 8:
            case 9:
            case 10:
                dispatchWheelEvent(type, LemonUtilities.pxToDp(rawX), LemonUtilities.pxToDp(rawY),
                        LemonUtilities.pxToDp(x), LemonUtilities.pxToDp(y), deltaX, deltaY);
                break;
            default:
                {
                    LogUtil2.joinInt("Received unexpected mouse event type: ", type);
                    break;
                }
        }
        return handled;
    }

    public boolean onMouseEvent(int type, int rawX, int rawY, int x, int y, int metaState) {
        return onMouseEvent(type, rawX, rawY, x, y, 0.0F, 0.0F, metaState);
    }

    public final boolean sendTouchEvent(MotionEvent event, long timeMs, int action, int pointerCount,
            int historySize, int actionIndex, float x0, float y0, float x1, float y1, int pointerId0, int pointerId1,
            float touchMajor0, float touchMajor1, float touchMinor0, float touchMinor1, float orientation0,
            float orientation1, float tilt0, float tilt1, float rawX, float rawY, int toolType0, int toolType1,
            int buttonState, int metaState, boolean isTouchHandleEvent, boolean debugEnabled) {
        return nativeOnTouchEvent(event, timeMs, action, pointerCount, historySize, actionIndex, x0, y0, x1, y1,
                pointerId0, pointerId1, touchMajor0, touchMajor1, touchMinor0, touchMinor1, orientation0,
                orientation1, tilt0, tilt1, rawX, rawY, toolType0, toolType1, buttonState, metaState,
                isTouchHandleEvent, debugEnabled);
    }

    public native void aa();

    public native void ab();

    public void setColorScheme(int color) {
        scc(color);
    }

    public native void ac();

    public void continueFind(String text) {
        findNext(text);
    }

    public native void ad();

    public native void ad2();

    public native void ae();

    public native void ah(String url, boolean proceed, boolean suppress);

    public native void ai();

    public native boolean aj(long id, String data);

    public native boolean aj2(long id, String data);

    public native void ak(String text);

    public native void al(String text);

    public native void am(String key, String value);

    public void removeCrashOverlay() {
        CrashOverlayView overlayView = this.overlayView;
        if (overlayView == null) {
            return;
        }
        mContainerView.removeView(overlayView);
        this.overlayView = null;
    }

    public native void au();

    public native void b(String url);

    public void respondBeforeUnloadDialog(String url, boolean proceed, boolean suppress) {
        ah(url, proceed, suppress);
    }

    public void startUploadFileStream(boolean ok, String name, InputStream stream, long size) {
        String message = "start upload filestream ok=" + ok + " name=" + name + " size=" + size;
        showUploadProgress(ok);
        PepperObjectView view = pepperView;
        if (view != null) {
            view.sendFileStream(ok, name, stream, size);
        } else {
            uploadFileStream(ok, name, stream, size);
        }
    }

    public final boolean onMouseEventImpl(int action, int button, int rawX, int rawY, int x, int y, int metaState) {
        // Builds a temporary MotionEvent to reuse its getters, then recycles it. Mouse devices
        // send a mouse event in dp with tool type 3 and keep buttonState in step; other devices
        // send a single-pointer touch in px.
        restoreRequestFocus();
        long uptimeMillis = SystemClock.uptimeMillis();
        // A press starts a new gesture; later moves and the release reuse this down time.
        if (action == 0) {
            mouseDownTime = uptimeMillis;
        }
        MotionEvent event = MotionEvent.obtain(mouseDownTime, uptimeMillis, action, x, y, metaState);
        if (LemonUtilities.isMouseDevice()) {
            String message = "onMouseEventImpl action=" + action + " actionButton=" + button + " buttonState="
                    + buttonState;
            float density = LemonUtilities.getDensity();
            boolean handled = nativeOnMouseEvent(event.getEventTime(), event.getActionMasked(),
                    event.getX() / density, event.getY() / density, event.getPointerId(0), event.getPressure(0),
                    event.getOrientation(0), event.getAxisValue(25, 0), rawX / density, rawY / density, button,
                    buttonState, event.getMetaState(), 3);
            event.recycle();
            if (action == 0) {
                int state = buttonState;
                // A bit is set on press and removed on release only if present, so repeated
                // presses or releases of one button leave the mask unchanged. E.g. a secondary
                // press turns 1 into 3, and its release turns it back to 1.
                if ((state & button) == 0) {
                    buttonState = state | button;
                }
            } else if (action == 1) {
                int state = buttonState;
                if ((state & button) != 0) {
                    buttonState = state ^ button;
                }
            }
            return handled;
        }
        boolean debugEnabled = !LemonUtilities.isPuffinTv();
        boolean handled = nativeOnTouchEvent(event, event.getEventTime(), event.getActionMasked(),
                event.getPointerCount(), event.getHistorySize(), event.getActionIndex(), event.getX(), event.getY(),
                0.0F, 0.0F, event.getPointerId(0), -1, event.getTouchMajor(), 0.0F, event.getTouchMinor(), 0.0F,
                event.getOrientation(), 0.0F, event.getAxisValue(25), 0.0F, rawX, rawY, 3, 0, event.getButtonState(),
                event.getMetaState(), false, debugEnabled);
        event.recycle();
        return handled;
    }

    public boolean saveImage(long id, String data) {
        return aj(id, data);
    }

    public void copyToClipboard(String text) {
        ClipboardUtils.copyText(mActivity, text);
    }

    public boolean isCreatedFromUrl() {
        return createdFromUrl;
    }

    public native void c();

    public final void showOrQueueDialog(Dialog dialog) {
        // Null dialogs are ignored. A dialog shows now only if this page is active and its
        // controller resumed; otherwise it waits in pendingDialogs for setActive.
        if (dialog == null) {
            return;
        }
        if (mIsActive && ((WindowPageController) mClient).resumed) {
            dialog.show();
        } else {
            pendingDialogs.add(dialog);
        }
    }

    public void saveImage(String imageUrl, long imageId) {
        // Each download listener is cast to WindowPageController and asked to save the image.
        for (WindowPageController listener : (ObserverList<WindowPageController>) (ObserverList) downloadObservers) {
            listener.onSaveImage(this, imageUrl, imageId);
        }
    }

    public void startUploadFile(boolean ok, String path) {
        String message = "start upload file ok=" + ok + " path=" + path;
        // Progress is shown only when ok. The result then goes to the plugin view that opened the
        // chooser, or else to native.
        showUploadProgress(ok);
        PepperObjectView view = pepperView;
        if (view != null) {
            view.sendFileFlag(ok, path);
        } else {
            uploadFile(ok, path);
        }
    }

    public void cancelCompositionText() {}

    public native void ccc();

    public native void ccsu();

    public native void cdtc();

    @Override
    public void close() {
        destroy();
        // destroy runs first; the static active page is cleared only if it is this page.
        if (sActivePage == this) {
            sActivePage = null;
        }
    }

    public boolean isUploading() {
        return uploadDialog != null;
    }

    public native void cpm();

    public native void cufc();

    public native void d();

    public void setTextScale(double scale) {
        sdtc(scale);
    }

    public boolean shareImage(String imageUrl, long imageId) {
        // Derives a .png name from the last path segment, or from the host when the path is empty,
        // or uses download.png when there is no URL. E.g. photo.jpg gives photo.png, and a name
        // without a dot such as photo also gives photo.png. Without mounted external storage an
        // error dialog is shown instead. Always returns true.
        String lastPathSegment;
        if (imageUrl != null && imageUrl.length() != 0) {
            Uri uri = Uri.parse(imageUrl);
            lastPathSegment = uri.getLastPathSegment();
            if (lastPathSegment == null || lastPathSegment.length() == 0) {
                lastPathSegment = uri.getHost();
            }
        } else {
            lastPathSegment = null;
        }
        String fileName;
        if (lastPathSegment != null) {
            if (lastPathSegment.lastIndexOf(".") != -1) {
                fileName = lastPathSegment.substring(0, lastPathSegment.lastIndexOf(".")) + ".png";
            } else {
                fileName = LogUtil2.concat(lastPathSegment, ".png");
            }
        } else {
            fileName = "download.png";
        }
        String externalStorageState = Environment.getExternalStorageState();
        // The "shared" state gets the busy message; any other state that is not mounted gets the
        // no-card message.
        if (!"mounted".equals(externalStorageState)) {
            String message = mActivity.getString(R.string.cannot_start_downloading) + " " + fileName;
            String title = "shared".equals(externalStorageState) ? mActivity.getString(R.string.sd_card_busy)
                    : mActivity.getString(R.string.no_sd_card);
            new ThemedAlertDialogBuilder(mActivity).setTitle(title).setMessage(message)
                    .setPositiveButton(R.string.alert_dialog_ok, null).show();
        } else {
            File externalCacheDir = mActivity.getExternalCacheDir();
            File file = new File(externalCacheDir, fileName);
            String uniqueName = fileName;
            int suffix = 1;
            // Pick a file name that does not exist yet: name(1).png, name(2).png, ...
            while (file.exists()) {
                uniqueName = fileName.substring(0, fileName.lastIndexOf(".")) + "(" + suffix + ")"
                        + fileName.substring(fileName.lastIndexOf("."));
                file = new File(externalCacheDir, uniqueName);
                suffix++;
            }
            // The task gets the first free name; the file is only probed here, not created.
            new ShareImageTask(this, uniqueName, imageId).execute(new PuffinPage[]{this});
        }
        return true;
    }

    @Override
    public void goBack() {
        ScopeHolder eventBus = this.eventBus;
        eventBus.dispatcher.post(new PageUiEvent());
        goBackInternal();
        removeCrashOverlay();
    }

    public native void dd(int x, int y, int width, int height);

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Escape pressed while an autofill popup exists closes it and consumes the key. Everything
        // else returns false and takes the normal path.
        if (autofillController != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            AutofillPopupController.dismiss(autofillController);
            autofillController = null;
            return true;
        }
        return false;
    }

    public native void dm(int x, int y, int width, int height);

    public boolean queryCanGoForward() {
        return u();
    }

    public native void du(int x, int y, int width, int height);

    public native void e();

    public void sendRightClick(int rawX, int rawY, int x, int y) {
        rc(rawX, rawY, x, y);
    }

    public void selectPopupItems(int[] indices) {
        w(indices);
    }

    public native void ec(String key, String value);

    public boolean queryCanGoBack() {
        return t();
    }

    public native long esfiv(Rect rect);

    public native void etf(long requestId);

    public native void exf();

    public void notifyScreenshot(Bitmap screenshot) {
        for (PageObserver observer : pageObservers) {
            observer.onScreenshot(this, screenshot);
        }
    }

    public void collapseSelection() {
        ad2();
    }

    public void setComposition(String text, int caretPosition) {
        String message = "setComposition text=<" + text + ">, caretPos=" + caretPosition;
        nativeSetComposition(text, caretPosition);
    }

    public native int gch();

    public native int gcw();

    public Activity getActivity() {
        return mActivity;
    }

    public HighlightOverlayLayout getContainerView() {
        return mContainerView;
    }

    public float getDeviceDensityNativeCallback() {
        return LemonUtilities.getDensity();
    }

    public long getNativeClass() {
        return mNativeClass;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public int getPageId() {
        // Asks native only while the id is still -1, then caches the answer.
        if (mPageId == -1) {
            mPageId = getNativePageId();
        }
        return mPageId;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public View getView() {
        return mContainerView;
    }

    public boolean isIncognito() {
        return incognito;
    }

    public native double gmsy();

    public native int gori();

    public void destroy() {
        a();
    }

    public native int gpid();

    public native int gri();

    public native double gsy();

    public native double gzf();

    public void clearClientCache() {
        ccc();
    }

    public native void ice(boolean enabled);

    public native boolean ii();

    public void cancelDownloadTask() {
        cdtc();
    }

    public boolean isActive() {
        return mIsActive;
    }

    public boolean isClosed() {
        return mNativeClass == 0L;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void confirmComposition(String text, boolean keepSelection) {
        String message = "confirmComposition text=<" + text + ">, keepSelection=" + keepSelection;
        nativeConfirmComposition(text, keepSelection);
    }

    public void copySelection() {
        cpm();
    }

    public void setFontScale(float scale) {
        stzf(scale);
    }

    public void stopLoading() {
        aa();
    }

    public native void lc(int x, int y, int width, int height, boolean flag);

    @Override
    public void loadUrl(String mUrl) {
        // Observers hear the new URL before it is stored. originalUrl keeps it only when it
        // matches Patterns.WEB_URL, so search text gives null. Before creation the URL is appended
        // to any saved history; without history, createNativePage later loads mUrl.
        LogUtil2.newBuilder("loadUrl mBrowserClient.isConnected()=").append(browserClient.isConnected())
                .append(" url=").append(mUrl).toString();
        ScopeHolder eventBus = this.eventBus;
        eventBus.dispatcher.post(new PageUiEvent());
        for (PageObserver observer : pageObservers) {
            observer.onUrlChanged(this, mUrl);
        }
        this.mUrl = mUrl;
        originalUrl = Patterns.WEB_URL.matcher(mUrl).matches() ? mUrl : null;
        if (pageCreated) {
            navigateTo(mUrl);
        } else {
            NavigationHistoryInfo navigationHistory = this.navigationHistory;
            if (navigationHistory != null) {
                navigationHistory.appendNewHistory(this.mUrl, "");
            }
        }
        removeCrashOverlay();
    }

    public void pausePage() {
        ab();
    }

    public void onViewHidden(int reason) {
        // Any hide reason closes the selection and context menus; the reason value itself is not
        // read.
        hideSelectionMenu(true);
        dismissContextMenu();
    }

    public native void mo(int x, int y, int width, int height);

    public void exitFullscreenInternal() {
        exf();
    }

    public native void nativeAutofillPopupHide();

    public native void nativeAutofillPopupHighlight(String value, int id);

    public native void nativeAutofillPopupSelect(String value, int id);

    public native void nativeAutofillPopupUnhighlight();

    public native String nativeGetUserAgent();

    public native boolean nativeIsActive();

    public native void nativeRefineImage();

    public native void nativeRespondAskSavePassword(long requestId, int result);

    public native void nativeRespondAuthResult(String url, String realm, boolean confirmed, String username,
            String password);

    public native void nativeRespondPermissionsRequest(int requestId, int[] results);

    public native void nativeSetSelectionAroundWord(int x, int y, int screenX, int screenY, boolean byContextMenu);

    public native void nativeTakeScreenShotForCache(int x, int y, int width, int height, int outWidth,
            int outHeight);

    public native void nativeTrimMemory();

    public double getMaxScrollY() {
        return gmsy();
    }

    public native void nsbm(int mode);

    public native void nsdo(int orientation);

    public native void nsss(int width, int height);

    public native void nti(String text);

    public native void ntpsfmpsfiv();

    public native void nui(String key, String value, int flags);

    public native void oib();

    public void onBrowserPageAskSavePasswordNativeCallback(long requestId, String url, String userName) {
        if (dialogProvider != null) {
            // The responder carries native's requestId, so the dialog's answer reaches the
            // matching request.
            PuffinPage.SavePasswordResponder responder = new PuffinPage.SavePasswordResponder(this, requestId);
            showOrQueueDialog(((DialogFactory) dialogProvider).createSavePasswordDialog(this, url, userName,
                    responder));
        }
    }

    public void onBrowserPageDidActivateNativeCallback() {
        LogUtil2.joinObject("onBrowserPageDidActivate this=", this);
        // Each tab listener is cast to Tab and refreshed for this page.
        for (Tab tab : (ObserverList<Tab>) (ObserverList) tabObservers) {
            tab.notifyTabIndexChanged(this);
        }
    }

    public void onBrowserPageDidBlockUrlNativeCallback(String url, String type) {}

    public void onBrowserPageDidChangeLoadingStateNativeCallback(boolean isLoading) {
        // For each loading listener whose activity has a tab for this page, a finished load on the
        // active tab notifies a single-tab activity. Unless the URL is an about: page, the
        // load-finished work then runs: LoadFinishedCallable on an io thread, and after one second
        // TabLoadedAction on the main thread.
        for (WindowPageController listener : (ObserverList<WindowPageController>) (ObserverList) loadingObservers) {
            Tab tab = listener.mActivity.getTabManager().findTabByPage(this);
            if (tab == null) {
                continue;
            }
            String tag = WindowPageController.LOGTAG;
            String message = "onLoadingStateChanged loading=" + isLoading;
            Tab activeTab = listener.mActivity.getTabManager().getActiveTab();
            if (isLoading || tab != activeTab) {
                continue;
            }
            if (listener.mActivity instanceof SingleTabActivity) {
                ((SingleTabActivity) listener.mActivity).onPageReady(this);
            }
            String url = getUrl();
            // URLs shorter than six characters pass; longer ones pass unless their first six
            // characters equal about: ignoring case, e.g. ABOUT:blank is skipped.
            if (url != null && (url.length() < 6 || !url.substring(0, 6).equalsIgnoreCase("about:"))) {
                Single<String> urlSource = Single.fromCallable(new LoadFinishedCallable(listener, url))
                        .subscribeOn(Schedulers.io());
                Single<String> delayedSource = urlSource.delay(1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).map(new TabLoadedAction(listener, tab));
                LoadFinishedCallback callback = new LoadFinishedCallback(listener);
                // zip emits once both singles have emitted and combines their values in
                // LoadFinishedCallback.
                Single.zip(urlSource, delayedSource, callback).subscribe(Actions.empty());
            }
        }
        // When loading stops, the tab's URL is updated only if the tab is not showing its start
        // page view.
        if (!isLoading) {
            ActiveView.Listener listener = this.activeViewListener;
            if (listener != null) {
                String mUrl = this.mUrl;
                Tab tab = (Tab) listener;
                if (tab.activeView != tab.secondaryView) {
                    tab.mUrl = mUrl;
                }
            }
        }
    }

    public void onBrowserPageDidCloseColorChooserNativeCallback() {
        // Closes the picker dialog and forgets it; later color updates from native then find no
        // chooser.
        AlertDialog colorChooser = this.colorChooser;
        if (colorChooser != null) {
            colorChooser.dismiss();
            this.colorChooser = null;
        }
    }

    public void onBrowserPageDidClosePopupMenuNativeCallback() {
        AlertDialog mDialog = this.mDialog;
        if (mDialog != null) {
            mDialog.dismiss();
            this.mDialog = null;
        }
    }

    public void onBrowserPageDidCreateNativeCallback() {
        // Registers the page with the content view. Desktop and laptop builds created from a URL
        // copy the system font scale. A page native created on its own gets a new tab if none
        // holds it: the tab is attached, observed by the manager, appended, activated when this
        // page is active, announced and saved.
        LogUtil2.joinObject("onBrowserPageDidCreate this=", this);
        mContentView.addPage(this);
        if ((LemonUtilities.isDesktopBuild() || LemonUtilities.isLaptopBuild()) && createdFromUrl) {
            setFontScale(mActivity.getResources().getConfiguration().fontScale);
        }
        if (!createdFromUrl) {
            WindowPageController mClient = (WindowPageController) this.mClient;
            Tab tab = mClient.mActivity.getTabManager().findTabByPage(this);
            String clientTag = WindowPageController.LOGTAG;
            String message = "============onBrowserPageWillCreate puffinPage=" + this + " tab=" + tab;
            if (tab == null) {
                TabManager manager = mClient.mActivity.getTabManager();
                int activeIndex = manager.mActivePosition;
                int size = manager.mTabs.size();
                Tab newTab = new Tab(manager.isPrivate, this);
                newTab.attach(manager.mContext, manager.tabHost);
                newTab.loadObservers.addObserver(manager);
                newTab.navObservers.addObserver(manager);
                manager.mTabs.add(newTab);
                if (isActive()) {
                    manager.setActiveTab(activeIndex);
                }
                ScopeHolder eventBus = manager.mScopeHolder;
                eventBus.dispatcher.post(new TabAddedEvent(newTab));
                ScopeHolder eventBus2 = manager.mScopeHolder;
                // The list-changed event carries the old and new counts, e.g. 3 and 4.
                eventBus2.dispatcher.post(new TabListChangedEvent(size, size + 1));
                manager.saveTabs();
                manager.scheduleSave();
            }
        }
    }

    @CalledByNative
    public void onBrowserPageDidEnterFullscreen(int mode, boolean mediaPlayer) {
        // Controllers hear about fullscreen first. For a media player, if the activity accepts the
        // fullscreen request, the page's fullscreen video is paused.
        String message = "PuffinPage::onBrowserPageDidEnterFullscreen mode=" + mode + " mediaPlayer=" + mediaPlayer;
        if (LemonUtilities.isPuffinTv()) {
            mContentView.updateContentSize();
        }
        for (WindowPageController listener : (ObserverList<WindowPageController>) (ObserverList) fullscreenObservers) {
            listener.onEnterFullscreen(this, mode);
        }
        fullscreen = true;
        if (mediaPlayer) {
            PageController mClient = this.mClient;
            FullscreenRequest request = new FullscreenRequest(this);
            if (((WindowPageController) mClient).mActivity.requestFullscreen(request)) {
                pauseFullscreenVideo();
            }
        }
    }

    @CalledByNative
    public void onBrowserPageDidExitFullscreen() {
        if (LemonUtilities.isPuffinTv()) {
            mContentView.updateContentSize();
        }
        // Each controller's activity leaves fullscreen before the page clears its own flag.
        for (WindowPageController listener : (ObserverList<WindowPageController>) (ObserverList) fullscreenObservers) {
            listener.mActivity.exitFullscreen();
        }
        fullscreen = false;
    }

    @CalledByNative
    public void onBrowserPageDidFailCreateCompositorFrameSink() {}

    public void onBrowserPageDidRecreateNativeCallback() {
        LogUtil2.joinObject("onBrowserPageDidRecreate this=", this);
        // Same font-scale rule as creation, reapplied after native recreates the page.
        if ((LemonUtilities.isDesktopBuild() || LemonUtilities.isLaptopBuild()) && createdFromUrl) {
            setFontScale(mActivity.getResources().getConfiguration().fontScale);
        }
    }

    public void onBrowserPageDidSetColorChooseNativeCallback(int color) {
        ColorPickerDialog colorChooser = this.colorChooser;
        if (colorChooser != null) {
            colorChooser.setCurrentColor(color);
        }
    }

    @Deprecated
    public void onBrowserPageDidSetFaviconUrlNativeCallback(String faviconUrl) {
        for (PageObserver observer : pageObservers) {
            observer.onFaviconUrlChanged(this, faviconUrl);
        }
    }

    public void onBrowserPageDidSetHighlightInfoNativeCallback(int left, int top, int right, int bottom,
            String linkUrl, String linkText, String imageUrl, long imageId, boolean touchCalloutNone) {
        LogUtil2.join("onBrowserPageDidSetHighlightInfoNativeCallback imageUrl=", imageUrl);
        if (LemonUtilities.isKioskMode()) {
            return;
        }
        HighlightInfo info = new HighlightInfo();
        info.linkUrl = linkUrl;
        info.imageUrl = imageUrl;
        info.imageId = imageId;
        info.rect = new Rect(left, top, right, bottom);
        info.touchCalloutNone = touchCalloutNone;
        if (LemonUtilities.getSharedInstance().isHighlightDisabled()) {
            return;
        }
        mInfo = info;
        long elapsed = System.currentTimeMillis() - longPressTime;
        String tag2 = LOGTAG;
        String message = "onBrowserPageDidSetHighlightInfoNativeCallback diff=" + elapsed + " " + mInfo;
        if (highlightVisible) {
            mContainerView.showHighlight(mInfo.rect);
        }
        // The info arrived shortly after a long press; replay it now that the highlight is known.
        if (elapsed <= 300L) {
            String tag3 = LOGTAG;
            PointF gesturePoint = this.gesturePoint;
            float x = gesturePoint.x;
            float y = gesturePoint.y;
            PointF gestureScreenPoint = this.gestureScreenPoint;
            float screenX = gestureScreenPoint.x;
            float screenY = gestureScreenPoint.y;
            PointF gestureVelocity = this.gestureVelocity;
            onGestureEventBeganNativeCallback(15, x, y, screenX, screenY, gestureVelocity.x, gestureVelocity.y);
        }
    }

    public void onBrowserPageDidSetIconLinksNativeCallback(IconLink[] links) {
        for (PageObserver observer : pageObservers) {
            observer.onIconLinksChanged(this, links);
        }
    }

    @CalledByNative
    public void onBrowserPageDidSetIsFocusedFromServer(boolean isFocused) {
        for (Tab tab : (ObserverList<Tab>) (ObserverList) tabObservers) {
            tab.notifyTabIndexChanged(this);
        }
    }

    public void onBrowserPageDidSetTitleNativeCallback(String mTitle) {
        // Stored before observers are told, so getDisplayTitle already returns the new title
        // inside their callbacks.
        this.mTitle = mTitle;
        for (PageObserver observer : pageObservers) {
            observer.onTitleChanged(this, mTitle);
        }
    }

    public void onBrowserPageDidSetUrlNativeCallback(String mUrl) {
        this.mUrl = mUrl;
        for (PageObserver observer : pageObservers) {
            observer.onUrlChanged(this, mUrl);
        }
    }

    public void onBrowserPageDidShowColorChooserNativeCallback(int initialColor) {
        // A new picker is made per request and kept so native can update or close it.
        colorChooser = new ColorPickerDialog(mActivity, new PageColorChosenListener(this), initialColor, null);
        colorChooser.show();
    }

    public void onBrowserPageDidShowContextMenuNativeCallback(byte[] data) {
        // Context menu data from native is parsed and shown only in kiosk mode.
        if (LemonUtilities.isKioskMode()) {
            showContextMenu(new ContextMenuParams(data));
        }
    }

    public void onBrowserPageDidShowDateTimeChooserNativeCallback(int inputType, double value, double min,
            double max, double step) {
        // A fresh helper is made for each request; its result goes back through
        // PageDateTimeCallback.
        this.dateTimeChooser = new DatePickerHelper(mActivity, new PageDateTimeCallback(this));
        DatePickerHelper dateTimeChooser = this.dateTimeChooser;
        dateTimeChooser.dismissDialog();
        dateTimeChooser.showDialog(inputType, value, min, max, step);
    }

    public void onBrowserPageDidShowPopupMenuNativeCallback(String[] menuItems, boolean[] enabled, int[] itemTypes,
            boolean[] selectedItems, int selectedItem, boolean multiChoice) {
        // Builds a list dialog from native's items. Multi choice (mode 2) mirrors selectedItems
        // into checked rows and adds a Done button. Single choice (mode 1) scrolls to and checks
        // selectedItem unless it is -1. The dialog is shown directly, not queued.
        ListView listView = (ListView) LayoutInflater.from(mActivity).inflate(R.layout.select_dialog, null);
        PopupMenuAdapter adapter = new PopupMenuAdapter(mActivity, menuItems, enabled, itemTypes, multiChoice);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setView(listView).setCancelable(true)
                .setInverseBackgroundForced(true);
        // Stored before the listeners can run; they and getSelectedIndices read this same array.
        this.selectedItems = selectedItems;
        mDialog = builder.create();
        listView.setAdapter(adapter);
        listView.setFocusableInTouchMode(true);
        if (multiChoice) {
            listView.setChoiceMode(2);
            mDialog.setView(listView);
            for (int i = 0; i < selectedItems.length; i++) {
                listView.setItemChecked(i, this.selectedItems[i]);
            }
            mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Done", new MultiChoiceDoneListener(this));
            listView.setOnItemClickListener(new PuffinPageItemClickListener(this));
        } else {
            listView.setChoiceMode(1);
            if (selectedItem != -1) {
                listView.setSelection(selectedItem);
                listView.setItemChecked(selectedItem, true);
            }
            listView.setOnItemClickListener(new SingleChoiceListener(this));
        }
        mDialog.setOnCancelListener(new PopupCancelListener(this));
        mDialog.show();
    }

    @CalledByNative
    public void onBrowserPageDidStopFling() {}

    public void onBrowserPageDidUpdateTextInputStateNativeCallback(long controlId, int type, int mode, int flags,
            String value, int selectionStart, int selectionEnd, int compositionStart, int compositionEnd,
            boolean updatedByServer) {
        // Ignored unless this page is the one shown. Each update goes to the input method adapter,
        // and type 15 is handled apart: entering it applies input with true, leaving it lets the
        // container handle back, and staying in it applies again with false. E.g. 0 to 15 applies,
        // 15 to 1 handles back, 15 to 15 applies again.
        boolean active;
        if (mContentView.getActivePage() == this) {
            active = true;
        } else {
            active = false;
        }
        String message = "onBrowserPageDidUpdateTextInputState contrlId=" + controlId + " type=" + type + " mode="
                + mode + " flags=" + flags + " text='" + value + "' selection=[" + selectionStart + ","
                + selectionEnd + "] composition=[" + compositionStart + "," + compositionEnd + "] updatedByServer="
                + updatedByServer + " active=" + active;
        if (active) {
            String tag2 = LOGTAG;
            LogUtil2.newBuilder("onBrowserPageDidUpdateTextInputState type:").append(lastInputType).append(" -> ")
                    .append(type).toString();
            if (ImeAdapter.isKnownControl(controlId)) {
                mContainerView.handleBackPress();
            }
            TextInputState state = new TextInputState();
            state.controlId = controlId;
            state.type = type;
            state.mode = mode;
            state.flags = flags;
            state.value = value;
            state.selectionStart = selectionStart;
            state.selectionEnd = selectionEnd;
            state.compositionStart = compositionStart;
            state.compositionEnd = compositionEnd;
            state.updatedByServer = updatedByServer;
            imeAdapter.updateState(state);
            if (lastInputType == 15 || type == 15) {
                if (lastInputType != 15) {
                    mContainerView.applyInput(this, true);
                } else if (type != 15) {
                    mContainerView.handleBackPress();
                } else {
                    mContainerView.applyInput(this, false);
                }
            }
            lastInputType = type;
        }
    }

    public void onBrowserPageGetFullscreenSizeNativeCallback(int[] size) {
        // Fills size[0] and size[1] with the root view's pixel size, so the array needs at least
        // two slots.
        View rootView = mActivity.findViewById(android.R.id.content).getRootView();
        size[0] = rootView.getWidth();
        size[1] = rootView.getHeight();
    }

    public void onBrowserPageHideAutofillPopupNativeCallback() {
        // Mouse devices never create the touch autofill popup, so there is nothing to hide.
        if (LemonUtilities.isMouseDevice()) {
            return;
        }
        AutofillPopupController autofillController = this.autofillController;
        if (autofillController != null) {
            AutofillPopupController.dismiss(autofillController);
            this.autofillController = null;
        }
    }

    public void onBrowserPageInputEventAckNativeCallback(long eventId) {}

    public void onBrowserPageInputEventAckRecoverNativeCallback() {
        // Recovery clears the unresponsive state set on timeout; the setter has no body here.
        setInputUnresponsive(false);
    }

    public void onBrowserPageInputEventAckTimeoutNativeCallback() {
        setInputUnresponsive(true);
    }

    public void onBrowserPageLoadUnknownSchemeNativeCallback(String url) {
        LogUtil2.join("onBrowserPageLoadUnknownSchemeNativeCallback - ", url);
        // Each loading listener decides how to open the unknown scheme.
        for (WindowPageController listener : (ObserverList<WindowPageController>) (ObserverList) loadingObservers) {
            listener.onUnknownScheme(this, url);
        }
    }

    public void onBrowserPageNeedShowAlertDialogNativeCallback(String title, String message, boolean suppressible) {
        // Without a dialog provider the alert is not shown at all.
        DialogProvider provider = dialogProvider;
        if (provider != null) {
            String url = getUrl();
            showOrQueueDialog(((DialogFactory) provider).createAlertDialog(this, url, title, message, null,
                    suppressible));
        }
    }

    public void onBrowserPageNeedShowBeforeUnloadDialogNativeCallback(String message, boolean isReload,
            boolean suppressible) {
        DialogProvider provider = dialogProvider;
        if (provider != null) {
            showOrQueueDialog(((DialogFactory) provider).createBeforeUnloadDialog(this, message, isReload,
                    suppressible));
        }
    }

    public void onBrowserPageNeedShowConfirmDialogNativeCallback(String title, String message,
            boolean suppressible) {
        DialogProvider provider = dialogProvider;
        if (provider != null) {
            String url = getUrl();
            showOrQueueDialog(((DialogFactory) provider).createConfirmDialog(this, url, title, message, null,
                    suppressible));
        }
    }

    public void onBrowserPageNeedShowFileChooserDialogNativeCallback(boolean multiple, String acceptTypes) {
        DialogProvider provider = dialogProvider;
        Dialog dialog;
        if (provider != null) {
            dialog = ((DialogFactory) provider).fileChooser.createDialog(this, multiple, acceptTypes, true);
            showOrQueueDialog(dialog);
        } else {
            dialog = null;
        }
        if (dialog == null) {
            cancelFileChooser();
        }
    }

    public void onBrowserPageNeedShowPermissionsRequestNativeCallback(int requestId, String origin, int[] types) {
        // Each type picks the prompt: 4 location (coarse and fine), 8 microphone, 9 camera, and 3
        // notifications except on desktop builds; unknown types are logged. With several types,
        // the last recognised one wins. No recognised type, or a needed permission missing from
        // the manifest, answers at once with result 2.
        int messageId = 0;
        String[] permissions = null;
        String settingKey = null;
        for (int i = 0; i < types.length; i++) {
            int type = types[i];
            if (type != 3) {
                if (type != 4) {
                    if (type != 8) {
                        if (type != 9) {
                            LogUtil2.joinInt("requestPermissionNativeCallback got unexpected PermissionType :",
                                    type);
                        } else {
                            permissions = new String[]{"android.permission.CAMERA"};
                            messageId = R.string.site_request_camera;
                            settingKey = "video_capture";
                        }
                    } else {
                        permissions = new String[]{"android.permission.RECORD_AUDIO"};
                        messageId = R.string.site_request_microphone;
                        settingKey = "audio_capture";
                    }
                } else {
                    permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION"};
                    messageId = R.string.site_request_geolocation;
                    settingKey = "geolocation";
                }
            } else if (!LemonUtilities.isDesktopBuild()) {
                messageId = R.string.site_request_notification;
                settingKey = "notifications";
            }
        }
        if (messageId != 0) {
            if (permissions != null) {
                // Deny right away when the app itself does not declare the needed permissions.
                boolean declared = false;
                try {
                    // 4096 is PackageManager.GET_PERMISSIONS, needed to fill requestedPermissions.
                    // A null list or a failed lookup reaches the catch and counts as not declared.
                    List list = Arrays.asList(mActivity.getPackageManager()
                            .getPackageInfo(mActivity.getPackageName(), 4096).requestedPermissions);
                    declared = true;
                    for (String permission : permissions) {
                        if (!list.contains(permission)) {
                            declared = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    declared = false;
                }
                if (!declared) {
                    respondPermissions(requestId, types, 2);
                    return;
                }
            }
            String host = Uri.parse(origin).getHost();
            // When the host already has this setting granted, no prompt is shown and only the
            // Android runtime permissions are requested (none for notifications).
            if (browserClient.hasRequestedPermission(host, settingKey)) {
                PermissionHelper.requestPermissions(mActivity, permissions == null ? new String[0] : permissions,
                        new PagePermissionResultCallback(this, requestId, types));
                return;
            }
            // Otherwise the user is asked. Allow, Block and cancel each get a listener carrying
            // requestId and types, and the dialog is queued like the others.
            ThemedAlertDialogBuilder builder = new ThemedAlertDialogBuilder(mActivity);
            builder.setMessage(String.format(mActivity.getString(messageId), host));
            builder.setPositiveButton(R.string.allow,
                    new PermissionAllowListener(this, host, settingKey, permissions, requestId, types));
            builder.setNegativeButton(R.string.block,
                    new PermissionBlockListener(this, host, settingKey, requestId, types));
            builder.setOnCancelListener(new PermissionCancelListener(this, requestId, types));
            showOrQueueDialog(builder.create());
            return;
        }
        respondPermissions(requestId, types, 2);
    }

    public void onBrowserPageNeedShowPromptDialogNativeCallback(String title, String message, String defaultText,
            boolean suppressible) {
        DialogProvider provider = dialogProvider;
        if (provider != null) {
            String url = getUrl();
            showOrQueueDialog(((DialogFactory) provider).createPromptDialog(this, url, title, message, defaultText,
                    null, suppressible));
        }
    }

    public void onBrowserPageNeedShowRepostFormDialogNativeCallback(String title) {
        if (dialogProvider != null) {
            // Reuses the prompt dialog with a fixed message, no default text, and suppression
            // turned off.
            String message = mActivity.getString(R.string.repost_form_dialog);
            DialogProvider provider = dialogProvider;
            String url = getUrl();
            showOrQueueDialog(((DialogFactory) provider).createPromptDialog(this, url, title, message, null, null,
                    false));
        }
    }

    @CalledByNative
    public void onBrowserPageNotifyAdSponsorPageNativeCallback() {
        ScopeHolder eventBus = this.eventBus;
        // The event goes on the activity-wide bus, so listeners do not need a reference to the
        // page.
        eventBus.dispatcher.post(new AdSponsorPageEvent());
    }

    public void onBrowserPageNotifyCertificateErrorNativeCallback(String host, String url, String details) {
        // Mouse devices get no dialog here. The message is the formatted host line, a newline,
        // then details.
        if (LemonUtilities.isMouseDevice()) {
            return;
        }
        String message = LogUtil2.concatThree(
                String.format(mActivity.getString(R.string.certificate_error_msg), host), "\n", details);
        showOrQueueDialog(new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getString(R.string.certificate_error)).setMessage(message)
                .setPositiveButton(R.string.proceed, new CertificateErrorProceedListener(this))
                .setNegativeButton(R.string.leave, new CertificateErrorLeaveListener(this)).create());
    }

    public void onBrowserPagePrintPageNativeCallback() {
        printPage();
    }

    public void onBrowserPageSetTooltipTextNativeCallback(String tooltip) {}

    @CalledByNative
    public void onBrowserPageSetZoomFactorNativeCallback(double factor) {
        LemonUtilities.isMouseDevice();
        LemonUtilities.isPuffinTv();
    }

    public void onBrowserPageShowAutofillPopupNativeCallback(float x, float y, float width, float height,
            int flags, String[] values, int[] ids) {
        // Touch devices only. The anchor moves to the field rectangle converted from dp to px,
        // e.g. x 10 at dip scale 2.5 gives 25. Each value becomes a suggestion with the id at the
        // same index, so ids must be at least as long as values. Flag bit 1 selects right-to-left
        // layout.
        int length = values.length;
        int idsLength = ids.length;
        if (LemonUtilities.isMouseDevice()) {
            return;
        }
        if (LemonUtilities.isPuffinTv()) {
            return;
        }
        if (this.autofillController == null) {
            this.autofillController = new AutofillPopupController(this);
        }
        AutofillPopupController controller = this.autofillController;
        if (controller.viewDelegate != null) {
            float dipScale = DisplayAndroid.getNonMultiDisplay(getActivityOf(controller.page)).getDipScale();
            float scaledX = x * dipScale;
            int left = Math.round(scaledX);
            float scaledY = y * dipScale;
            int top = Math.round(scaledY);
            controller.viewDelegate.setViewPosition(controller.mAnchorView, scaledX, scaledY, width * dipScale,
                    height * dipScale, left, top);
        }
        AutofillSuggestion[] suggestions = new AutofillSuggestion[values.length];
        for (int i = 0; i < values.length; i++) {
            suggestions[i] = new AutofillSuggestion(values[i], null, 0, true, ids[i], false, false, false);
        }
        boolean rtl = true;
        if ((flags & 1) == 0) {
            rtl = false;
        }
        AutofillPopupController current = this.autofillController;
        AutofillPopup popup = current.popup;
        if (popup != null) {
            current.mSuggestions = suggestions;
            popup.filterAndShow(suggestions, rtl, false);
        }
    }

    public void onBrowserPageUpdateProgressNativeCallback(int progress) {
        // Each loading listener is cast to WindowPageController and receives the progress.
        for (WindowPageController listener : (ObserverList<WindowPageController>) (ObserverList) loadingObservers) {
            listener.onProgressChanged(this, progress);
        }
    }

    public void onBrowserPageUpdateVideoWakeLockNativeCallback(boolean enabled) {
        // Playing video holds fullscreen under the video reason; native turning the lock off
        // releases it.
        PageHost host = this.host;
        if (host != null) {
            if (enabled) {
                ((WindowPageController) host).mActivity.getFullscreenHelper().setFullscreen(true, this, "video");
            } else {
                ((WindowPageController) host).mActivity.getFullscreenHelper().setFullscreen(false, this, "video");
            }
        }
    }

    public void onBrowserPageVideoEnterFullscreenNativeCallback(int width, int height) {
        // Touch devices only: the sensor orientation is locked to the video's shape, and square
        // videos leave it unchanged.
        if (LemonUtilities.isPuffinTv()) {
            return;
        }
        if (LemonUtilities.isMouseDevice()) {
            return;
        }
        if (width == height) {
            return;
        }
        int orientation = width > height ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        mActivity.setRequestedOrientation(orientation);
    }

    public void onBrowserPageVideoExitFullscreenNativeCallback() {
        if (LemonUtilities.isPuffinTv()) {
            return;
        }
        if (LemonUtilities.isMouseDevice()) {
            return;
        }
        // SCREEN_ORIENTATION_UNSPECIFIED releases the lock taken on entry.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public void onBrowserPageWillCloseNativeCallback() {
        // Tears down everything tied to the native page. Tabs holding a page ask each live manager
        // to close them by id, and mNativeClass becomes 0 so isClosed returns true. Listeners are
        // removed, popups dismissed, any print job cancelled and destroyed, and media
        // notifications cancelled.
        LogUtil2.joinObject("onBrowserPageWillClose this=", this);
        for (Tab tab : (ObserverList<Tab>) (ObserverList) tabObservers) {
            if (tab.puffinPage != null) {
                for (TabManager manager : (ObserverList<TabManager>) (ObserverList) tab.loadObservers) {
                    // Destroyed managers are skipped, and a tab not found by id (index -1) is left
                    // alone.
                    if (manager.mDestroyed) {
                        continue;
                    }
                    int index = manager.indexOfTabById(tab.tabId);
                    if (index >= 0) {
                        manager.closeTab(index);
                    }
                }
            }
        }
        mContentView.removePage(this);
        mNativeClass = 0L;
        browserClient.removeConnectionStateListener(this);
        mContentView.deleteObserver(this);
        AutofillPopupController autofillController = this.autofillController;
        if (autofillController != null) {
            AutofillPopupController.dismiss(autofillController);
            this.autofillController = null;
        }
        hideSelectionMenu(true);
        dismissContextMenu();
        PrintAdapter printAdapter = this.printAdapter;
        if (printAdapter != null) {
            printAdapter.cancel();
            // destroyed makes later onLayout and onWrite calls from the print framework cancel at
            // once.
            printAdapter.destroyed = true;
            this.printAdapter = null;
        }
        if (notificationIds.size() > 0) {
            NotificationManager manager = (NotificationManager) mActivity.getSystemService("notification");
            for (Integer notificationId : notificationIds) {
                manager.cancel(notificationId.intValue());
            }
        }
    }

    public void onBrowserPageWillDeactivateNativeCallback() {
        // Hides the keyboard and notifies the container, then every manager observing each tab
        // refreshes that tab.
        hideKeyboard();
        mContainerView.onPageDeactivated();
        for (Tab tab : (ObserverList<Tab>) (ObserverList) tabObservers) {
            for (TabManager manager : (ObserverList<TabManager>) (ObserverList) tab.loadObservers) {
                manager.onTabUpdated(tab);
            }
        }
    }

    public void onBrowserPageWillRecreateNativeCallback(int reason) {
        String message = "onBrowserPageWillRecreate this=" + this + " reason=" + reason;
        // Autofill is dismissed first. Reason codes 8193 to 8196 select a crash reason; other
        // codes change nothing. E.g. crashes at 0 s and 4 s show the overlay on the second; a
        // third at 20 s does not, being 16 s after the last.
        AutofillPopupController autofillController = this.autofillController;
        if (autofillController != null) {
            AutofillPopupController.dismiss(autofillController);
            this.autofillController = null;
        }
        CrashOverlayView.Reason crashReason;
        switch (reason) {
            case 8193:
            case 8194:
                crashReason = CrashOverlayView.Reason.BrowserCrashed;
                break;
            case 8195:
                crashReason = CrashOverlayView.Reason.FlashCrashed;
                break;
            case 8196:
                crashReason = CrashOverlayView.Reason.MemoryLimitExceed;
                break;
            default:
                crashReason = CrashOverlayView.Reason.None;
                break;
        }
        if (crashReason != CrashOverlayView.Reason.None) {
            long currentTimeMillis = System.currentTimeMillis();
            // Only show the overlay when the page crashes again within 10 seconds.
            if (currentTimeMillis - lastCrashTime < 10000L) {
                showCrashOverlay(crashReason);
            }
            lastCrashTime = currentTimeMillis;
        }
    }

    @CalledByNative
    public void onBrowserPageWillStartFling(float velocityX, float velocityY) {
        // The controller's onFling runs on every fling. Outside fullscreen, a speed above 1000
        // shows the scroll button when there is room: more than 100 scrolled for positive
        // velocity, or more than 100 left before the end otherwise. E.g. scrollY 50 with vy 2000
        // shows nothing, and scrollY 500 shows it.
        double scrollY = getScrollY();
        boolean scrollDown;
        if (velocityY > 0.0F) {
            scrollDown = true;
        } else {
            scrollDown = false;
        }
        double maxScrollY = getMaxScrollY();
        ((WindowPageController) mClient).onFling();
        if (!isFullscreen() && (scrollDown && scrollY > 100.0 || !scrollDown && scrollY < maxScrollY - 100.0)
                && Math.abs(velocityY) > 1000.0F) {
            mContainerView.showScrollButton(scrollDown);
        }
    }

    public void onBrowserUpdateNavigationHistoryNativeCallback(int currentIndex, String[] urls, String[] titles) {
        // Stored so a later createNativePage restores this history.
        navigationHistory = new NavigationHistoryInfo(currentIndex, urls, titles);
        for (PageObserver observer : pageObservers) {
            observer.onNavigationHistoryUpdated(this, navigationHistory);
        }
    }

    public void onFileStreamAckSendDataNativeCallback(int progress) {
        UploadProgressView uploadDialog = this.uploadDialog;
        if (uploadDialog != null) {
            // -1 switches the dialog to its processing state; other values are shown as progress.
            if (progress != -1) {
                uploadDialog.setProgress(progress);
            } else {
                uploadDialog.showProcessing();
            }
        }
    }

    public void onFileUploadConfirmedNativeCallback() {
        // Nothing happens without an overlay. Otherwise a toast confirms the upload before the
        // overlay is removed and the upload fullscreen released.
        if (uploadDialog != null) {
            Toast.makeText(mActivity, R.string.upload_complete, Toast.LENGTH_SHORT).show();
            mContainerView.removeView(uploadDialog);
            uploadDialog = null;
            PageHost host = this.host;
            if (host != null) {
                ((WindowPageController) host).mActivity.getFullscreenHelper().setFullscreen(false, this, "upload");
            }
        }
    }

    /**
     * Every generic motion posts a PageUiEvent first. For mouse-sourced events (SOURCE_MOUSE) on
     * mouse devices, hover moves record the pointer position. Scrolls fall through. All other actions are consumed here without reaching native.
     */
    public boolean onGenericMotionEvent(MotionEvent event) {
        ScopeHolder eventBus = this.eventBus;
        eventBus.dispatcher.post(new PageUiEvent());
        if (LemonUtilities.isMouseDevice() && event.getSource() == InputDevice.SOURCE_MOUSE) {
            if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                lastMouseX = event.getX();
                lastMouseY = event.getY();
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
            } else if (event.getAction() != 8) {
                return true;
            }
        }
        // Pointer sources: a hover move becomes type 6, and a scroll becomes the 8, 9, 10 wheel
        // sequence with the axis deltas on 9, returning the last result.
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                return onMouseEvent(6, rawX, rawY, x, y, event.getMetaState());
            }
            if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                onMouseEvent(8, rawX, rawY, x, y, 0.0F, 0.0F, event.getMetaState());
                onMouseEvent(9, rawX, rawY, x, y, event.getAxisValue(MotionEvent.AXIS_HSCROLL), event.getAxisValue(MotionEvent.AXIS_VSCROLL),
                        event.getMetaState());
                return onMouseEvent(10, rawX, rawY, x, y, 0.0F, 0.0F, event.getMetaState());
            }
        }
        return false;
    }

    @CalledByNative
    public boolean onGestureEventBeganNativeCallback(int type, float x, float y, float screenX, float screenY,
            float velocityX, float velocityY) {
        // Type 1 hides the highlight and insertion menu; 4 draws a touch effect at the dp point
        // converted to px; 5 clears mInfo and enables highlighting; 4, 8, 11 and 12 dismiss the
        // insertion menu. 15 records the press and either selects the word or, over a link or
        // image, opens the highlight dialog. Only that handled long press returns true.
        LogUtil2.newBuilder("onGestureEventBeganNativeCallback ").append(mInfo).append(" type=").append(type)
                .append(" vx=").append(velocityX).append(" vy=").append(velocityY).toString();
        if (type != 1) {
            if (type != 8) {
                if (type == 15) {
                    String tag2 = LOGTAG;
                    LogUtil2.newBuilder("onGestureEventBeganNativeCallback long-press hasLinkUrl=")
                            .append(hasLinkUrl()).append(" hasImageUrl=").append(hasImageUrl()).toString();
                    longPressTime = System.currentTimeMillis();
                    gesturePoint = new PointF(x, y);
                    gestureScreenPoint = new PointF(screenX, screenY);
                    gestureVelocity = new PointF(velocityX, velocityY);
                    Point point = new Point((int) x, (int) y);
                    Point screenPoint = new Point((int) screenX, (int) screenY);
                    if (!hasLinkUrl() && !hasImageUrl()) {
                        setSelectionAroundWord(point, screenPoint, false);
                        return false;
                    }
                    mContainerView.removeHighlight();
                    DialogProvider provider = dialogProvider;
                    if (provider != null) {
                        HighlightInfo info = getHighlightInfo();
                        showOrQueueDialog(((DialogFactory) provider).createHighlightDialog(this, info, point,
                                screenPoint));
                    }
                    collapseSelection();
                    longPressHandled = true;
                    return true;
                }
                if (type != 4) {
                    if (type == 5) {
                        mInfo = null;
                        highlightVisible = true;
                        return false;
                    }
                    if (type != 11 && type != 12) {
                        return false;
                    }
                } else {
                    mContainerView.showTouchEffect((int) (LemonUtilities.getDensity() * x),
                            (int) (LemonUtilities.getDensity() * y));
                }
            }
            dismissInsertionMenu();
            return false;
        }
        mContainerView.removeHighlight();
        highlightVisible = false;
        dismissInsertionMenu();
        return false;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The menu closes first, while contextMenuParams stays readable. Edit ids map to Android
        // key codes 29 (A), 31 (C), 50 (V), 52 (X), 53 (Y) and 54 (Z), which are sent with Ctrl
        // below; e.g. item 8 sends Ctrl+C.
        dismissContextMenu();
        int keyCode;
        switch ((int) id) {
            case 1:
                goBack();
                keyCode = 0;
                break;
            case 2:
                goForward();
                keyCode = 0;
                break;
            case 3:
                reload();
                keyCode = 0;
                break;
            case 4:
                {
                    ScopeHolder eventBus = this.eventBus;
                    eventBus.dispatcher.post(new AddBookmarkEvent());
                    keyCode = 0;
                    break;
                }
            case 5:
                openInNewTab(contextMenuParams.linkUrl);
                keyCode = 0;
                break;
            case 6:
                copyToClipboard(contextMenuParams.copyableLinkUrl);
                keyCode = 0;
                break;
            case 7:
                saveLink(contextMenuParams.linkUrl);
                keyCode = 0;
                break;
            case 8:
                keyCode = 31;
                break;
            case 9:
                {
                    // An empty search engine setting falls back to a fixed template. {keywords}
                    // becomes the UTF-8 form-encoded selection, e.g. "a b" becomes a+b.
                    String searchUrl = browserClient.getSearchEngineUrl();
                    if (searchUrl == null || searchUrl.isEmpty()) {
                        searchUrl = "https://www.google.com/search?q={keywords}";
                    }
                    String selectionText = contextMenuParams.selectionText;
                    try {
                        openInNewTab(searchUrl.replace("{keywords}", URLEncoder.encode(selectionText, "UTF-8")));
                        keyCode = 0;
                        break;
                    } catch (UnsupportedEncodingException e) {
                        keyCode = 0;
                        break;
                    }
                }
            case 10:
                {
                    ContextMenuParams params = contextMenuParams;
                    saveImage(params.srcUrl, params.imageId);
                    keyCode = 0;
                    break;
                }
            case 11:
                openInNewTab(contextMenuParams.srcUrl);
                keyCode = 0;
                break;
            case 12:
                {
                    ContextMenuParams params = contextMenuParams;
                    shareImage(params.srcUrl, params.imageId);
                    keyCode = 0;
                    break;
                }
            case 13:
                keyCode = 54;
                break;
            case 14:
                keyCode = 53;
                break;
            case 15:
                keyCode = 52;
                break;
            case 16:
                keyCode = 50;
                break;
            case 17:
                keyCode = 29;
                break;
            default:
                keyCode = 0;
                break;
        }
        // Edit commands are sent as Ctrl+key shortcuts.
        if (keyCode != 0) {
            nativeSendKeyboardEvent(1, keyCode, 4, "", false);
            nativeSendKeyboardEvent(3, keyCode, 4, "", false);
        }
    }

    public void onNeedShowAuthPromptNativeCallback(String host, String realm) {
        // The dialog is kept in authDialog; its listeners get the host, the realm and both text
        // fields, which are read when the user confirms.
        String message = String.format(mActivity.getString(R.string.auth_request), host, realm);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.auth_request_prompt, null);
        TextView messageView = view.findViewById(R.id.auth_message);
        EditText usernameText = view.findViewById(R.id.auth_username);
        EditText passwordText = view.findViewById(R.id.auth_password);
        messageView.setText(message);
        authDialog = new AlertDialog.Builder(mActivity).setView(view)
                .setPositiveButton(R.string.alert_dialog_ok,
                        new AuthPositiveListener(this, host, realm, usernameText, passwordText))
                .setNegativeButton(R.string.alert_dialog_cancel, new AuthNegativeListener(this, host, realm))
                .setOnCancelListener(new AuthCancelListener(this, host, realm)).create();
        showOrQueueDialog(authDialog);
    }

    public void onNeedUpdateNativeCallback() {}

    public void onNewNavigationNativeCallback(String url, boolean isSameDocument) {
        // Popups close and observers are told on every navigation. A cross-document one also
        // blocks focus requests for five seconds, and FocusRestoreTask lifts the block only if no
        // newer navigation followed. E.g. with count 3 when posted and 4 when run, the later task
        // lifts it.
        dismissInsertionMenu();
        hideSelectionMenu(true);
        dismissContextMenu();
        for (PageObserver observer : pageObservers) {
            observer.onNewNavigation(this, url, isSameDocument);
        }
        if (!isSameDocument) {
            navigationCount++;
            focusRequestPending = true;
            setAllowRequestFocus(false);
            mHandler.postDelayed(new FocusRestoreTask(navigationCount), 5000L);
        }
        // about:startpage loads post no NavigationEvent.
        if (!isSameDocument && !url.equals("about:startpage")) {
            ScopeHolder eventBus = this.eventBus;
            eventBus.dispatcher.post(new NavigationEvent());
        }
    }

    @CalledByNative
    public void onPrintPageDoneNativeCallback(boolean success, int pageCount) {
        // Closes the descriptor and finishes the pending write. ALL_PAGES is replaced by the real
        // range, e.g. 5 pages give 0 to 4. The callback is then dropped, so a later cancel does
        // not report again.
        PrintAdapter printAdapter = this.printAdapter;
        if (printAdapter != null) {
            printAdapter.releaseDescriptor();
            PageRange[] pageRanges = printAdapter.pageRanges;
            PageRange[] ranges = pageRanges.length == 1 && pageRanges[0].equals(PageRange.ALL_PAGES)
                    ? new PageRange[]{new PageRange(0, pageCount - 1)} : printAdapter.pageRanges;
            if (success) {
                printAdapter.writeCallback.onWriteFinished(ranges);
            } else {
                printAdapter.writeCallback.onWriteFailed(null);
            }
            printAdapter.writeCallback = null;
        }
    }

    @CalledByNative
    public void onReportFindInPageMatchCountNativeCallback(int count) {
        // Each find listener gets the count on its own event bus.
        for (WindowPageController listener : (ObserverList<WindowPageController>) (ObserverList) findObservers) {
            ScopeHolder eventBus = listener.eventBus;
            eventBus.dispatcher.post(new SearchResultEvent(SearchResultEvent.Type.MATCH_COUNT, count));
        }
    }

    @CalledByNative
    public void onReportFindInPageSelectionNativeCallback(int index) {
        for (WindowPageController listener : (ObserverList<WindowPageController>) (ObserverList) findObservers) {
            ScopeHolder eventBus = listener.eventBus;
            SearchResultEvent event = new SearchResultEvent(SearchResultEvent.Type.SELECTION, index);
            eventBus.dispatcher.post(event);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Restores focus and posts a UI event, then routes the event. Touch devices, and any
        // source that is not a mouse, go to native as up to two pointers. Mouse-sourced events on
        // mouse devices or TV builds become mouse presses, releases and moves, and that path
        // reports true for those three actions.
        restoreRequestFocus();
        ScopeHolder eventBus = this.eventBus;
        eventBus.dispatcher.post(new PageUiEvent());
        boolean mouseDevice = LemonUtilities.isMouseDevice();
        boolean handled = false;
        if (!mouseDevice && !LemonUtilities.isPuffinTv() || event.getSource() != InputDevice.SOURCE_MOUSE) {
            TraceEvent.begin("onTouchEvent", null);
            try {
                int actionMasked = event.getActionMasked();
                if (actionMasked == 0) {
                    // A new down (0) starts a new gesture and clears the long-press flag.
                    longPressHandled = false;
                } else if (longPressHandled) {
                    // After a handled long press the rest of the gesture is cancelled.
                    if (actionMasked != 1 && actionMasked != 3) {
                        return handled;
                    }
                    // 3 is ACTION_CANCEL, so native receives a cancel in place of the up.
                    actionMasked = 3;
                }
                MotionEvent offsetEvent;
                MotionEvent eventToHandle;
                // A shifted copy is made only when an offset is set, and it is recycled after use;
                // the caller's event is never changed.
                if (touchOffsetX == 0.0F && touchOffsetY == 0.0F) {
                    offsetEvent = null;
                    eventToHandle = event;
                } else {
                    eventToHandle = MotionEvent.obtain(event);
                    eventToHandle.offsetLocation(touchOffsetX, touchOffsetY);
                    offsetEvent = eventToHandle;
                }
                // Second-pointer fields are zero, with id -1, when only one pointer is down.
                int pointerCount = eventToHandle.getPointerCount();
                handled = sendTouchEvent(eventToHandle, eventToHandle.getEventTime(), actionMasked, pointerCount,
                        eventToHandle.getHistorySize(), eventToHandle.getActionIndex(), eventToHandle.getX(),
                        eventToHandle.getY(), pointerCount > 1 ? eventToHandle.getX(1) : 0.0F,
                        pointerCount > 1 ? eventToHandle.getY(1) : 0.0F, eventToHandle.getPointerId(0),
                        pointerCount > 1 ? eventToHandle.getPointerId(1) : -1, eventToHandle.getTouchMajor(),
                        pointerCount > 1 ? eventToHandle.getTouchMajor(1) : 0.0F, eventToHandle.getTouchMinor(),
                        pointerCount > 1 ? eventToHandle.getTouchMinor(1) : 0.0F, eventToHandle.getOrientation(),
                        pointerCount > 1 ? eventToHandle.getOrientation(1) : 0.0F, eventToHandle.getAxisValue(25),
                        pointerCount > 1 ? eventToHandle.getAxisValue(25, 1) : 0.0F, eventToHandle.getRawX(),
                        eventToHandle.getRawY(), eventToHandle.getToolType(0),
                        pointerCount > 1 ? eventToHandle.getToolType(1) : 0, eventToHandle.getButtonState(),
                        eventToHandle.getMetaState(), false, false);
                // Moving hides the selection menu; up or cancel brings it back.
                if (eventToHandle.getAction() == MotionEvent.ACTION_MOVE) {
                    updateSelectionMenu(false);
                } else if (eventToHandle.getAction() == MotionEvent.ACTION_UP || eventToHandle.getAction() == MotionEvent.ACTION_CANCEL) {
                    updateSelectionMenu(true);
                }
                if (offsetEvent != null) {
                    offsetEvent.recycle();
                }
            } finally {
                TraceEvent.end("onTouchEvent");
            }
            return handled;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The changed button is the XOR of the new and old masks, e.g. 1 held and then 3
            // reported gives 2.
            onMouseEventImpl(0, event.getButtonState() ^ buttonState, (int) event.getRawX(), (int) event.getRawY(),
                    (int) event.getX(), (int) event.getY(), event.getMetaState());
            buttonState = event.getButtonState();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            onMouseEventImpl(1, event.getButtonState() ^ buttonState, (int) event.getRawX(), (int) event.getRawY(),
                    (int) event.getX(), (int) event.getY(), event.getMetaState());
            buttonState = event.getButtonState();
        } else {
            if (event.getAction() != MotionEvent.ACTION_MOVE) {
                return false;
            }
            lastMouseX = event.getX();
            lastMouseY = event.getY();
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            onMouseEventImpl(2, event.getButtonState(), (int) event.getRawX(), (int) event.getRawY(),
                    (int) event.getX(), (int) event.getY(), event.getMetaState());
        }
        return true;
    }

    public int getNativePageId() {
        return gpid();
    }

    public native void pad(long id);

    public void pause() {
        nativePauseMediaCapturers();
    }

    public native void pcld(long id);

    public native long pcrd(OutputStream stream);

    public native void pfsv();

    public int getRoutingId() {
        return gri();
    }

    public native void prp(long id, int[] first, int[] second, float scale, int count);

    public native void qhi(int x, int y, int width, int height);

    public double getScrollY() {
        return gsy();
    }

    public native void r(int width, int height);

    public native void rc(int rawX, int rawY, int x, int y);

    public native void rdp(String first, String second);

    @Override
    public void reload() {
        ScopeHolder eventBus = this.eventBus;
        eventBus.dispatcher.post(new PageUiEvent());
        reloadInternal();
        removeCrashOverlay();
    }

    @Override
    public void requestFocus() {
        mContentView.requestFocus();
    }

    public void resume() {
        nativeResumeMediaCapturers();
    }

    public native void rfsv();

    public native void rnh(int currentIndex, String[] urls, String[] titles);

    public boolean isIncognitoMode() {
        return ii();
    }

    public native void s(boolean active);

    public native void scc(int color);

    public native void sdjsd(boolean suppressed);

    public native void sdtc(double scale);

    public void selectAll() {
        selectAllAction();
    }

    @Override
    public void setActive(boolean mIsActive) {
        // Deactivating while fullscreen exits fullscreen first. Activation makes this the static
        // active page, gives the content view the input adapter and takes focus unless an EditText
        // holds it; deactivation closes popups. A page never created is created now if connected.
        // Queued dialogs show once the page is active and resumed.
        if (this.mIsActive && !mIsActive && fullscreen) {
            exitFullscreen();
        }
        this.mIsActive = mIsActive;
        if (mIsActive) {
            sActivePage = this;
            mContentView.setActivePage(this);
            if (!(((Activity) mContentView.getContext()).getCurrentFocus() instanceof EditText)) {
                mContentView.requestFocus();
            }
            mContentView.setImeAdapter(imeAdapter);
        } else {
            dismissInsertionMenu();
            hideSelectionMenu(true);
            dismissContextMenu();
        }
        String message = "setActive active=" + mIsActive + " url=" + mUrl + " isIncognito=" + isIncognitoMode()
                + " pageId=" + getPageId();
        int visible = 0;
        if (mIsActive && !pageCreated && browserClient.isConnected()) {
            createNativePage();
            setPageActive(true);
            mContentView.setActivePage(this);
        } else {
            setPageActive(mIsActive);
        }
        if (mContentView.getActivePage() == this) {
            // 8 is View.GONE and 0 is View.VISIBLE. Only the page the content view shows toggles
            // the container.
            mContainerView.setVisibility(!mIsActive ? 8 : visible);
        }
        if (!this.mIsActive) {
            removeCrashOverlay();
        }
        if (this.mIsActive && ((WindowPageController) mClient).resumed) {
            showPendingDialogs();
        }
    }

    @Override
    public void setAllowRequestFocus(boolean allow) {
        allowRequestFocus = allow;
    }

    public void setDesktopMode(boolean enableDesktopMode) {
        String message = "setDesktopMode this=" + this + " enableDesktopMode=" + enableDesktopMode;
        // true forces desktop mode 1 and false mobile mode 2; mode 0 is set only at construction.
        forceBrowserMode(enableDesktopMode ? 1 : 2);
    }

    public void showUploadFailedNativeCallback(int errorCode, String detail) {
        String message;
        String title;
        // errorCode 0 shows the limitation message with detail; other codes show code:detail. The
        // alert is shown directly, not queued.
        if (errorCode != 0) {
            message = String.format(mActivity.getString(R.string.upload_error_message), errorCode + ":" + detail);
            title = mActivity.getString(R.string.upload_error_title);
        } else {
            message = String.format(mActivity.getString(R.string.upload_limitation_message), detail);
            title = mActivity.getString(R.string.upload_limitation_title);
        }
        new AlertDialog.Builder(mActivity).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.alert_dialog_ok, null).show();
        UploadProgressView uploadDialog = this.uploadDialog;
        if (uploadDialog != null) {
            mContainerView.removeView(uploadDialog);
            this.uploadDialog = null;
            PageHost host = this.host;
            if (host != null) {
                ((WindowPageController) host).mActivity.getFullscreenHelper().setFullscreen(false, this, "upload");
            }
        }
    }

    @Override
    public void onClosed() {
        au();
    }

    public native void sl();

    public native void sla(String url);

    public void goForwardInternal() {
        c();
    }

    public native void stt(boolean enabled);

    public native void stzf(float scale);

    public native void szf(double factor);

    public native boolean t();

    public void goBackInternal() {
        d();
    }

    @Override
    public void onOverlayClosed(boolean report) {
        // Unlike onOverlayDismissed, this also closes the page.
        if (report) {
            reportCrash();
        }
        removeCrashOverlay();
        close();
    }

    public native boolean u();

    public native void uf(boolean ok, String path);

    public native void ufs(boolean ok, String name, InputStream stream, long size);

    public void notifyPlayerClosed() {
        for (WindowPageController listener : (ObserverList<WindowPageController>) (ObserverList) fullscreenObservers) {
            listener.onPlayerClosed(this);
        }
    }

    public void paste() {
        ac();
    }

    @Override
    public void update(Observable observable, Object data) {
        // The content view's Observable calls this with a SurfaceSize. A non-zero size is pushed
        // to native, together with the screen size in dp and the rotation in degrees. Layout is
        // reported and a pending fullscreen retried on every call, zero sizes included.
        PuffinContentView.SurfaceSize sizeInfo = (PuffinContentView.SurfaceSize) data;
        int systemBarHeight = (int) ((WindowPageController) this.mClient).mActivity.getResources()
                .getDimension(R.dimen.systemBarHeight);
        Size newSize = new Size(sizeInfo.width, sizeInfo.height);
        Object[] args = {this, this.mSize, newSize, systemBarHeight};
        Size oldSize = this.mSize;
        this.mSize = newSize;
        if ((sizeInfo.width != 0 && sizeInfo.height != 0 ? 1 : 0) != 0) {
            // A change by exactly the system bar height is applied after a delay.
            if (Math.abs(oldSize.mHeight - newSize.mHeight) == systemBarHeight) {
                String tag2 = LOGTAG;
                mHandler.postDelayed(new PageReloadTask(this), 1000L);
            } else {
                updatePageSize();
            }
            // Device pixels divided by density, e.g. 1080 px at density 3 gives 360.
            setScreenSize((int) (browserClient.getDeviceWidthNativeCallback() / LemonUtilities.getDensity()),
                    (int) (browserClient.getDeviceHeightNativeCallback() / LemonUtilities.getDensity()));
            Display defaultDisplay = ((WindowManager) browserClient.getContext().getSystemService("window"))
                    .getDefaultDisplay();
            if (defaultDisplay != null) {
                // Rotations 0, 1, 2 and 3 (Surface.ROTATION_*) become 0, -90, 180 and 90 degrees;
                // any other value gives 0.
                int rotation = defaultDisplay.getRotation();
                if (rotation != 0) {
                    if (rotation != 1) {
                        if (rotation != 2) {
                            if (rotation != 3) {
                                setDeviceOrientation(0);
                            } else {
                                setDeviceOrientation(90);
                            }
                        } else {
                            setDeviceOrientation(180);
                        }
                    } else {
                        setDeviceOrientation(-90);
                    }
                } else {
                    setDeviceOrientation(0);
                }
            }
        }
        PageController mClient = this.mClient;
        int width = sizeInfo.width;
        int height = sizeInfo.height;
        ((WindowPageController) mClient).mActivity.onGlobalViewLayout(width, height);
        if (fullscreenPending) {
            tryEnterFullscreen();
        }
    }

    public native void v(String url, boolean confirmed, String text);

    public void pauseFullscreenVideo() {
        pfsv();
    }

    public void setEditableSelectionOffsets(int start, int end) {
        nativeSetEditableSelectionOffsets(start, end);
    }

    public native void w(int[] indices);

    public native void wee(int rawX, int rawY, int x, int y, float deltaX, float deltaY);

    public native void wes(int rawX, int rawY, int x, int y, float deltaX, float deltaY);

    public native void weu(int rawX, int rawY, int x, int y, float deltaX, float deltaY);

    public void reloadInternal() {
        e();
    }

    public void resumeFullscreenVideo() {
        rfsv();
    }

    public void extendSelectionAndDelete(int before, int after) {
        nativeExtendSelectionAndDelete(before, after);
    }

    public void unselect() {
        ae();
    }

    public void setScreenSize(int width, int height) {
        String message = "nativeSetScreenSize: size: " + width + "x" + height;
        nsss(width, height);
    }

    public void selectAllAction() {
        ad();
    }

    /**
     * Connects the autofill dropdown to native. The page creates it on the first show and
     * positions mAnchorView, and selections and dismissal report back. Without an activity no
     * popup is made and a dismisser is posted instead.
     */
    public static class AutofillPopupController implements AutofillDelegate {
        public AutofillSuggestion[] mSuggestions;
        public final PuffinPage page;
        public ViewAndroidDelegate viewDelegate;
        public final AutofillPopup popup;
        public View mAnchorView;

        public AutofillPopupController(PuffinPage page) {
            this.page = page;
            HighlightOverlayLayout containerView = PuffinPage.getContainerViewOf(this.page);
            viewDelegate = new ViewAndroidDelegate(containerView);
            Activity activity = PuffinPage.getActivityOf(this.page);
            if (activity == null) {
                popup = null;
                new Handler().post(new AutofillPopupDismisser(this, this.page));
            } else {
                mAnchorView = viewDelegate.acquireView();
                popup = new AutofillPopup(activity, mAnchorView, this);
            }
        }

        public static void dismiss(AutofillPopupController controller) {
            // Works on a controller whose popup was never made.
            DropdownPopupWindow popup = controller.popup;
            if (popup != null) {
                popup.dismiss();
            }
        }

        /**
         * The popup closed: native is told and the anchor view leaves the container.
         */
        @Override
        public void dismissed() {
            page.nativeAutofillPopupHide();
            viewDelegate.removeView(mAnchorView);
        }

        public void accessibilityFocusCleared() {}

        public void deleteSuggestion(int listIndex) {}

        public void suggestionSelected(int listIndex) {
            // Indexes outside the last suggestion array are ignored; the chosen label and id go to
            // native.
            if (listIndex >= 0) {
                AutofillSuggestion[] mSuggestions = this.mSuggestions;
                if (listIndex < mSuggestions.length) {
                    page.nativeAutofillPopupSelect(mSuggestions[listIndex].mLabel,
                            mSuggestions[listIndex].mSuggestionId);
                }
            }
        }
    }

    /**
     * Posted five seconds after a navigation. expectedIndex is the navigation count at that time,
     * so any newer navigation makes this task do nothing.
     */
    class FocusRestoreTask implements Runnable {
        public int expectedIndex;

        public FocusRestoreTask(int expectedIndex) {
            this.expectedIndex = expectedIndex;
        }

        @Override
        public void run() {
            if (PuffinPage.getNavigationCount(PuffinPage.this) == expectedIndex) {
                PuffinPage.this.restoreRequestFocus();
            }
        }
    }

    /**
     * Carries native's request id so the save-password dialog can answer that request later
     * through setResult.
     */
    public static class SavePasswordResponder {
        public PuffinPage page;
        public long requestId;

        public SavePasswordResponder(PuffinPage page, long requestId) {
            this.page = page;
            this.requestId = requestId;
        }

        public void setResult(int result) {
            page.nativeRespondAskSavePassword(requestId, result);
        }
    }

    /**
     * Print framework adapter, one per page and reused across jobs. onLayout records dpi and paper
     * size, onWrite hands a duplicated descriptor and ranges to native, and
     * onPrintPageDoneNativeCallback or cancel completes the write. destroyed stops all further
     * work once the page has closed.
     */
    private class PrintAdapter extends PrintDocumentAdapter {
        public int dpi;
        public PrintAttributes.MediaSize mediaSize;
        public ParcelFileDescriptor descriptor;
        public PageRange[] pageRanges;
        public String mTitle;
        public PrintDocumentAdapter.WriteResultCallback writeCallback;
        public boolean printing = false;
        public boolean destroyed = false;

        public PrintAdapter() {}

        public void cancel() {
            // Stops native printing, closes the descriptor and reports the pending write as
            // cancelled, leaving the adapter ready for another job.
            PuffinPage.cancelPrintPage(PuffinPage.this);
            ParcelFileDescriptor descriptor = this.descriptor;
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException e) {} finally {
                    this.descriptor = null;
                }
            }
            PrintDocumentAdapter.WriteResultCallback writeCallback = this.writeCallback;
            if (writeCallback != null) {
                writeCallback.onWriteCancelled();
                this.writeCallback = null;
            }
        }

        @Override
        public void onFinish() {
            boolean wasPrinting = this.printing;
            // Clearing printing lets printPage start another job.
            this.printing = false;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback callback,
                Bundle extras) {
            if (destroyed) {
                callback.onLayoutCancelled();
                return;
            }
            // Only horizontal dpi is used. Page count -1 is PAGE_COUNT_UNKNOWN and content type 0
            // is CONTENT_TYPE_DOCUMENT; layout always reports a change.
            dpi = newAttributes.getResolution().getHorizontalDpi();
            mediaSize = newAttributes.getMediaSize();
            callback.onLayoutFinished(new PrintDocumentInfo.Builder(mTitle).setContentType(0).setPageCount(-1).build(),
                    true);
        }

        @Override
        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination,
                CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback writeCallback) {
            if (destroyed) {
                writeCallback.onWriteCancelled();
                return;
            }
            // Null or empty ranges fail the write.
            if (pageRanges != null && pageRanges.length != 0) {
                int length = pageRanges.length;
                int i = 0;
                int[] ranges;
                // An empty array means all pages; otherwise start/end pairs.
                if (length == 1 && pageRanges[0].equals(PageRange.ALL_PAGES)) {
                    ranges = new int[0];
                } else {
                    // E.g. pages 0-2 and 5-5 give {0, 2, 5, 5}.
                    ranges = new int[pageRanges.length * 2];
                    for (; i < pageRanges.length; i++) {
                        int index = i * 2;
                        ranges[index] = pageRanges[i].getStart();
                        ranges[index + 1] = pageRanges[i].getEnd();
                    }
                }
                try {
                    // A duplicate of the framework's descriptor is held so native can keep writing
                    // to its fd after onWrite returns.
                    descriptor = destination.dup();
                } catch (IOException e) {
                    writeCallback.onWriteFailed(null);
                    return;
                }
                this.pageRanges = pageRanges;
                this.writeCallback = writeCallback;
                PuffinPage.startPrintPage(PuffinPage.this, descriptor.getFd(), dpi, mediaSize.getWidthMils(),
                        mediaSize.getHeightMils(), ranges);
                return;
            }
            writeCallback.onWriteFailed(null);
        }

        public final void releaseDescriptor() {
            // Closes the duplicate without telling the callback; close errors are ignored.
            ParcelFileDescriptor descriptor = this.descriptor;
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException e) {} finally {
                    this.descriptor = null;
                }
            }
        }
    }

    /**
     * Selection edges in view pixels as reported by native; editable and password decide which
     * menu buttons appear.
     */
    static class SelectionInfo {
        public boolean password;
        // true when the current selection is inside an editable text field
        public boolean editable;
        public Point start = new Point();
        public Point end = new Point();

        public SelectionInfo() {}

        @Override
        public String toString() {
            // Booleans print as 1 or 0, e.g. editable=1 isPassword=0 start=(10 20) end=(90 40).
            return String.format(Locale.ENGLISH, "editable=%d isPassword=%d start=(%d %d) end=(%d %d)",
                    Integer.valueOf(editable ? 1 : 0), Integer.valueOf(password ? 1 : 0), Integer.valueOf(start.x),
                    Integer.valueOf(start.y), Integer.valueOf(end.x), Integer.valueOf(end.y));
        }
    }

    /**
     * What lies under a touch. rect is what the container draws while highlighting is visible.
     */
    public static class HighlightInfo {
        public String linkUrl;
        public String imageUrl;
        public boolean touchCalloutNone;
        public long imageId;
        public Rect rect;

        @Override
        public String toString() {
            // Image URLs longer than 256 characters, such as long data: URLs, are cut, with the
            // full length printed before them.
            String limitUrl = imageUrl != null && imageUrl.length() > 256 ? imageUrl.substring(0, 256) : imageUrl;
            return LogUtil2.newBuilder("link=").append(linkUrl).append(", image=(").append(imageId).append(") ")
                    .append(imageUrl == null ? 0 : imageUrl.length()).append(":").append(limitUrl).append(", rect=").append(rect)
                    .append(", touchCalloutNone=").append(touchCalloutNone).toString();
        }
    }

    /**
     * These listener interfaces declare nothing; the page only stores and registers their members
     * and casts them to WindowPageController when calling them.
     */
    public interface PageHost {}

    public interface DownloadPromptListener {}

    public interface ScrollListener {}

    public interface FindInPageListener {}

    public interface FullscreenListener {}

    public interface DialogProvider {}

    /**
     * Each method is called after the page's own field is updated where one exists, with this page
     * as the first argument.
     */
    public interface PageObserver {
        void onScreenshot(PuffinPage page, Bitmap screenshot);

        void onNavigationHistoryUpdated(PuffinPage page, NavigationHistoryInfo info);

        void onUrlChanged(PuffinPage page, String url);

        void onNewNavigation(PuffinPage page, String url, boolean isSameDocument);

        void onIconLinksChanged(PuffinPage page, IconLink[] iconLinks);

        void onTitleChanged(PuffinPage page, String title);

        @Deprecated
        void onFaviconUrlChanged(PuffinPage page, String faviconUrl);
    }

    public interface LoadingStateListener {}

    public interface TabListener {}

    /**
     * Filled by getFullscreenVideoInfo; the defaults describe no video.
     */
    public static class FullscreenVideoInfo {
        public long videoId = 0L;
        public Rect rect = new Rect();
        public OrientationMode orientation = OrientationMode.Any;
    }

    /**
     * Ordinals 0, 1 and 2 are the values native sends to onBrowserPageSetTheaterOrientation.
     */
    public enum OrientationMode {
        Any,
        Landscape,
        Portrait;

        OrientationMode() {}
    }

    /**
     * Constructor inputs: controller must be a WindowPageController, pageId goes to native when
     * the page is made, and desktopMode selects browser mode 0 or 2.
     */
    public static class PageCreateParams {
        public Activity activity;
        public PageController controller;
        public int pageId;
        public boolean desktopMode;
        public boolean incognito;

        public PageCreateParams(Activity activity, PageController controller, int pageId, boolean desktopMode,
                boolean incognito) {
            this.activity = activity;
            this.controller = controller;
            this.pageId = pageId;
            this.desktopMode = desktopMode;
            this.incognito = incognito;
        }
    }
}
