// Stand-in for the Taboola SDK's publisher info, which no registry serves: the publisher's name.
package com.taboola.android;

public class TBLPublisherInfo {
    public final String publisherName;

    public TBLPublisherInfo(String publisherName) {
        this.publisherName = publisherName;
    }
}
