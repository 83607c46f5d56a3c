package com.fenvoro.chestnut.model;

/**
 * One download as handed to the start page engine; time is in seconds, progress in percent.
 */
public class ChestnutDownloadRecord {
    public final long id;
    public final String name;
    public final long time;
    public final String url;
    public final String path;
    public final long downloadedBytes;
    public final long totalBytes;
    public final float progress;
    public final String screenshotFilePath;
    public final String mimeType;

    public ChestnutDownloadRecord(long id, String name, long time, String url, String path, long downloadedBytes,
            long totalBytes, float progress, String screenshotFilePath, String mimeType) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.url = url;
        this.path = path;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.progress = progress;
        this.screenshotFilePath = screenshotFilePath;
        this.mimeType = mimeType;
    }
}
