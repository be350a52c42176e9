// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter internals, copied into ads/ and id/ under
// other names; unity-ads is not served. An ad's metadata: its placement, its ad unit and the ad string of its request.
package ad;

public final class AdConfig {
    public final String placementId;
    public final String adUnitId;
    public final String settingsKey;

    public AdConfig(String placementId, String adUnitId, String settingsKey) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.settingsKey = settingsKey;
    }
}
