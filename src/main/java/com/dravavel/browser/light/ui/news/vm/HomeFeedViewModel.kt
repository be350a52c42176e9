/*
 * Holds no state; the home feed fragment creates it via a factory.
 */
package com.dravavel.browser.light.ui.news.vm

import androidx.lifecycle.ViewModel

class HomeFeedViewModel() : ViewModel() {


}
