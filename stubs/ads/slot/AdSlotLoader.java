// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter internals, copied into ads/ and id/ under
// other names; unity-ads is not served. Keeps the store into which the slots of placements go.
package ads.slot;

import ads.store.AdStore;

public final class AdSlotLoader {
    public final AdStore store;

    public AdSlotLoader(AdStore store) {
        this.store = store;
    }
}
