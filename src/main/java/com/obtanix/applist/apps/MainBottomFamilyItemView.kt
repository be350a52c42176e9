/*
 * A FrameLayout that inflates a title, an action label, an attribution view and an icons container
 * into itself. Both constructors first pass the same four package-name and drawable pairs to
 * DelayUtils.register, and then call initView. The attribute-set constructor also reads titleText
 * and enterAppsText from styled attributes before that, so initView can apply them. Text left null
 * keeps whatever the layout defines.
 */
package com.obtanix.applist.apps

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import kotlinx.coroutines.MainScope
import app.util.AppUtils
import res.FamilyItemAttrs
import com.dravavel.browser.light.R
import utils.DelayUtils
import java.util.LinkedList

class MainBottomFamilyItemView : FrameLayout {

    /**
     * Assigned in initView, which both constructors call, so these views can be used once
     * construction is done.
     */
    lateinit var mTvTitle: TextView

    lateinit var mTvEnterApps: TextView

    lateinit var iconsContainer: FrameLayout


    /**
     * Property initializers run before a secondary constructor's body, so the values read from
     * attributes there are not reset to null.
     */
    var titleText: String? = null

    var enterAppsText: String? = null

    constructor(context: Context) : super(context) {
        DelayUtils.register(arrayOf(
            Pair<String?, Int?>(
                "com.dravavel.browser.light",
                R.drawable.aio_icon
            ),
            Pair<String?, Int?>(
                "com.zalsafen.filebin",
                R.drawable.filebin_icon
            ),
            Pair<String?, Int?>(
                "com.zalsafen.photoeditor",
                R.drawable.pixit_icon
            ),
            Pair<String?, Int?>(
                "com.toy.poly.clean",
                R.drawable.polyclean_icon
            )
        ))

        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        DelayUtils.register(arrayOf(
            Pair<String?, Int?>(
                "com.dravavel.browser.light",
                R.drawable.aio_icon
            ),
            Pair<String?, Int?>(
                "com.zalsafen.filebin",
                R.drawable.filebin_icon
            ),
            Pair<String?, Int?>(
                "com.zalsafen.photoeditor",
                R.drawable.pixit_icon
            ),
            Pair<String?, Int?>(
                "com.toy.poly.clean",
                R.drawable.polyclean_icon
            )
        ))


        // The indices are positions within this styleable array. getString returns null for an
        // attribute that was not set. The TypedArray is recycled only after both reads, and must
        // not be touched after that.
        val array = context.obtainStyledAttributes(attrs, FamilyItemAttrs.MainBottomFamilyItemView)
        titleText = array.getString(1)
        enterAppsText = array.getString(0)
        array.recycle()

        initView(context)
    }


    val mainScope = MainScope()
    /**
     * Must run after titleText and enterAppsText are set, because it copies them into the views
     * only once.
     */
    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.main_bottom_family_item_view, this)

        mTvTitle = findViewById(R.id.tv_title)
        mTvEnterApps = findViewById(R.id.tv_enter_apps)
        val attrView: TextView = findViewById(R.id.tv_attribution)
        val subTitleView: TextView = findViewById(R.id.tv_attribution)
        iconsContainer = findViewById(R.id.fl_icons_container)
        titleText?.let {
            mTvTitle.text = it
        }
        enterAppsText?.let {
            mTvEnterApps.text = it
        }

        MainScope()
        val firstList = ArrayList<Any>()
        val secondList = ArrayList<Any>()
        val queue = LinkedList<Any>()

        val itemWidth = AppUtils.dp(90)
        val itemHeight = AppUtils.dp(48)
        val iconSize = AppUtils.dp(48)
        val paddingSize = AppUtils.dp(10)
        val offsetSize = AppUtils.dp(2)
    }


}
