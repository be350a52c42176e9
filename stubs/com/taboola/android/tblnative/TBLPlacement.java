// Stand-in for the Taboola SDK's placement, which no registry serves: a placement's recommendation items, read
// from the JSON key "list", and the publisher settings the parser gives it.
package com.taboola.android.tblnative;

import java.util.ArrayList;
import java.util.List;

import nc.JsonExpose;
import nc.JsonKey;

public class TBLPlacement {

    @JsonExpose
    @JsonKey("list")
    private List<TBLRecommendationItem> items = new ArrayList<>();

    private String publisherName;
    private String apiKey;
    private String overrideBaseUrl;
    private boolean useHttp;

    public List<TBLRecommendationItem> getItems() {
        return items;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setApikey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setOverrideBaseUrl(String overrideBaseUrl) {
        this.overrideBaseUrl = overrideBaseUrl;
    }

    public void setUseHttp(boolean useHttp) {
        this.useHttp = useHttp;
    }
}
