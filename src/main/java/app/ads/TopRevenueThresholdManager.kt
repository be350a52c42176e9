/*
 * Keeps five revenue thresholds on one shared instance, starting from built-in defaults.
 * updateConfig replaces them from the remote string "top_revenue_threshold", parsed as JSON by
 * Gson. Index 0 holds the top-50-percent value and index 4 the top-10-percent value. An empty
 * string or a null parse result leaves the current values as they are.
 */
package app.ads

import android.text.TextUtils
import app.config.RemoteConfigHolder
import com.dravavel.browser.light.adnew.bean.TopRevenueThresholdBean
import com.google.gson.Gson

class TopRevenueThresholdManager {
    val thresholds = arrayOf<Double>(0.04, 0.06, 0.08, 0.13, 0.22)

    private constructor()

    fun updateConfig() {
        val topRevenueThresholdString = RemoteConfigHolder.getString("top_revenue_threshold")
        if (!TextUtils.isEmpty(topRevenueThresholdString)) {
            // Gson throws on malformed JSON, and nothing here catches it, so the exception reaches
            // the caller of updateConfig.
            val topRevenueThresholdBean = Gson().fromJson(
                topRevenueThresholdString,
                TopRevenueThresholdBean::class.java
            ) as TopRevenueThresholdBean?
            if (topRevenueThresholdBean != null) {
                // Writes go through the singleton; with a private constructor, that is the same
                // array this method belongs to.
                instance.thresholds[0] = topRevenueThresholdBean.top50Percent
                instance.thresholds[1] = topRevenueThresholdBean.top40Percent
                instance.thresholds[2] = topRevenueThresholdBean.top30Percent
                instance.thresholds[3] = topRevenueThresholdBean.top20Percent
                instance.thresholds[4] = topRevenueThresholdBean.top10Percent
            }
            "updateTopRevenueThresholdConfig topRevenueThresholdBean=$topRevenueThresholdBean"
        }
    }

    companion object {
        @JvmField
        val instance = TopRevenueThresholdManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
