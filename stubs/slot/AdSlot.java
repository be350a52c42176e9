// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter internals, copied into ads/ and id/ under
// other names; unity-ads is not served. The slot the host prepared for a placement; a load needs one.
package slot;

public final class AdSlot {
    public final String placementId;

    public AdSlot(String placementId) {
        this.placementId = placementId;
    }
}
