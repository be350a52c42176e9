// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter internals, copied into ads/ and id/ under
// other names; unity-ads is not served. What a request carries for a placement: its id and the ad string.
package adrequest;

public final class AdRequestSettings {
    public final String placementId;
    public final String settingsKey;

    public AdRequestSettings(String placementId, String settingsKey) {
        this.placementId = placementId;
        this.settingsKey = settingsKey;
    }
}
