/*
 * Turns a recommendations JSON response into a TBLRecommendationsResponse. parseResponse registers
 * itemCallback with the shared JsonMapper for TBLRecommendationItem, then maps every top-level key
 * other than the session into a TBLPlacement. As items are built, itemCallback stamps them with
 * the parser's fixed settings and the current globalConfig flags, groups their tracking pixels by
 * event and copies the remaining JSON fields into an extra data map. Failures are logged and
 * skipped, and a response object is returned even when parsing fails.
 */
package recs;

import com.taboola.android.Taboola;
import com.taboola.android.listeners.TBLNativeListener;
import com.taboola.android.tblnative.TBLPlacement;
import com.taboola.android.tblnative.TBLRecommendationItem;
import com.taboola.android.tblnative.TBLRecommendationsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nc.JsonMapper;
import nc.JsonMapperConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.LogUtil;

public class RecommendationParser {

    public static final int defaultValue = 0;

    public static class ResponseParser {

        public final int clickIgnoreTimeMs;
        public final boolean overrideImageLoad;
        public final String publisherName;
        public final String baseUrl;
        public final String apiKey;

        public JsonMapper deserializer;
        /**
         * Held as a reference, so its flags and host are read each time an item or placement is
         * configured, not copied at construction.
         */
        public UrlConfig globalConfig;
        public TBLNativeListener listener;

        // configures every deserialized recommendation item
        public JsonMapperConfig.ObjectCallback itemCallback = new JsonMapperConfig.ObjectCallback() {
            @Override
            public void onDeserialized(final JSONObject json, Object targetObj) {
                // The cast holds because parseResponse registers this callback only under
                // TBLRecommendationItem; the setters copy the constructor's values and the current
                // globalConfig values onto the item.
                final TBLRecommendationItem item = (TBLRecommendationItem) targetObj;
                item.setPublisherName(ResponseParser.this.publisherName);
                item.setApiKey(ResponseParser.this.apiKey);
                item.setOverrideImageLoad(ResponseParser.this.overrideImageLoad);
                item.setOverrideBaseUrl(ResponseParser.this.baseUrl);
                item.setUseHttp(globalConfig.flagA);
                item.setClickIgnoreTimeMs(ResponseParser.this.clickIgnoreTimeMs);
                item.setShouldAllowNonOrganicClickOverride(globalConfig.flagD);
                item.setForceClickOnPackage(globalConfig.host);
                item.setTBLNativeListener(listener);
                try {
                    // A missing or null pixels field leaves the tracking pixel map unset; pixels
                    // are read here, before the stripping below can remove that key.
                    if (!json.isNull("pixels")) {
                        JSONArray pixelsArr = json.getJSONArray("pixels");
                        try {
                            // Groups pixel URLs by event in array order: pixels (a,u1), (a,u2),
                            // (b,u3) give {a:[u1,u2], b:[u3]}.
                            HashMap<String, List<String>> resPixelsMap = new HashMap<>();
                            for (int i = 0; i < pixelsArr.length(); i++) {
                                JSONObject pixelJObj = pixelsArr.getJSONObject(i);
                                String pixelJsonStr = pixelJObj.toString();
                                final TrackingPixel pixel = (TrackingPixel) deserializer.fromJson(pixelJsonStr, TrackingPixel.class);
                                if (resPixelsMap.containsKey(pixel.event)) {
                                    List<String> list = resPixelsMap.get(pixel.event);
                                    list.add(pixel.url);
                                    resPixelsMap.put(pixel.event, list);
                                } else {
                                    resPixelsMap.put(pixel.event, new ArrayList<String>() {{
                                        add(pixel.url);
                                    }});
                                }
                            } //end for loop

                            // Set only when every pixel parses; one bad entry is logged and the
                            // item gets no pixel map.
                            item.setTrackingPixelMap(resPixelsMap);
                        } catch (Exception ex) {
                            LogUtil.error("e", "TBRecommendationItem deserialize error: " + ex.getLocalizedMessage());
                        }
                    }

                    // Unless flagB is set, these keys are removed from the json object itself, so
                    // they never reach the extra data map built below.
                    if (!globalConfig.flagB) {
                        final Set<String> internalFields = new HashSet<String>() {{
                            add("origin");
                            add("url");
                            add("id");
                            add("pixels");
                        }};

                        for (String value : internalFields)
                            json.remove(value);

                    }

                    // With neither flagC nor flagB set, display fields go as well; thumbnail stays
                    // only when overrideImageLoad is true.
                    if (!globalConfig.flagC && !globalConfig.flagB) {
                        final Set<String> internalFields = new HashSet<String>() {{
                            if (!ResponseParser.this.overrideImageLoad) {
                                add("thumbnail");
                            }
                            add("description");
                            add("name");
                            add("branding");
                        }};

                        for (String value : internalFields)
                            json.remove(value);

                    }
                    // Copies every key left as text. With all flags false and overrideImageLoad
                    // false, {"id":"7","name":"A","type":"video"} yields {"type":"video"}.
                    final HashMap<String, String> map = new HashMap<>();
                    final Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        final String key = keys.next();
                        final String value = json.getString(key);
                        if (value == null) {
                            LogUtil.debug("e", "Deserialize: Value is null.");
                            continue;
                        }
                        map.put(key, value);
                    }
                    // Not reached if reading any key throws, so one bad value leaves the item
                    // without an extra data map from this callback.
                    item.setExtraDataMap(map);
                } catch (Exception e) {
                    LogUtil.debug("e", "Failed to get value of specific key error message " + e.getLocalizedMessage());
                }

            }
        };

