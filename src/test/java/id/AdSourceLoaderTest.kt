/*
 * Checks that interstitial and rewarded ads loaded through AdSourceLoader can be shown from their
 * own loaded callback and that their events fire in order. Slots are registered in adStore under
 * the placement names before loading. Each listener shows its ad through source.loaders, looked up
 * by the same name, and appends events to a shared list that the error handler also writes to.
 */
package id

import ad.AdConfig
import adevents.AdEventListener
import adevents.RewardedEventListener
import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import slot.AdSlot

@RunWith(RobolectricTestRunner::class)
class AdSourceLoaderTest {

    @Test
    fun listenersThatShowEachAdOnLoadShowIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        // The error handler records "error <code>"; no such entry is expected in the final list.
        val source = AdSourceLoader { events += "error ${it.code}" }
        // Slots are keyed by the same names passed in AdConfig; loaders.getValue throws if nothing
        // is stored under a name.
        source.adStore.slots["inter"] = AdSlot("inter")
        source.adStore.slots["reward"] = AdSlot("reward")

        source.loadInterstitialAd(activity, AdConfig("inter", "unit-1", "key"), object : AdEventListener {
            override fun onAdLoaded() = source.loaders.getValue("inter").show(activity)
            override fun onAdFailedToLoad(code: Int, message: String) {}
            override fun onAdOpened() { events += "opened" }
            override fun onAdImpression() {}
            override fun onAdFailedToShow(code: Int, message: String) {}
            override fun onAdClosed() { events += "closed" }
        })
        source.loadRewardAd(activity, AdConfig("reward", "unit-2", "key"), object : RewardedEventListener {
            override fun onRewardedAdLoaded() = source.loaders.getValue("reward").show(activity)
            override fun onRewardedAdFailedToLoad(code: Int, message: String) {}
            override fun onRewardedAdOpened() { events += "reward opened" }
            override fun onAdImpression() {}
            override fun onUserEarnedReward() { events += "rewarded" }
            override fun onRewardedAdFailedToShow(code: Int, message: String) {}
            override fun onRewardedAdClosed() { events += "reward closed" }
        })
        // One drain runs the load and show callbacks; the asserted list expects the whole
        // interstitial sequence before the rewarded one, and no error.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("opened", "closed", "reward opened", "rewarded", "reward closed"), events)
    }
}
