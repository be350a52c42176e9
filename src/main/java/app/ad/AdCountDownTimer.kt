/*
 * Counts down a full-screen banner ad once per second, writing the remaining seconds into the
 * activity's skip text and finishing the activity when time runs out. Logging happens only while
 * ProxyState.vpnEnabled is true.
 */
package app.ad

import android.os.CountDownTimer
import android.util.Log
import app.proxy2.ProxyState
import com.dravavel.browser.light.R
import com.zalsafen.ad.activity.FullBannerAdActivity

class AdCountDownTimer(millisInFuture: Long, private val activity: FullBannerAdActivity) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val content = "showBannerFullAd timer =$millisUntilFinished"
        if (ProxyState.vpnEnabled) {
            Log.v("FullBannerAdActivity", content)
        }
        // Integer division drops the remainder, so 4999 ms shows as 4.
        activity.skipText.text = activity.getString(R.string.ad_skip, millisUntilFinished / 1000)
    }

    override fun onFinish() {
        //定时完成后可以关闭该Activity
        if (ProxyState.vpnEnabled) {
            Log.i("FullBannerAdActivity", "showBannerFullAd onFinish")
        }
        activity.finish()
    }

}