        /**
         * These values stay fixed for the parser's life and are copied onto every placement and
         * item it configures; globalConfig is fetched from Taboola.getTaboolaImpl() once, here.
         */
        public ResponseParser(final String publisherName, final String apiKey, final String baseUrl,
                              final int clickIgnoreTimeMs,
                              final boolean overrideImageLoad,
                              final TBLNativeListener tBLNativeListener) {

            this.deserializer = new JsonMapper(true);
            this.globalConfig = Taboola.getTaboolaImpl().getNativeGlobalEPs();
            this.publisherName = publisherName;
            this.baseUrl = baseUrl;
            this.clickIgnoreTimeMs = clickIgnoreTimeMs;
            this.listener = tBLNativeListener;
            this.overrideImageLoad = overrideImageLoad;
            this.apiKey = apiKey;
        }

        /**
         * Json String parser
         *
         * @param response Json String
         * @return TBLRecommendationsResponse
         */
        public TBLRecommendationsResponse parseResponse(String response) {

            LogUtil.debug("e", "response json : " + response);
            final TBLRecommendationsResponse tblRecommendationsResponse = new TBLRecommendationsResponse();
            final HashMap<String, TBLPlacement> placementsMap = new HashMap<>();

            // register the item callback with the deserializer
            JsonMapperConfig mapperConfig = deserializer.config;
            // Must run before any fromJson call below so that items built inside placements reach
            // itemCallback; the map is created if absent and the entry for the item class is
            // replaced on each call.
            if (mapperConfig.callbacks == null) {
                mapperConfig.callbacks = new HashMap<>();
            }
            mapperConfig.callbacks.put(TBLRecommendationItem.class, itemCallback);

            try {
                // Text that is not a JSON object throws here, and the response is returned without
                // a session or placements map set.
                final JSONObject jsonRootObject = new JSONObject(response);

                for (Iterator<String> iterator = jsonRootObject.keys(); iterator.hasNext(); ) {
                    String jsonKey = iterator.next();
                    // Values are read as text, so a placement object reaches the mapper as its own
                    // JSON string.
                    String value = jsonRootObject.getString(jsonKey);
                    // The session key matches in any letter case; every other top-level key names
                    // a placement and is parsed as one.
                    if (jsonKey.equalsIgnoreCase("session")) {//Session
                        tblRecommendationsResponse.setSession(value);
                    } else {
                        try {
                            final TBLPlacement placement = (TBLPlacement) deserializer.fromJson(value, TBLPlacement.class);
                            placement.setPublisherName(publisherName);
                            placement.setApikey(apiKey);
                            placement.setOverrideBaseUrl(baseUrl);
                            placement.setUseHttp(globalConfig.flagA);
                            // Items are mapped, and configured by itemCallback, before this
                            // back-reference to their placement is set.
                            for (TBLRecommendationItem item : placement.getItems()) {
                                item.setPlacement(placement);
                            }
                            placementsMap.put(jsonKey, placement);
                        } catch (Exception ex) {
                            // A placement that fails to map is logged and left out while the
                            // remaining keys are still parsed.
                            LogUtil.debug("e", "TBLRecommendationsResponse - Failed to parse placement " + jsonKey + " error message " + ex.getLocalizedMessage());
                        }
                    }
                } //end for loop

                // Only reached when the loop completes; a failure reading a later key leaves the
                // placements map unset even for placements already parsed.
                tblRecommendationsResponse.setPlacementsMap(placementsMap);
            } catch (Exception e) {
                LogUtil.debug("e", "TBLRecommendationsResponse - Failed to get value of specific key error message " + e.getLocalizedMessage());
            }

            return tblRecommendationsResponse;
        }
    }
}
