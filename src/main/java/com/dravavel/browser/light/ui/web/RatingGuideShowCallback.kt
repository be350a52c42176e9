/*
 * Shows the rating guide popup over the stored activity each time an ad mark is reported.
 */
package com.dravavel.browser.light.ui.web

import ad.cache.AdCallback
import androidx.fragment.app.FragmentActivity
import com.dravavel.browser.light.ui.rate.RatingGuidePopupView

class RatingGuideShowCallback(private val activity: FragmentActivity) : AdCallback() {
    override fun onAdMarked(adMark: String) {
        RatingGuidePopupView.show(activity)
    }
}
