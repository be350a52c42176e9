// Stand-in for an obfuscated helper of the Taboola SDK (stored under a Glide package name in the copied code), which
// no served package holds: j gives a global extra property's number, d the case that
// SdkImplementation.setGlobalExtraProperties takes for it. Keys it does not know give -1, the default case.
package com.bumptech.glide;

import java.util.Arrays;
import java.util.List;

public final class f_2 {

    private static final List<String> KEYS = Arrays.asList(
            "useHttp", "keepInternalFields", "keepDisplayFields", "allowNonOrganicClickOverride", null,
            "apiParams", null, null, "forceClickOnPackage", "hostOverride",
            "setGUEH", null, null, null, null,
            "eventsManagerEnable", "eventsManagerMaxQueue");

    public static int j(String key) {
        return key == null ? -1 : KEYS.indexOf(key);
    }

    public static int d(int key) {
        return key;
    }
}
