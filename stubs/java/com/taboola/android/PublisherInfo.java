// Stand-in for the Taboola SDK's PublisherInfo (not served by any registry): holds the publisher id.
package com.taboola.android;

public class PublisherInfo {
    private final String publisherId;

    public PublisherInfo(String publisherId) {
        this.publisherId = publisherId;
    }
}
