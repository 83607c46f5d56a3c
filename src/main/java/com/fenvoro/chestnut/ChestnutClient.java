/*
 * Bridges a native start-page engine and the Java app: the constructor initializes the native side
 * with a path and Context, Java calls reach native code through thin wrappers over private native
 * methods, and native code calls back through the *NativeCallback and @CalledByNative methods.
 * Most callbacks forward to the static mDelegate, and most of those cast it to StartPageManager,
 * so the delegate must be set before native code calls in. Storage callbacks read and write the
 * delegate's SharedPreferences directly, and two callbacks also post events on the eventBus
 * obtained in the constructor.
 */
package com.fenvoro.chestnut;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.fenvoro.chestnut.model.BookmarkNode;
import com.fenvoro.chestnut.model.BrowsingHistory;
import com.fenvoro.chestnut.model.ChestnutDownloadRecord;
import com.fenvoro.chestnut.model.MostVisitedSite;
import com.fenvoro.chestnut.model.PuffinFbNativeAd;
import com.fenvoro.chestnut.model.SpeedDial;
import com.fenvoro.chestnut.model.Theme;
import com.fenvoro.chestnut.model.ThemeDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.chromium.base.annotations.CalledByNative;

import unnamed.BookmarkManager;
import unnamed.PurchaseSubscriptionEvent;
import unnamed.ClearBrowsingDataEvent;
import unnamed.DownloadDao;
import unnamed.DownloadInfo;
import unnamed.ImportBookmarksRunnable;
import unnamed.LogUtil2;
import unnamed.NotifyObserversRunnable;
import unnamed.ScopeHolder;
import unnamed.SpeedDialManager;
import unnamed.StartPageManager;

public class ChestnutClient {
  public static final String LOGTAG = ChestnutClient.class.getName();

  public static ChestnutClient instance = null;

  /**
   * requestFbAd receives the native callback handle as a long, the same type that sendFbAd passes
   * back to native code through rfbacb.
   */
  public interface ClientDelegate {

    void requestFbAd(long callback);

    boolean clickFbAd(String adPlacementId);

    boolean removeFbAd(String adPlacementId);
  }

  public enum ImageType {
    Favicon,
    Screenshot;

    /**
     * Maps the integer image type from native code to a constant: 0 gives Favicon, 1 gives
     * Screenshot, and any other value, such as 2, throws IllegalArgumentException. It overloads,
     * and does not replace, the enum's built-in valueOf(String).
     */
    public static ImageType valueOf(int type) {
      switch (type) {
        case 0:
          return Favicon;
        case 1:
          return Screenshot;
        default:
          throw new IllegalArgumentException(LogUtil2.concatNumber("Unsupported value - ", type));
      }
    }
  }

  /**
   * Static, so one delegate is shared by every instance. Callbacks that cast it to
   * StartPageManager throw ClassCastException if another ClientDelegate is set, and
   * NullPointerException if none is.
   */
  public static ClientDelegate mDelegate;

  private native void ni(String path, Context context);

  public long mNativeClass;
  public ScopeHolder eventBus;

  /**
   * Native initialization runs before the eventBus lookup. The eventBus is needed later by
   * clearBrowserDataNativeCallback and startPurchaseSubscriptionNativeCallback.
   */
  public ChestnutClient(String path, Context context) {
    LogUtil2.concat("ChestnutClient path=", path);

    ni(path, context);

    eventBus = ScopeHolder.get(context);
  }

  public String getRak() {
    return grak();
  }

  private native String grak();

  public String getRe() {
    return gre();
  }

  private native String gre();

  public static native String gsa();

  /**
   * type is the integer image code, as accepted by ImageType.valueOf, and is passed to native code
   * unconverted along with the bytes and url.
   */
  public void sendImage(int type, byte[] bytes, String url) {
    gimgc(type, bytes, url);
  }

  private native void gimgc(int type, byte[] bytes, String url);

  public void sendFbAd(long callback, String unitId, PuffinFbNativeAd ad) {
    rfbacb(callback, unitId, ad);
  }

  private native void rfbacb(long callback, String unitId, PuffinFbNativeAd ad);

  //------------------------------------------------------------------------------------------------
  // callback from native code
  //------------------------------------------------------------------------------------------------
  public int addBookmarkFolderNativeCallback(int parentId, String title) {
    return ((StartPageManager) mDelegate).addBookmark(parentId, title);
  }

  /**
   * The bookmark is added through the static BookmarkManager rather than through the delegate, and
   * the int that call returns is handed straight back to native code.
   */
  public int addBookmarkNativeCallback(int parentId, String title, String url) {
    Context context = ((StartPageManager) mDelegate).mContext;
    return BookmarkManager.addBookmark(url, title, "", parentId, -1, false, false);
  }

  public void addToMostVisitedSitesBlacklistNativeCallback(String url) {
    ((StartPageManager) mDelegate).clearBookmarkUrl(url);
  }

