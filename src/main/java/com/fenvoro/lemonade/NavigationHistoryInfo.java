/*
 * Holds a navigation history as parallel URL and title arrays plus a cursor index, and flattens it
 * into an Android Parcel. appendNewHistory drops entries after the cursor and adds a new one. The
 * back and next calls only move the cursor, and the URL getters return an empty string when their
 * index falls outside the URL array. The parcel layout is the cursor, the entry count, then
 * interleaved url/title pairs.
 */
package com.fenvoro.lemonade;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import unnamed.NavigationHistoryInfoCreator;

public class NavigationHistoryInfo implements Parcelable {
    public static final Parcelable.Creator<NavigationHistoryInfo> CREATOR = new NavigationHistoryInfoCreator();
    public int mCurrentIndex;
    public String[] mTitle;
    public String[] mUrl;


    public NavigationHistoryInfo(int currentIndex, final String[] title, final String[] url) {
        this.mCurrentIndex = currentIndex;
        this.mTitle = title;
        this.mUrl = url;
    }

    /**
     * Keeps entries 0..mCurrentIndex and puts the new one right after them, advancing the cursor.
     * For example, cursor 1 over four entries gives arrays of 3: entries 0 and 1 are copied, the
     * new entry is at 2, and the cursor becomes 2. With cursor -1, nothing is copied. The cursor
     * must stay below both array lengths.
     */
    public void appendNewHistory(final String url, final String title) {
        int historysize = this.mCurrentIndex + 2;
        String[] newUrls = new String[historysize];
        String[] newTitles = new String[historysize];
        for (int i = 0; i < historysize - 1; i++) {
            newUrls[i] = this.mUrl[i];
            newTitles[i] = this.mTitle[i];
        }
        newUrls[historysize - 1] = url;
        newTitles[historysize - 1] = title;
        this.mUrl = newUrls;
        this.mTitle = newTitles;
        this.mCurrentIndex++;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getCurrentUrl() {
        if (this.mCurrentIndex < 0 || this.mCurrentIndex >= this.mUrl.length) {
            return "";
        }
        return this.mUrl[this.mCurrentIndex];
    }

    public String getNextUrl() {
        int nextIndex = this.mCurrentIndex + 1;
        if (nextIndex < 0 || nextIndex >= this.mUrl.length) {
            return "";
        }
        return this.mUrl[nextIndex];
    }

    public String getPrevUrl() {
        int prevIndex = this.mCurrentIndex - 1;
        if (prevIndex < 0 || prevIndex >= this.mUrl.length) {
            return "";
        }
        return this.mUrl[prevIndex];
    }

    /**
     * There is no bounds check here, so the cursor can leave the array range.
     */
    public void onNavigationBack() {
        this.mCurrentIndex--;
    }

    public void onNavigationNext() {
        this.mCurrentIndex++;
    }

    @Override
    public String toString() {
        StringBuilder dbg = new StringBuilder();
        dbg.append(String.format(Locale.ENGLISH, "NavigationHistoryInfo - mCurrentIndex[%d]\n", new Object[]{Integer.valueOf(this.mCurrentIndex)}));
        int length = this.mUrl.length;
        for (int i = 0; i < length; i++) {
            dbg.append(String.format(Locale.ENGLISH, "\thistory[%d] url[%s] title[%s]\n", new Object[]{Integer.valueOf(i), this.mUrl[i], this.mTitle[i]}));
        }
        return dbg.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mCurrentIndex);
        int length = this.mUrl.length;
        // The count comes from mUrl alone, so mTitle must hold at least as many entries.
        dest.writeInt(this.mUrl.length);
        for (int i = 0; i < length; i++) {
            dest.writeString(this.mUrl[i]);
            dest.writeString(this.mTitle[i]);
        }
    }
}
