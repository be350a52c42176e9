// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter internals, copied into ads/ and id/ under
// other names; unity-ads is not served. The host's listener of a rewarded ad's events.
package adevents;

public interface RewardedEventListener {
    void onRewardedAdLoaded();

    void onRewardedAdFailedToLoad(int code, String message);

    void onRewardedAdOpened();

    void onAdImpression();

    void onUserEarnedReward();

    void onRewardedAdFailedToShow(int code, String message);

    void onRewardedAdClosed();
}
