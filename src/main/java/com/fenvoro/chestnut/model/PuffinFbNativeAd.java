package com.fenvoro.chestnut.model;

/**
 * A native ad loaded for the start page and handed to the engine with the request it answers.
 */
public class PuffinFbNativeAd {
}
