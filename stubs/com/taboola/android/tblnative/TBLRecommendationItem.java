// Stand-in for the Taboola SDK's recommendation item, which no registry serves: the item's id, url and name read
// from its JSON, the settings the parser gives it, its tracking pixels by event and its other JSON values.
package com.taboola.android.tblnative;

import com.taboola.android.listeners.TBLNativeListener;

import java.util.HashMap;
import java.util.List;

import nc.JsonExpose;
import nc.JsonKey;

public class TBLRecommendationItem {

    @JsonExpose
    @JsonKey("id")
    private String id;

    @JsonExpose
    @JsonKey("url")
    private String url;

    @JsonExpose
    @JsonKey("name")
    private String name;

    /**
     * The parser sets these, but they are only stored: no method in this stub reads them, and
     * there is no click handling. The SDK's item uses such settings when one of its clicks is
     * handled.
     */
    private String publisherName;
    private String apiKey;
    private boolean overrideImageLoad;
    private String overrideBaseUrl;
    private boolean useHttp;
    private int clickIgnoreTimeMs;
    private boolean allowNonOrganicClickOverride;
    private String forceClickOnPackage;
    private TBLNativeListener listener;
    private TBLPlacement placement;
    private HashMap<String, List<String>> trackingPixelMap = new HashMap<>();
    private HashMap<String, String> extraDataMap = new HashMap<>();

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public TBLPlacement getPlacement() {
        return placement;
    }

    public HashMap<String, List<String>> getTrackingPixelMap() {
        return trackingPixelMap;
    }

    public HashMap<String, String> getExtraDataMap() {
        return extraDataMap;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setOverrideImageLoad(boolean overrideImageLoad) {
        this.overrideImageLoad = overrideImageLoad;
    }

    public void setOverrideBaseUrl(String overrideBaseUrl) {
        this.overrideBaseUrl = overrideBaseUrl;
    }

    public void setUseHttp(boolean useHttp) {
        this.useHttp = useHttp;
    }

    public void setClickIgnoreTimeMs(int clickIgnoreTimeMs) {
        this.clickIgnoreTimeMs = clickIgnoreTimeMs;
    }

    public void setShouldAllowNonOrganicClickOverride(boolean allow) {
        this.allowNonOrganicClickOverride = allow;
    }

    public void setForceClickOnPackage(String packageName) {
        this.forceClickOnPackage = packageName;
    }

    public void setTBLNativeListener(TBLNativeListener listener) {
        this.listener = listener;
    }

    public void setPlacement(TBLPlacement placement) {
        this.placement = placement;
    }

    public void setTrackingPixelMap(HashMap<String, List<String>> trackingPixelMap) {
        this.trackingPixelMap = trackingPixelMap;
    }

    public void setExtraDataMap(HashMap<String, String> extraDataMap) {
        this.extraDataMap = extraDataMap;
    }
}
