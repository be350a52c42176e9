// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter internals, copied into ads/ and id/ under
// other names; unity-ads is not served. The slots, by placement id.
package ads.store;

import java.util.HashMap;
import java.util.Map;

import slot.AdSlot;

public final class AdStore {
    public final Map<String, AdSlot> slots = new HashMap<>();
}
