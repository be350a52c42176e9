// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter internals, copied into ads/ and id/ under
// other names; unity-ads is not served. The host's handler of the adapter's errors.
package adevents;

public interface AdErrorHandler {
    void handleError(AdErrors error);
}
