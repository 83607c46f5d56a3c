package com.fenvoro.chestnut.model;

/**
 * One visited page as handed to the start page engine; lastVisit is in the history's time unit.
 */
public class BrowsingHistory {
    public final int id;
    public final String url;
    public final String title;
    public final String screenshotFilePath;
    public final long lastVisit;

    public BrowsingHistory(int id, String url, String title, String screenshotFilePath, long lastVisit) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.screenshotFilePath = screenshotFilePath;
        this.lastVisit = lastVisit;
    }
}