  /**
   * Each query* method passes its selection string and flag to its own native query and returns
   * the native string result unchanged. These run in the Java-to-native direction, unlike the
   * surrounding callbacks.
   */
  public String queryBookmarks(String p0, boolean p1) {
    return gbmpu(p0, p1);
  }

  /**
   * The ClearBrowsingDataEvent is posted only after the delegate call returns, so it is not sent
   * if clearBrowsingData throws. bitmap is passed through uninterpreted.
   */
  public void clearBrowserDataNativeCallback(int bitmap) {
    ((StartPageManager) mDelegate).clearBrowsingData(bitmap);
    eventBus.dispatcher.post(new ClearBrowsingDataEvent());
  }

  public void clearBrowsingHistoriesNativeCallback(long time) {
    ((StartPageManager) mDelegate).deleteHistory(time);
  }

  public void clearDownloadsNativeCallback(boolean delete, String location) {
    ((StartPageManager) mDelegate).clearDownloads(delete, location);
  }

  public void clearMostVisitedSitesBlacklistNativeCallback() {
    ((StartPageManager) mDelegate).clearBookmarkCache();
  }

  /**
   * clickFBAd, removeFBAd and requestFBAd call the ClientDelegate interface directly, so unlike
   * most callbacks they work with a delegate of any type.
   */
  public boolean clickFBAdNativeCallback(String adPlacementId) {
    return mDelegate.clickFbAd(adPlacementId);
  }

  public String queryDownloads(String p0, boolean p1) {
    return gdnpu(p0, p1);
  }

  /**
   * Starts the theme download through the delegate and reports false to native code, whatever the
   * delegate does.
   */
  public boolean downloadThemeNativeCallback(String url) {
    ((StartPageManager) mDelegate).downloadTheme(url);
    return false;
  }

  public String queryHistory(String p0, boolean p1) {
    return ghispu(p0, p1);
  }

  public void editBookmarkFolderNativeCallback(int id, String title) {
    ((StartPageManager) mDelegate).editBookmarkFolder(id, title);
  }

  public void editBookmarkNativeCallback(int id, String title, String url) {
    ((StartPageManager) mDelegate).editBookmark(id, title, url);
  }

  /**
   * Only schedules work on the delegate's Handler and returns at once. The posted
   * NotifyObserversRunnable runs later on that Handler's thread, so native code gets no result or
   * failure from it.
   */
  public void exportBookmarksNativeCallback() {
    StartPageManager delegate = (StartPageManager) mDelegate;
    delegate.mHandler.post(new NotifyObserversRunnable(delegate));
  }

  public String queryMostVisitedSites(String p0, boolean p1) {
    return gmvspu(p0, p1);
  }

  public String querySetting(String p0, boolean p1) {
    return gsetpu(p0, p1);
  }

  public Map<String, String> getAllSettingsNativeCallback() {
    return ((StartPageManager) mDelegate).getSettingsMap();
  }

  public String getAppVersionNativeCallback() {
    return ((StartPageManager) mDelegate).getVersionString();
  }

  public BookmarkNode[] getBookmarkFoldersNativeCallback() {
    return ((StartPageManager) mDelegate).getBookmarkTree();
  }

  public BookmarkNode[] getBookmarksNativeCallback(int folderId) {
    return ((StartPageManager) mDelegate).getBookmarks(folderId);
  }

  public BrowsingHistory[] getBrowsingHistoriesNativeCallback(long timestamp, int limit) {
    return ((StartPageManager) mDelegate).getBrowsingHistory(timestamp, limit);
  }

  public Theme[] getBuiltinThemesNativeCallback() {
    return ((StartPageManager) mDelegate).getThemes();
  }

  public long[] getDataUsageNativeCallback() {
    return ((StartPageManager) mDelegate).getMemoryStats();
  }

  public String getDownloadDirOnSdCardNativeCallback() {
    return ((StartPageManager) mDelegate).getStoragePathJson();
  }

  /**
   * Computes a percentage from the stored task: 512 of 2048 gives 0.25 * 100 = 25.0. The cast
   * applies to currentSize before the division, so the division is done in floating point. A size
   * of 0 gives Infinity, or NaN when currentSize is also 0.
   */
  public float getDownloadProgressNativeCallback(int id) {
    Context context = ((StartPageManager) mDelegate).mContext;
    DownloadInfo info = DownloadDao.getInstance(false).getTask(id);
    return (float) info.currentSize / info.size * 100.0F;
  }

  public ChestnutDownloadRecord[] getDownloadsNativeCallback(boolean isComplete) {
    return ((StartPageManager) mDelegate).getDownloadRecords(isComplete);
  }

  /**
   * Native code passes the image type as an int. ImageType.valueOf throws IllegalArgumentException
   * for values other than 0 and 1 before the delegate is reached.
   */
  @CalledByNative
  public void getImage(String url, int type, int site_id) {
    ((StartPageManager) mDelegate).loadImage(url, ImageType.valueOf(type), site_id);
  }

  public MostVisitedSite[] getMostVisitedSitesNativeCallback(int maxCount) {
    return ((StartPageManager) mDelegate).getMostVisitedSites(maxCount);
  }

