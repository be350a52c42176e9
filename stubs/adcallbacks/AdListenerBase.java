// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter internals, copied into ads/ and id/ under
// other names; unity-ads is not served. The base of a loader's callbacks: loadListener is the listener of the load in progress.
package adcallbacks;

public abstract class AdListenerBase {
    public final int kind;
    public Object loadListener;

    public AdListenerBase(int kind) {
        this.kind = kind;
    }
}
