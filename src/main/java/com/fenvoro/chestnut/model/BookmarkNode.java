package com.fenvoro.chestnut.model;

/**
 * A bookmark or bookmark folder as handed to the start page engine.
 */
public class BookmarkNode {
    public final int id;
    public final int parentId;
    public final boolean isFolder;
    public final String title;
    public final String url;
    public final String displayUrl;
    public final String iconPath;

    public BookmarkNode(int id, int parentId, boolean isFolder, String title, String url, String displayUrl, String iconPath) {
        this.id = id;
        this.parentId = parentId;
        this.isFolder = isFolder;
        this.title = title;
        this.url = url;
        this.displayUrl = displayUrl;
        this.iconPath = iconPath;
    }
}
