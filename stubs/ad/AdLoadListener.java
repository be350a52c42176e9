// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter internals, copied into ads/ and id/ under
// other names; unity-ads is not served. Told when a loader's ad has loaded.
package ad;

public interface AdLoadListener {
    void onAdLoaded();
}
