/*
 * Keeps screen state for downloads: a mutable live value of ValueHolder<WebVideo>, and a Boolean
 * live value made by mapping a list to whether it is empty.
 */
package com.dravavel.browser.light.ui.download.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.browser.glue.ValueHolder
import com.syrovio.vd.model.WebVideo

class DownloadsViewModel : ViewModel() {
    val videos = MutableLiveData<ValueHolder<WebVideo>>()
    val isEmpty: LiveData<Boolean> = MutableLiveData<List<WebVideo>>().map { it.isEmpty() }
}
