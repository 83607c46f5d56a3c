package com.fenvoro.chestnut.model;

/**
 * A built-in start page theme and whether it is the one applied.
 */
public class Theme {
    public enum State {
        Applied,
        Default
    }

    public final String id;
    public final String name;
    public final String previewUrl;
    public final State state;

    public Theme(String id, String name, String previewUrl, State state) {
        this.id = id;
        this.name = name;
        this.previewUrl = previewUrl;
        this.state = state;
    }
}
