// Stand-in for the Taboola SDK's Taboola entry point (not served by any registry). Ads are not
// rebuilt: init only keeps the publisher info.
package com.taboola.android;

public class Taboola {
    private static PublisherInfo publisherInfo;

    public static void init(PublisherInfo info) {
        publisherInfo = info;
    }
}
