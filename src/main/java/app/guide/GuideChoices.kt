/*
 * Holds the guide-page choice data and decides whether the guide screen must be shown. Fixed
 * choice keys are paired with localized names from the app resources. The display order comes from
 * shared preferences, where a user-dragged order takes priority over a configured one. Preference
 * reads go through SpUtils.preferences and fall back to null or the given default when it is not
 * set up.
 */
package app.guide

import android.app.Activity
import android.content.Intent
import android.util.Log
import ads2.AdHelper
import app.util.SpUtils
import com.dravavel.browser.light.BrowserApplication
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.guide.GuidePageChoiceActivity
import com.dravavel.browser.light.ui.guide.bean.GuideChoiceBean

object GuideChoices {
    @JvmField
    var choiceArray: Array<String>? = null

    @JvmField
    var choiceState: Boolean = false

    /**
     * Built once, on first use of the object. The resource array must hold at least 16 names in
     * the same order as the keys, or the index lookups throw.
     */
    val choices = run {
        val names = BrowserApplication.context.resources.getStringArray(R.array.guide_choices)
        arrayOf(
                Pair("video", names[0]),
                Pair("novel", names[1]),
                Pair("social", names[2]),
                Pair("shop", names[3]),
                Pair("news", names[4]),
                Pair("search", names[5]),
                Pair("edu", names[6]),
                Pair("sport", names[7]),
                Pair("service", names[8]),
                Pair("email", names[9]),
                Pair("wallpaper", names[10]),
                Pair("ringtone", names[11]),
                Pair("visual", names[12]),
                Pair("job", names[13]),
                Pair("travel", names[14]),
                Pair("emoji", names[15])
        )
    }

    private object ChoiceListFactory : ()->ArrayList<GuideChoiceBean> {
        override fun invoke() = ArrayList<GuideChoiceBean>(0)
    }
    /**
     * Starts empty on first access; callers fill and share this one list.
     */
    val choiceBeans: ArrayList<GuideChoiceBean>
            by lazy(ChoiceListFactory)

    fun loadChoiceOrder(): List<String> {
        // 1 加载用户选择的拖拽顺序（SharedPreferences缓存的）
        var orderArray: MutableList<String>? = null
        try {
            // Stored as a comma-separated string, so "news,video" becomes [news, video]. A missing
            // key yields null and falls through to the next source.
            orderArray = loadStringSharedPreference("dragged_choice_list")?.split(",")?.toMutableList()
        } catch (e: Exception) {
            //no op
        }
        if (orderArray != null && orderArray.isNotEmpty())
            return orderArray

        // 2 加载配置的顺序（SharedPreferences缓存的）
        try {
            orderArray = loadStringSharedPreference("guide_choice_list")?.split(",")?.toMutableList()
        } catch (e: Exception) {
            //no op
        }
        if (orderArray != null && orderArray.isNotEmpty())
            return orderArray

        // 3 都未配置则返回空列表
        return emptyList<String>()
    }

    /**
     * @return 当前的Activity是否已失效或已被finish
     */
    fun launchGuideIfNeeded(activity: Activity): Boolean {
        if (AdHelper.isActivityDestroyed(activity)) {//Activity已失效，不启动引导页
            return true
        }
        // A missing flag counts as false, so the guide opens and the calling activity finishes. A
        // result of true tells the caller to stop using that activity.
        if (!loadBooleanSharedPreference("show_guide_choice_page", false)) {
            val intent = Intent(activity, GuidePageChoiceActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
            return true
        }
        return false
    }

    /**
     * Logs and returns null instead of reading when SpUtils.preferences has not been initialized.
     */
    private fun loadStringSharedPreference(key: String): String? {
        val preferences = SpUtils.preferences
        if (preferences == null) {
            Log.e("SPUtils", "init SHOULD called before any other functions!")
            return null
        }
        return preferences.getString(key, null)
    }

    /**
     * Returns the given default, after logging, when SpUtils.preferences has not been initialized.
     */
    private fun loadBooleanSharedPreference(key: String, defaultValue: Boolean): Boolean {
        val preferences = SpUtils.preferences
        if (preferences == null) {
            Log.e("SPUtils", "init SHOULD called before any other functions!")
            return defaultValue
        }
        return preferences.getBoolean(key, defaultValue)
    }
}
