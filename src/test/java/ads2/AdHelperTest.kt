/*
 * Tests AdHelper with ads loaded through the Google Mobile Ads SDK under Robolectric.
 * addBannerView wraps a banner in a layout of the given class inside its container and makes the
 * container visible. The banner is torn down when that layout leaves the container.
 * getFullNativeAdClickConfig picks the AdMob click config or the config for other networks,
 * depending on which network served the ad.
 */
package ads2

import ad.clickconfig.AdClickConfigStore
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.zalsafen.ad.view.banner.MediumResultBannerAdViewLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdHelperTest {

    /**
     * setup() takes the activity through create, start and resume, so views added to it get
     * attached.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aBannerGoesIntoItsContainerLayoutAndIsDestroyedWhenTheLayoutLeaves() {
        val adView = AdView(activity)
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000003")
        adView.loadAd(AdRequest.Builder().build())
        // Lets the banner's load result arrive before the banner is placed.
        idle()
        val container = FrameLayout(activity)
        // The container starts hidden, so the test can check that addBannerView shows it.
        container.visibility = View.GONE
        activity.setContentView(container)

        // Only the layout class is passed, so addBannerView creates the layout itself.
        AdHelper.addBannerView(container, MediumResultBannerAdViewLayout::class.java, adView)
        val layout = container.getChildAt(0) as MediumResultBannerAdViewLayout
        assertSame(adView, layout.getChildAt(0))
        assertEquals(View.VISIBLE, container.visibility)
        // One child means the loaded ad content sits inside the AdView.
        assertEquals(1, adView.childCount)

        container.removeAllViews()
        // Once the layout is detached, the banner holds no children, which the test takes as its
        // destroyed state.
        assertEquals(0, adView.childCount)
    }

    @Test
    fun theClickConfigFollowsTheNetworkThatServedTheAd() {
        var nativeAd: NativeAd? = null
        // The native ad is captured in the forNativeAd callback, and the idle below lets it
        // arrive.
        AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000002").forNativeAd { nativeAd = it }
            .withAdListener(object : AdListener() {}).build().loadAd(AdRequest.Builder().build())
        idle()
        // An ad served under the test unit reports AdMob as its network.
        assertSame(AdClickConfigStore.getInstance().admobConfig, AdHelper.getFullNativeAdClickConfig(nativeAd!!))

        // A destroyed ad names no network: the config for other networks applies
        nativeAd!!.destroy()
        assertSame(AdClickConfigStore.getInstance().otherConfig, AdHelper.getFullNativeAdClickConfig(nativeAd!!))
    }
}