  public String getSettingNativeCallback(String key) {
    return ((StartPageManager) mDelegate).getSetting(key);
  }

  public SpeedDial[] getSpeedDialsNativeCallback() {
    SpeedDialManager.getInstance();
    // always fails with a NullPointerException
    throw null;
  }

  public String[] getSupportedSearchEnginesNativeCallback() {
    return ((StartPageManager) mDelegate).getSearchEngineList();
  }

  public ThemeDetail getThemeDetailNativeCallback(String id) {
    ((StartPageManager) mDelegate).getThemeDetail(id);
    return null;
  }

  public String queryStorage(String p0, boolean p1) {
    return gstpu(p0, p1);
  }

  /**
   * As with export, this only posts ImportBookmarksRunnable to the delegate's Handler and returns
   * before the import runs.
   */
  public void importBookmarksNativeCallback() {
    StartPageManager delegate = (StartPageManager) mDelegate;
    delegate.mHandler.post(new ImportBookmarksRunnable(delegate));
  }

  /**
   * Snapshots the delegate's SharedPreferences as key/value pairs. It returns null, not an empty
   * array, when prefs is null, and an empty array when no value is a String.
   */
  public Pair[] loadStorageNativeCallback() {
    StartPageManager delegate = (StartPageManager) mDelegate;
    Pair[] pairs;
    if (delegate.prefs == null) {
      pairs = null;
    } else {
      List<Pair<String, String>> list = new ArrayList<>();
      for (Map.Entry<String, ?> entry : delegate.prefs.getAll().entrySet()) {
        // only string values are exposed to the native side
        if (entry.getValue() instanceof String) {
          list.add(new Pair<>(entry.getKey(), (String) entry.getValue()));
        }
      }
      // For prefs {theme="dark", count=3}, the loop keeps only theme, so an array with one Pair
      // (theme, dark) is returned.
      pairs = list.toArray(new Pair[list.size()]);
    }
    return pairs;
  }

  public void moveBookmarksNativeCallback(int parent, int[] ids) {
    ((StartPageManager) mDelegate).reorderBookmarks(parent, ids);
  }

  public void openDownloadNativeCallback(int id) {
    ((StartPageManager) mDelegate).openDownload(id);
  }

  /**
   * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
   * following loadStorageNativeCallback already sees the empty map.
   */
  public void removeAllStorageItemsNativeCallback() {
    ((StartPageManager) mDelegate).prefs.edit().clear().apply();
  }

  public void removeBookmarksNativeCallback(int[] ids) {
    ((StartPageManager) mDelegate).deleteBookmarks(ids);
  }

  public void removeBrowsingHistoryNativeCallback(int eventId) {
    ((StartPageManager) mDelegate).removeMostVisited(eventId);
  }

  public void removeDownloadNativeCallback(int id) {
    ((StartPageManager) mDelegate).removeDownload(id);
  }

  public boolean removeFBAdNativeCallback(String adPlacementId) {
    return mDelegate.removeFbAd(adPlacementId);
  }

  public void removeFbAdNativeCallback(int adId) {
    System.out.println(">>>>nativeRemoveFbAd");
  }

  public boolean removeSpeedDialNativeCallback(String id) {
    SpeedDialManager.getInstance();
    // always fails with a NullPointerException
    throw null;
  }

  /**
   * Removing a key that is absent leaves prefs unchanged.
   */
  public void removeStorageItemNativeCallback(String key) {
    ((StartPageManager) mDelegate).prefs.edit().remove(key).apply();
  }

  @CalledByNative
  public void requestFBAd(long callback) {
    mDelegate.requestFbAd(callback);
  }

  public void sendFlurryEventNativeCallback(String eventName) {
    ((StartPageManager) mDelegate).logFirebaseEvent(eventName);
  }

  public void setSettingNativeCallback(String key, String value) {
    ((StartPageManager) mDelegate).setSetting(key, value);
  }

  public void setStorageItemNativeCallback(String key, String value) {
    // putString replaces any earlier value stored under key. As with clear, apply makes the change
    // visible immediately and persists it asynchronously.
    SharedPreferences.Editor editor = ((StartPageManager) mDelegate).prefs.edit();
    editor.putString(key, value);
    editor.apply();
  }

  public void sortBookmarksNativeCallback(int parent, int[] ids) {
    ((StartPageManager) mDelegate).reorderFolders(parent, ids);
  }

  public void startPurchaseSubscriptionNativeCallback(int period) {
    eventBus.dispatcher.post(new PurchaseSubscriptionEvent(PurchaseSubscriptionEvent.Period.Monthly));
  }

  public void syncBookmarksNativeCallback() {
    ((StartPageManager) mDelegate).syncBookmarks();
  }

  private native String gbmpu(String selection, boolean selectValues);

  private native String gdnpu(String selection, boolean selectValues);

  private native String ghispu(String selection, boolean selectValues);

  private native String gmvspu(String selection, boolean selectValues);

  private native String gsetpu(String selection, boolean selectValues);

  private native String gstpu(String selection, boolean selectValues);
}
