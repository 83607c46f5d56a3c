package com.fenvoro.chestnut.model;

/**
 * A most visited site as handed to the start page engine.
 */
public class MostVisitedSite {
    public final int id;
    public final String url;
    public final String title;
    public final int visitCount;

    public MostVisitedSite(int id, String url, String title, int visitCount) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.visitCount = visitCount;
    }
}
