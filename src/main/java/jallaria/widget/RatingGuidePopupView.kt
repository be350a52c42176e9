package jallaria.widget

import android.content.Context

/**
 * The cleaner's rating popup: the app's rating popup under the name the cleaner's click listeners
 * use (its rate action runs onButtonClick, its feedback action sends mail).
 */
class RatingGuidePopupView(context: Context) : com.dravavel.browser.light.ui.rate.RatingGuidePopupView(context)
