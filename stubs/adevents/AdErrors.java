// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter internals, copied into ads/ and id/ under
// other names; unity-ads is not served. The adapter's own errors: a load for a placement with no slot, a show before a load.
package adevents;

import ad.AdConfig;

public final class AdErrors {
    public static final int MISSING_SLOT = 1;
    public static final int NOT_LOADED = 2;

    public final int code;
    public final String message;

    public AdErrors(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdErrors missingSlotError(AdConfig config) {
        return new AdErrors(MISSING_SLOT, "No slot for placement " + config.placementId);
    }

    public static AdErrors notLoadedError(AdConfig config) {
        return new AdErrors(NOT_LOADED, "No ad loaded for placement " + config.placementId);
    }

    @Override
    public String toString() {
        return "AdErrors{code=" + code + ", message=" + message + "}";
    }
}
