/*
 * Answers the start page's ChestnutClient.ClientDelegate calls by reading and writing browser
 * state kept elsewhere: settings in AppSettings.preferencesStore, bookmarks in
 * BookmarkManager.bookmarkDatabase, history through HistoryQuery, and downloads through
 * AppSingletons.Holder.INSTANCE and DownloadDao. Settings travel as strings keyed by SettingKey
 * names, and setSetting and getSetting convert between those strings and typed preferences by
 * switching on the key's ordinal. Some follow-up work, such as ad blocker updates, settings not
 * handled inline and bookmark sync, is posted to mHandler as runnables that receive this manager.
 * getBrowsingHistory keeps lastHistoryId between calls so it can drop a repeated row across pages.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.fenvoro.chestnut.ChestnutClient;
import com.fenvoro.chestnut.model.BookmarkNode;
import com.fenvoro.chestnut.model.BrowsingHistory;
import com.fenvoro.chestnut.model.ChestnutDownloadRecord;
import com.fenvoro.chestnut.model.MostVisitedSite;
import com.fenvoro.chestnut.model.Theme;
import com.fenvoro.chestnut.model.ThemeDetail;
import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.chromium.base.ObserverList;
import org.json.JSONException;
import org.json.JSONObject;

public class StartPageManager implements ChestnutClient.ClientDelegate {

    public static final String LOGTAG = "hf";

    /**
     * Observers held in mListeners. getListeners hands that list to code that only has a manager
     * reference.
     */
    public interface StartPageListener {
        public void onLoadStarted();
        public void onVisibilityChanged(boolean visible);
        public void onThemeChanged();
        public void onThemeSwitched(Theme2 theme, Theme2 animationTheme);
        public void onBookmarksChanged();
        public void onMouseTrackpadChanged();
        public void onDownloadsChanged();
        public void onSettingsChanged();
    }

    /**
     * The constant names are the keys the start page sends and receives, through valueOf and
     * name(). setSetting and getSetting switch on ordinal(), so each case number equals a
     * constant's position here. Inserting, removing or reordering constants would silently remap
     * every case after that point. An unknown name makes valueOf throw IllegalArgumentException.
     */
    enum SettingKey {

        theme,
        dataSavings,
        dataSavingsFlashQuality,
        dataSavingsImageQuality,
        start,
        newTabType,
        newTabTypeUrl,
        searchEngine,
        sitePreference,
        blockPopUps,
        enableAdBlocker,
        savePassword,
        touchVisualEffects,
        newsFeedInStartPage,
        enableTextReflow,
        zoomOnDoubleTap,
        downloadDestination,
        mouseInTheaterMode,
        isSignedInPuffinSync,
        forceEnableZoom,
        quickControl,
        academyLayout,
        customizedFontSize,
        enableReport,
        subscriptionStatus,
        subscriptionExpiryDate
    }

    public Context mContext;
    /**
     * Bound to the constructing thread's Looper. Runnables posted by setSetting and syncBookmarks
     * run on that thread, after the posting call has returned.
     */
    public Handler mHandler;

    public ObserverList<StartPageListener> mListeners = new ObserverList<>();
    /**
     * Fetches favicon bytes for loadImage. Screenshots come from BookmarkManager.screenshotCache
     * instead.
     */
    public final BytesFetcher imageLoader;

    public final SharedPreferences prefs;

    /**
     * new Handler() without a Looper argument binds to the calling thread's Looper and throws if
     * that thread has none, so the manager must be built on a thread that runs a Looper.
     */
    public StartPageManager(Context context) {
        mContext = context;

        prefs = context.getSharedPreferences("StartPage_Storage", Context.MODE_PRIVATE);

        imageLoader = new BytesFetcher();

        mHandler = new Handler();
    }

    public static boolean isStartPageUrl(String url) {
        if (url == null) {
            return false;
        } else {
            return url.startsWith("about:startpage") || url.startsWith("http://localhost:");
        }
    }

    /**
     * The parent is looked up first because the caller sends none, so the save keeps the bookmark
     * in its current folder. The bookmark's own id is passed along with it.
     */
    public void editBookmark(int id, String name, String url) {
        int parentId = BookmarkManager.bookmarkDatabase.getParentId(id);
        BookmarkManager.save(url, name, "", parentId, id, false, false);
    }

    public boolean downloadTheme(String url) {
        return false;
    }

    @Override
    public boolean clickFbAd(String placementID) {
        return false;
    }

    @Override
    public boolean removeFbAd(String placementID) {
        return false;
    }

    @Override
    public void requestFbAd(long requestId) {

    }

    /**
     * Turns a start page setting string into the typed preference store. Cases handled inline
     * write at once. Ordinals 0, 8, 17, 20, 23, 24 and 25 (theme, sitePreference,
     * mouseInTheaterMode, quickControl, enableReport and both subscription keys) fall to default
     * and are posted as a PreferenceChangeRunnable. Cases 18 and 21 are accepted but change
     * nothing.
     */
    public void setSetting(final String keyName, final String value) {
        SettingKey key = SettingKey.valueOf(keyName);
        int keyIndex = key.ordinal();

        switch (keyIndex) {

            case 1:
                // dataSavings
            {
                ImageCompressionOccasion occasion;
                // "0" selects Always, "1" selects Cellular, and any other string, "2" included,
                // selects Never.
                if (value.equals("0")) {
                    occasion = ImageCompressionOccasion.ImageCompressionOccasionAlways;
                } else if (value.equals("1")) {
                    occasion = ImageCompressionOccasion.ImageCompressionOccasionCellular;
                } else {
                    occasion = ImageCompressionOccasion.ImageCompressionOccasionNever;
                }
                AppSettings.preferencesStore.setImageCompressionOccasion(occasion);
                break;
            }
            case 2:
                // dataSavingsFlashQuality
            {
                FlashQuality flashQuality;
                // "1" and "5" pick the two extremes, and every other value, "3" included, stores
                // MEDIUM. getSetting reads the setting back only as "1", "5" or "3".
                if (value.equals("1")) {
                    flashQuality = FlashQuality.VERY_LOW;
                } else if (value.equals("5")) {
                    flashQuality = FlashQuality.VERY_HIGH;
                } else {
                    flashQuality = FlashQuality.MEDIUM;
                }
                AppSettings.preferencesStore.setFlashQuality(flashQuality);
                break;
            }

            case 3:
                // dataSavingsImageQuality
            {
                // The level is stored as a whole percentage with the fraction cut off. For
                // example, "0.75" stores 75, and getSetting divides by 100 to report "0.75". An
                // unset value reports the default of 50 as "0.5".
                float level = Float.valueOf(value);
                // values outside 0..1 fall back to 0.5
                int compressionLevel = (int) ((level < 0.0f || level > 1.0f ? 0.5f : level) * 100.0f);
                AppSettings.preferencesStore.prefsEditor.putInt("image_compression_level", compressionLevel);
                AppSettings.preferencesStore.prefsEditor.apply();
                break;
            }
            case 4:
                // start
                AppSettings.preferencesStore.setStartTabOption(value);
                break;
            case 5:
                // newTabType
            {
                NewTabMode newTabMode;
                // "1" selects HOMEPAGE and any other value selects START_PAGE. getSetting reports
                // the first NewTabMode constant as "1" and the second as "0".
                if (value.equals("1")) {
                    newTabMode = NewTabMode.HOMEPAGE;
                } else {
                    newTabMode = NewTabMode.START_PAGE;
                }
                AppSettings.preferencesStore.setNewTabMode(newTabMode);
                break;
            }
            // Stored under "set_home_page", the same key getSetting reads, with the default
            // homepage string resource as its fallback.
            case 6:
                // newTabTypeUrl
                AppSettings.preferencesStore.prefsEditor.putString("set_home_page", value);
                AppSettings.preferencesStore.prefsEditor.apply();
                break;
            case 7:
                // searchEngine
                AppSettings.startPageSettings.setDefaultEngine(value);
                break;
            // This and the boolean cases after it store parseFlag(value), so only the exact string
            // "1" turns a setting on, while "true" or " 1" store false. Each write uses apply(),
            // which updates the in-memory preferences at once and saves to disk in the background.
            case 9:
                // blockPopUps
                AppSettings.preferencesStore.prefsEditor.putBoolean("block_popup_windows", parseFlag(value));
                AppSettings.preferencesStore.prefsEditor.apply();
                break;
            case 10:
                // enableAdBlocker
                AppSettings.preferencesStore.prefsEditor.putBoolean("enable_ad_blocker", parseFlag(value));
                AppSettings.preferencesStore.prefsEditor.apply();
                // Posting the task makes it run after setSetting returns, on mHandler's thread. By
                // then apply() has already made the new flag visible to anything reading the
                // preferences.
                mHandler.post(new AdBlockerUpdateTask(this));
                break;
            case 11:
                // savePassword
                AppSettings.preferencesStore.prefsEditor.putBoolean("enable_save_password", parseFlag(value));
                AppSettings.preferencesStore.prefsEditor.apply();
                break;
            case 12:
                // touchVisualEffects
                AppSettings.preferencesStore.prefsEditor.putBoolean("touch_visual_effects", parseFlag(value));
                AppSettings.preferencesStore.prefsEditor.apply();
                break;
            case 13:
                // newsFeedInStartPage
                AppSettings.preferencesStore.prefsEditor.putBoolean("enable_newsfeed", parseFlag(value));
                AppSettings.preferencesStore.prefsEditor.apply();
                break;
            case 14:
                // enableTextReflow
                AppSettings.preferencesStore.prefsEditor.putBoolean("enable_text_reflow", parseFlag(value));
                AppSettings.preferencesStore.prefsEditor.apply();
                break;
            case 15:
                // zoomOnDoubleTap
                AppSettings.preferencesStore.prefsEditor.putBoolean("enable_double_tap_to_zoom", parseFlag(value));
                AppSettings.preferencesStore.prefsEditor.apply();
                break;
            case 16:
                // downloadDestination
                try {
                    // The value is an index into DownloadLocation.values(), the same index
                    // getSetting returns as the stored location's ordinal. An index past either
                    // end throws an exception that is caught here, leaving the stored location
                    // unchanged.
                    DownloadLocation downloadLocation = DownloadLocation.values()[Integer.valueOf(value)];
                    AppSettings.preferencesStore.setDownloadLocation(downloadLocation);
                } catch (IndexOutOfBoundsException ignored) {
                }
                break;
            // Sign-in state and academy layout writes are accepted and dropped, so they never
            // reach the default branch's runnable.
            case 18:
                // isSignedInPuffinSync
            case 21:
                // academyLayout
                break;
            case 19:
                // forceEnableZoom
                AppSettings.preferencesStore.prefsEditor.putBoolean("enable_force_enable_zoom", parseFlag(value));
                AppSettings.preferencesStore.prefsEditor.apply();
                break;
            case 22:
                // customizedFontSize
                AppSettings.preferencesStore.prefsEditor.putFloat("customized_font_size", Float.valueOf(value));
                AppSettings.preferencesStore.prefsEditor.apply();
                break;
            // The runnable gets the parsed key, the value and the raw name. It runs later, so
            // these settings have not changed yet when setSetting returns.
            default:
                mHandler.post(new PreferenceChangeRunnable(this, key, value, keyName));
                break;

        }
    }

    /**
     * The "1"/"0" form that getSetting uses for every boolean and that parseFlag reads back.
     */
    public final String boolToString(boolean b) {
        return b ? "1" : "0";
    }

    /**
     * Only an exact "1" is true. "0", "true" and "" are all false.
     */
    public final boolean parseFlag(String value) {
        return value.equals("1");
    }

    /**
     * The parent is looked up so the rename keeps the folder in place. The title is written
     * through saveBookmark with the folder's own id, then through saveCachedBookmark with the same
     * title and parent.
     */
    public void editBookmarkFolder(int folderId, String title) {

        int parentId = BookmarkManager.bookmarkDatabase.getParentId(folderId);
        BookmarkDatabase bookmarkDatabase = BookmarkManager.bookmarkDatabase;
        if (bookmarkDatabase != null) {
            bookmarkDatabase.saveBookmark(title, parentId, folderId);
            BookmarkManager.bookmarkDatabase.saveCachedBookmark(title, parentId, true);
        }
    }

    /**
     * Passes -1 where editBookmarkFolder passes an existing id, and returns the id that
     * saveCachedBookmark gives back. It also returns -1 when there is no bookmark database.
     */
    public int addBookmark(int parentFolderId, String name) {
        int newId = -1;
        if (BookmarkManager.bookmarkDatabase != null) {
            BookmarkManager.bookmarkDatabase.saveBookmark(name, parentFolderId, -1);
            newId = BookmarkManager.bookmarkDatabase.saveCachedBookmark(name, parentFolderId, true);
        }
        return newId;
    }

    /**
     * The ids are widened to long because the database call takes a long[]. An empty array is
     * passed on as an empty long[].
     */
    public void deleteBookmarks(int[] bookmarkIds) {
        long[] longIds = new long[bookmarkIds.length];
        for (int i = 0; i < bookmarkIds.length; i++) {
            longIds[i] = bookmarkIds[i];
        }
        if (BookmarkManager.bookmarkDatabase != null) {
            BookmarkManager.bookmarkDatabase.deleteBookmarks(longIds);
        }
    }

    /**
     * Like the other bookmark operations here, this does nothing when
     * BookmarkManager.bookmarkDatabase is null, and sibings is passed on unchanged.
     */
    public void reorderBookmarks(int parentId, int[] sibings) {
        if (BookmarkManager.bookmarkDatabase != null) {
            BookmarkManager.bookmarkDatabase.reorderBookmarks(parentId, sibings);
        }
    }

    public void clearBookmarkCache() {
        if (BookmarkManager.bookmarkDatabase != null) {
            BookmarkManager.bookmarkDatabase.clearBookmarks();
        }
    }

    public void clearBookmarkUrl(String url) {
        if (BookmarkManager.bookmarkDatabase != null) {
            BookmarkManager.bookmarkDatabase.clearUrl(url);
        }
    }

    /**
     * The id goes straight to the download manager singleton, and removeDownload below maps to its
     * deleteTask.
     */
    public void openDownload(int id) {
        AppSingletons.Holder.INSTANCE.openDownload(id);
    }

    public void removeDownload(int id) {
        AppSingletons.Holder.INSTANCE.deleteTask(id);
    }

    public void reorderFolders(int parentId, int[] sibings) {
        if (BookmarkManager.bookmarkDatabase != null) {
            BookmarkManager.bookmarkDatabase.reorderFolders(parentId, sibings);
        }
    }

    /**
     * Most-visited entries are removed as history rows. The active tab's typed entries are cleared
     * first, and the history save is scheduled only when a history database is open.
     */
    public void removeMostVisited(int historyId) {
        ActiveTabHolder.get().clearTypedEntries();

        HistoryDbHelper db = HistoryQuery.database;
        if (db != null) {
            db.remove(historyId);
            HistoryQuery.scheduleHistorySave();
        }
    }

    /**
     * dataTypesMask is a bit set, and each set bit runs its own block, lowest bit first. Bit 1
     * clears history, typed entries, most-visited data and screenshots, and records that
     * most-visited history was cleared. Bit 2 calls flush, 4 clears both the browser cache and
     * CacheStore, 8 clears form data, 0x10 calls resetPivot, 0x20 clears site permissions, and
     * 0x40 calls requestCd2ct and then sync. For example, 5 (1|4) clears history and caches only.
     * 0 does nothing, and bits above 0x40 are ignored.
     */
    public void clearBrowsingData(int dataTypesMask) {
        if ((dataTypesMask & 1) != 0) {
            ActiveTabHolder.get().clearTypedEntries();

            HistoryDbHelper db = HistoryQuery.database;
            if (db != null) {
                db.removeSince(0);
                HistoryQuery.scheduleHistorySave();
            }

            AppSettings.preferencesStore.prefsEditor.putBoolean("ever_clear_most_visited_history", true);
            AppSettings.preferencesStore.prefsEditor.apply();
            BookmarkManager.bookmarkDatabase.clearMostVisited();
            BookmarkManager.screenshotCache.clearScreenshots();
        }

        if ((dataTypesMask & 2) != 0) {
            BrowserClient.instance.flush();
        }

        if ((dataTypesMask & 4) != 0) {
            BrowserClient.instance.clearCache();
            CacheStore.get().clear();
        }

        if ((dataTypesMask & 8) != 0) {
            BrowserClient.instance.clearFormData();
        }

        if ((dataTypesMask & 0x10) != 0) {
            BrowserClient.instance.resetPivot();
        }

        if ((dataTypesMask & 0x20) != 0) {
            BrowserClient.instance.clearSitePermissions();
        }

        if ((dataTypesMask & 0x40) != 0) {
            BrowserClient.instance.requestCd2ct();
            BrowserClient.instance.sync();
        }
    }

    /**
     * isDocumentTab picks which of the two lists is cleared. The five recognised strings remove
     * tasks for one storage location or cloud provider, leaving the other filter null. Any other
     * string, empty included, removes every task of the list.
     */
    public void clearDownloads(boolean isDocumentTab, String location) {
        DownloadManager downloadManager = AppSingletons.Holder.INSTANCE;

        if (location.equals("device")) {

            downloadManager.removeTasksByFilter(isDocumentTab, CloudFile.StorageLocation.SHARED_STORAGE, null);

        } else if (location.equals("sdcard")) {

            downloadManager.removeTasksByFilter(isDocumentTab, CloudFile.StorageLocation.SD_CARD, null);

        } else if (location.equals("dropbox")) {

            downloadManager.removeTasksByFilter(isDocumentTab, null, CloudFile.CloudProvider.DROPBOX);

        } else if (location.equals("onedrive")) {

            downloadManager.removeTasksByFilter(isDocumentTab, null, CloudFile.CloudProvider.ONEDRIVE);

        } else if (location.equals("google")) {

            downloadManager.removeTasksByFilter(isDocumentTab, null, CloudFile.CloudProvider.GOOGLE_DRIVE);

        } else {
            downloadManager.removeAllTasks(isDocumentTab);
        }
    }

    /**
     * The time is passed straight to removeSince as its cutoff, the same call clearBrowsingData
     * makes with 0.
     */
    public void deleteHistory(long time) {
        ActiveTabHolder.get().clearTypedEntries();

        HistoryDbHelper db = HistoryQuery.database;
        if (db != null) {
            db.removeSince(time);
            HistoryQuery.scheduleHistorySave();
        }
    }

    /**
     * A limit time of 0 starts a fresh listing and resets lastHistoryId to -1, while later calls
     * keep the old value. A row whose id equals the last id returned is skipped, whether it comes
     * next in this cursor or first in the next page. For example, if one page ends with id 42 and
     * the next query starts at 42, that row is dropped. Only back-to-back repeats are caught. The
     * url also serves as the screenshot path.
     */
    public BrowsingHistory[] getBrowsingHistory(long userHistoryLimitTime, int requestedHistoryNum) {
        List<BrowsingHistory> history = new ArrayList<>();

        Cursor cursor = HistoryQuery.queryHistories(userHistoryLimitTime, requestedHistoryNum);

        if (userHistoryLimitTime == 0) {
            lastHistoryId = -1;
        }

        while (cursor.moveToNext()) {
            int histId = cursor.getInt(0);

            if (histId == lastHistoryId) {
                continue;
            }

            lastHistoryId = histId;

            // Columns are read by position (HistoryDbHelper.PROJECTION): 0 id, 1 title, 2 url, 3 last visit.
            String url = cursor.getString(2);
            String title = cursor.getString(1);
            long lastVisit = cursor.getLong(3);

            String screenshotFilePath = url;
            BrowsingHistory browsingHistory = new BrowsingHistory(histId, url, title, screenshotFilePath, lastVisit);
            history.add(browsingHistory);
        }

        cursor.close();

        return history.toArray(new BrowsingHistory[history.size()]);
    }

    /**
     * The array is sized from getCount() before the loop, so each row fills exactly one slot.
     * Columns are found by name, unlike getBrowsingHistory, which reads them by position. The url
     * fills two BookmarkNode fields, and the last field is left empty.
     */
    public BookmarkNode[] getBookmarkTree() {
        Cursor cursor = BookmarkManager.bookmarkDatabase.queryBookmarkTree();

        BookmarkNode[] nodes = new BookmarkNode[cursor.getCount()];

        int idx = 0;
        while (cursor.moveToNext()) {
            String url = cursor.getString(cursor.getColumnIndex("url"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int parentId = cursor.getInt(cursor.getColumnIndex("parent_id"));
            boolean isFolder = cursor.getInt(cursor.getColumnIndex("is_folder")) == 1;
            BookmarkNode node = new BookmarkNode(id, parentId, isFolder, title, url, url, "");
            nodes[idx++] = node;
        }
        cursor.close();

        return nodes;
    }

    /**
     * Uses the same row-to-node mapping as getBookmarkTree, but lists one folder's children
     * through queryBookmarkList, whose first argument is fixed at 3.
     */
    public BookmarkNode[] getBookmarks(int parentId) {
        Cursor cursor = BookmarkManager.bookmarkDatabase.queryBookmarkList(3, parentId);

        BookmarkNode[] nodes = new BookmarkNode[cursor.getCount()];

        int idx = 0;
        while (cursor.moveToNext()) {
            String url = cursor.getString(cursor.getColumnIndex("url"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int pId = cursor.getInt(cursor.getColumnIndex("parent_id"));
            boolean isFolder = cursor.getInt(cursor.getColumnIndex("is_folder")) == 1;
            BookmarkNode node = new BookmarkNode(id, pId, isFolder, title, url, url, "");
            nodes[idx++] = node;
        }
        cursor.close();

        return nodes;
    }

    public ThemeDetail getThemeDetail(String theme) {
        return null;
    }

    /**
     * The store is refreshed first so the figures are current. The four slots are available minus
     * browser memory, available, system, and browser. For example, available 900 and browser 200
     * give 700 in slot 0.
     */
    public long[] getMemoryStats() {
        DataSavingsStore dataSavingsStore = DataSavingsStore.get();
        dataSavingsStore.update();

        long[] memoryStats = new long[4];

        memoryStats[0] = dataSavingsStore.availableMemory - dataSavingsStore.browserMemory;
        memoryStats[1] = dataSavingsStore.availableMemory;
        memoryStats[2] = dataSavingsStore.systemMemory;
        memoryStats[3] = dataSavingsStore.browserMemory;

        return memoryStats;
    }

    /**
     * Flattens the engines into id/name pairs, with ids at even indexes and each name right after
     * its id. Three engines give six entries, and an empty engine list gives an empty array.
     */
    public String[] getSearchEngineList() {
        List<String> engines = AppSettings.startPageSettings.getEngines();

        String[] engineList = new String[engines.size() * 2];

        for (int i = 0; i < engines.size(); i++) {
            String item = engines.get(i);
            engineList[2*i] = SearchEngineManager.parseField(item, "id");
            engineList[2*i + 1] = SearchEngineManager.parseField(item, "name");
        }

        return engineList;
    }

    /**
     * Locale.ENGLISH keeps the version code in ASCII digits whatever the device locale. A name "x"
     * and code 12 give "x (12)".
     */
    public String getVersionString() {
        return String.format(
                Locale.ENGLISH, "%s (%d)",
                LemonUtilities.getVersionName(),
                LemonUtilities.getVersionCode()
        );
    }

    /**
     * Reads the typed preference for the key and encodes it as the string the start page expects,
     * with booleans as "1"/"0". Defaults for missing preferences are supplied inline, so a setting
     * never written still reports a value. Every SettingKey constant has a case, so value stays
     * null only if a constant is added without one.
     */
    public String getSetting(String keyName) {
        String value = null;
        int keyIndex = SettingKey.valueOf(keyName).ordinal();

        switch (keyIndex) {

            // Academy builds report "academy" whatever theme is stored.
            case 0:
                // theme
                value =  LemonUtilities.isAcademyBuild()
                        ? "academy"
                        : AppSettings.preferencesStore.getColorTheme().themeName;

                break;
            case 1:
                // dataSavings
            {
                // Ordinal 0 reports "2", ordinals 1 and 3 both report "0", ordinal 2 reports "1",
                // and any other ordinal reports an empty string.
                int occasion = AppSettings.preferencesStore.getImageCompressionOccasion().ordinal();
                switch (occasion) {

                    case 0:
                        value = "2";
                        break;
                    case 1:
                    case 3:
                        value = "0";
                        break;
                    case 2:
                        value = "1";
                        break;
                    default:
                        value = "";
                        break;
                }

                break;
            }
            case 2:
                // dataSavingsFlashQuality
            {
                int flashQuality = AppSettings.preferencesStore.getFlashQuality().ordinal();

                switch (flashQuality) {
                    case 0:
                        value = "1";
                        break;

                    case 2:
                        value = "5";
                        break;

                    default:
                        value = "3";
                        break;
                }
                break;
            }

            // A stored 75 reports "0.75", and an unset value reports the default of 50 as "0.5".
            case 3:
                // dataSavingsImageQuality
                value = String.valueOf(AppSettings.preferencesStore.prefs.getInt("image_compression_level", 50) / 100.0f);

                break;
            // Stored as a StartOption name, defaulting to RESTORE_TAB, and reported as that
            // constant's ordinal written as a string.
            case 4:
                // start
                value = String.valueOf(StartOption.valueOf(AppSettings.preferencesStore.prefs
                        .getString("SETTINGS_START_TAB_OPTION", StartOption.RESTORE_TAB.name())).ordinal());

                break;
            case 5:
                // newTabType
            {
                int newTabMode = AppSettings.preferencesStore.getNewTabMode().ordinal();
                switch (newTabMode) {
                    case 0:
                        value = "1";
                        break;

                    case 1:
                        value = "0";
                        break;

                    default:
                        value = "";
                        break;
                }

                break;
            }
            case 6:
                // newTabTypeUrl
                value = AppSettings.preferencesStore.prefs.getString("set_home_page",
                        LemonUtilities.sApplicationContext.getString(R.string.default_homepage));

                break;
            case 7:
                // searchEngine
                value = AppSettings.startPageSettings.getDefaultEngine();

                break;
            // The value is inverted, reporting "1" when request-desktop mode is off.
            case 8:
                // sitePreference
                value = boolToString(!AppSettings.preferencesStore.isRequestDesktopModeEnabled());

                break;
            case 9:
                // blockPopUps
                value = boolToString(AppSettings.preferencesStore.prefs.getBoolean("block_popup_windows", true));

                break;
            case 10:
                // enableAdBlocker
                value = boolToString(AppSettings.preferencesStore.prefs.getBoolean("enable_ad_blocker",  false));

                break;
            case 11:
                // savePassword
                value = boolToString(AppSettings.preferencesStore.prefs.getBoolean("enable_save_password", true));

                break;
            case 12:
                // touchVisualEffects
                value = boolToString(AppSettings.preferencesStore.prefs.getBoolean("touch_visual_effects",
                        PuffinConfigUtils.getConfigBoolean("touch_visual_effects", true)));

                break;
            case 13:
                // newsFeedInStartPage
                value = boolToString(AppSettings.preferencesStore.prefs.getBoolean("enable_newsfeed", true));

                break;
            case 14:
                // enableTextReflow
                value = boolToString(AppSettings.preferencesStore.prefs.getBoolean("enable_text_reflow", false));

                break;
            case 15:
                // zoomOnDoubleTap
                value = boolToString(AppSettings.preferencesStore.prefs.getBoolean("enable_double_tap_to_zoom",
                        PuffinConfigUtils.getConfigBoolean("enable_double_tap_to_zoom", true)));

                break;
            // A stored "THIS_DEVICE" is reported as SHARED_STORAGE's ordinal, and an unset value
            // as ASK's. The number returned is the index that setSetting accepts back.
            case 16:
                // downloadDestination
                String downloadLocation = AppSettings.preferencesStore.prefs
                        .getString("download_to_where", DownloadLocation.ASK.name());

                downloadLocation = downloadLocation.equals("THIS_DEVICE")
                        ? DownloadLocation.SHARED_STORAGE.name()
                        : downloadLocation;

                value = String.valueOf(DownloadLocation.valueOf(downloadLocation).ordinal());

                break;
            case 17:
                // mouseInTheaterMode
                value = boolToString(AppSettings.preferencesStore.isMouseTrackpadEnabled());

                break;
            // Always reports "0".
            case 18:
                // isSignedInPuffinSync
            {

                boolean y = false;

                value = y ? "1" : "0";

                break;
            }
            case 19:
                // forceEnableZoom
                value = boolToString(AppSettings.preferencesStore.prefs.getBoolean("enable_force_enable_zoom", false));

                break;
            case 20:
                // quickControl
                value = boolToString(AppSettings.preferencesStore.isShowGlobalButtons());

                break;
            // Reported as a decimal integer string, while setSetting drops writes to this key.
            case 21:
                // academyLayout
            {
                int layout = AppSettings.preferencesStore.getAcademyLayout();
                value = Integer.toString(layout);

                break;
            }
            case 22:
                // customizedFontSize
                value = Float.toString(AppSettings.preferencesStore.getCustomizedFontSize());
                break;
            case 23:
                // enableReport
                value = boolToString(AppSettings.preferencesStore.isEnabledByDefault());

                break;
            case 24:
                // subscriptionStatus

                value = boolToString(AppSettings.preferencesStore.isPremiumModeEnabled());

                break;
            case 25:
                // subscriptionExpiryDate
                value = AppSettings.preferencesStore.getPremiumModeExpiryDate();

                break;
        }

        return value;
    }

    /**
     * Status is "NotSupported" below API 19, with no storage lookup. Otherwise it is "Success"
     * with the path, or "NotFound". JSONObject.put with a null value removes the key, so "path"
     * appears only when a path was found, giving for example {"status":"NotFound"}. The catch
     * returns a fixed JSON string, so the method still returns JSON on failure.
     */
    @NonNull
    public String getStoragePathJson() {
        JSONObject json = new JSONObject();
        String status = "NotSupported";
        String path = null;

        if (LemonUtilities.isSdkAtLeast(19)) {
            path = LemonUtilities.getStoragePath();
            status = (path == null) ? "NotFound" : "Success";
        }

        try {
            json.put("status", status);
            json.put("path", path);
            return json.toString();
        } catch (JSONException e) {
            return "{\"status\":\"NotSupported\"}";
        }
    }

    /**
     * A TreeMap puts the keys in alphabetical order rather than enum order. The map holds one
     * entry per SettingKey plus "themeTitle". themeTitle is the localised light or dark name, and
     * stays empty for any other stored theme.
     */
    public Map<String, String> getSettingsMap() {
        Map<String, String> setting = new TreeMap<String, String>();

        for (SettingKey key : SettingKey.values()) {
            String keyName = key.name();
            String value = getSetting(keyName);
            setting.put(keyName, value);
        }

        String themeTitle = "";

        switch (AppSettings.preferencesStore.getColorTheme()) {
            case DEFAULT:
                themeTitle = mContext.getString(R.string.theme_light_name);
                break;
            case DARK:
                themeTitle = mContext.getString(R.string.theme_dark_name);
                break;
            default:
        }

        setting.put("themeTitle", themeTitle);

        return setting;
    }

    /**
     * Always returns two entries, light then dark. The one matching the stored theme is marked
     * Applied and the other Default, so if any other theme is stored, neither is Applied.
     */
    public Theme[] getThemes() {
        Theme2 theme = AppSettings.preferencesStore.getColorTheme();

        return new Theme[] {
                new Theme(
                        Theme2.DEFAULT.themeName,
                        mContext.getString(R.string.theme_light_name),
                        null,
                        theme == Theme2.DEFAULT
                                ? Theme.State.Applied
                                : Theme.State.Default
                ),
                new Theme(
                        Theme2.DARK.themeName,
                        mContext.getString(R.string.theme_dark_name),
                        null,
                        theme == Theme2.DARK
                                ? Theme.State.Applied
                                : Theme.State.Default
                )
        };
    }

    /**
     * Every request is answered through callbackId. Favicons are fetched using the path the
     * bookmark database keeps for the url, and screenshots come from the screenshot cache. In
     * either case success goes to PngSaver, while an error or a wait past 5000 ms goes to
     * ImageLoadErrorCallback. Any other image type gets an empty byte array and an empty string at
     * once, so the caller is still answered.
     */
    public void loadImage(final String url, final ChestnutClient.ImageType type, final int callbackId) {
        final ImageLoadErrorCallback errorCallback = new ImageLoadErrorCallback(this, callbackId);

        if (type == ChestnutClient.ImageType.Favicon) {
            final String faviconName = BookmarkManager.bookmarkDatabase.getFaviconPath(url);
            imageLoader.fetchBytes(url, faviconName)
                    .timeout(5000L, TimeUnit.MILLISECONDS)
                    .subscribe(new PngSaver(this, callbackId), errorCallback);
        }
        else if (type == ChestnutClient.ImageType.Screenshot) {
            BookmarkManager.screenshotCache.get(url)
                    .timeout(5000L, TimeUnit.MILLISECONDS)
                    .subscribe(new PngSaver(this, callbackId), errorCallback);
        } else {
            ChestnutClient.instance.sendImage(callbackId,  new byte[0], "");
        }
    }

    public void onDone() {}

    /**
     * Rows come newest first by the time column, and includeTodayOnly is passed only to
     * DownloadDao.getInstance. Columns are read by position from DownloadDao.columns, and column 4
     * is divided by 1000 before use. Progress is a 0 to 100 percentage, so 50 of 200 bytes gives
     * 25.0. It is 0 when the total is zero or negative, so no division by zero happens.
     */
    public ChestnutDownloadRecord[] getDownloadRecords(boolean includeTodayOnly) {
        List<ChestnutDownloadRecord> downloadList = new ArrayList<>();

        SQLiteDatabase db = DownloadDao.getInstance(includeTodayOnly).getReadableDatabase();
        Cursor c =  db.query("downloads", DownloadDao.columns, null, null, null, null, "time DESC");

        while (c.moveToNext()) {

            long id = c.getLong(0);
            String name = c.getString(1);
            String path = DownloadDao.decodePath(DownloadDao.getStoredPath(c));
            long time = c.getLong(4) / 1000;
            String url = DownloadDao.getSourceUrl(c);

            long totalBytes = c.getLong(5);
            long downloadedBytes = c.getLong(6);

            float progress = (totalBytes > 0)
                    ? (float) downloadedBytes / totalBytes * 100
                    : 0;

            String screenshotFilePath = "";
            String mimeType = c.getString(10);
            ChestnutDownloadRecord d = new ChestnutDownloadRecord(
                    id, name, time, url, path, downloadedBytes, totalBytes, progress, screenshotFilePath, mimeType
            );
            downloadList.add(d);
        }

        c.close();

        return downloadList.toArray(new ChestnutDownloadRecord[downloadList.size()]);
    }

    public MostVisitedSite[] getMostVisitedSites(int cap) {
        return BookmarkManager.getMostVisited(cap);
    }

    /**
     * The id of the last row returned by getBrowsingHistory. It persists between calls so paging
     * can skip a repeated boundary row, and only a call with limit time 0 resets it.
     */
    public int lastHistoryId;

    /**
     * The start page asks to sync bookmarks; the listeners get it on the handler's thread.
     */
    public void syncBookmarks() {
        mHandler.post(new DownloadsChangedNotifier(this));
    }

    /**
     * These static helpers take the manager as an argument and expose its listener list and
     * parseFlag to code that only holds a reference to it.
     */
    public static ObserverList<StartPageListener> getListeners(StartPageManager manager) {
        return manager.mListeners;
    }

    public static boolean parseBoolean(StartPageManager manager, String value) {
        return manager.parseFlag(value);
    }

    /**
     * Forwards the event name unchanged to the same analytics logger that NextButtonListener uses.
     */
    public void logFirebaseEvent(String event) {
        AnalyticsLogger2.logEvent(event);
    }

}
