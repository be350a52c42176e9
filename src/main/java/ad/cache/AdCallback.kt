package ad.cache

/**
 * What a caller hears of an ad it asked for; every event is a no-op unless overridden. The ad code reports a show
 * (onAdShown), the end of a full-screen ad (onAdDismissed, then onAdFinished) and a reward (onRewardEarned); each hands
 * on to the other names callers override for the same event.
 */
open class AdCallback {
    open fun onAdShown(adMark: String) = onAdShowed(adMark)
    open fun onAdShowed(adMark: String) = onAdMark(adMark)
    open fun onAdMark(adMark: String) {}

    open fun onAdDismissed(adMark: String) = onAdFinished(adMark)
    open fun onAdFinished(adMark: String) = onAdClosed(adMark)
    open fun onAdClosed(adMark: String) = onAdClose(adMark)
    open fun onAdClose(adMark: String) = onAdMarked(adMark)
    open fun onAdMarked(adMark: String) {}

    open fun onRewardEarned(adMark: String) = onRewarded(adMark)
    open fun onRewarded(adMark: String) = onAdRewarded(adMark)
    open fun onAdRewarded(adMark: String) {}

    open fun onAdFailed(adMark: String) {}
}
