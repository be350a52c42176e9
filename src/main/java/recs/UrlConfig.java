/*
 * Holds flags and host settings read by other code, such as the item callback in
 * RecommendationParser, and parses two kinds of text input: parseApiParams splits a comma and
 * equals list into a map, and setHostOverride keeps a URL only when its host lies in an allowed
 * domain set.
 */
package recs;

import android.text.TextUtils;
import android.util.Log;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Configuration class for URLs
 */
public class UrlConfig {

    //Generic params passed as flags.
    public boolean flagA = false;
    public boolean flagB = false;
    public boolean flagC = false;
    public boolean flagD = false;
    public boolean flagE = false;
    public boolean flagF = false;
    public String hostOverride;    //If defined - will be used for URL/ports etc. overrides
    public String host; //package name of a specific app to force the click to that app

    public Map<String, String> extraParams;    //extra key/value parameters

    /**
     * Keys are trimmed but values are not, and only the text between the first and second = is
     * kept: "a=1, b ,=x,c= 2=3" gives {a:"1", b:"", c:" 2"}, with "=x" logged and skipped. A null
     * str throws, is caught, and an empty map is returned.
     */
    public Map<String, String> parseApiParams(String str) {
        try {
            Map<String, String> resultMap = new HashMap<>();
            String[] split = str.split(",");
            for (String aSplit : split) {
                String[] split1 = aSplit.split("=");
                if (split1.length == 0) {
                    continue;
                }
                if (split1.length == 1) {
                    Log.w("b", "getApiParams: key: " + split1[0] + " has an empty value");
                    resultMap.put(split1[0].trim(), "");
                    continue;
                }
                if (!TextUtils.isEmpty(split1[0])) {
                    resultMap.put(split1[0].trim(), split1[1]);
                } else {
                    Log.w("b", "getApiParams: key is missing");
                }
            }
            return resultMap;
        } catch (Exception e) {
            Log.e("b", "getApiParams() | invalid params");
        }

        return new HashMap<>(0);
    }

    public void setHostOverride(String host) {
        // Setting the current value again returns at once; any rejected or unparseable host,
        // including a null one while an override is set, clears the override rather than keeping
        // the old one.
        if (TextUtils.equals(host, hostOverride)) {
            return;
        }

        try {
            if (!host.contains("http")) {
                throw new Exception("Trying to override host name with extra property failed. An http:// or https:// prefix must be added.");
            }
            String urlStrHost = new URI(host).getHost();
            //verify host name is only taboola.com or taboolasyndication.com (or one of their subdomains)
            if (urlStrHost.equals("taboola.com") || urlStrHost.endsWith(".taboola.com")
                    || urlStrHost.equals("taboolasyndication.com") || urlStrHost.endsWith(".taboolasyndication.com")) {
                hostOverride = host;
            } else {
                hostOverride = null;
            }
        } catch (Exception e) {
            Log.e("b", e.toString());
            hostOverride = null;
        }
    }
}
