/*
 * Exposes the shared DownloadsManager selection list, plus values derived from it, for data
 * binding. Because selectedItems is that same manager object, every instance sees and changes one
 * shared selection.
 */
package com.dravavel.browser.light.ui.download.choice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.syrovio.vd.model.BaseDownloadItem
import app.download.manager.DownloadsManager
import app.browser.glue.ValueHolder

class DownloadChoiceViewModel(
) : ViewModel() {

    @JvmField
    val selectedItems: MutableLiveData<List<BaseDownloadItem>> = DownloadsManager.itemsLiveData
    @JvmField
    val hasSelection: LiveData<Boolean> =
        selectedItems.map { items: List<BaseDownloadItem> -> !items.isEmpty() }


    /**
     * Each call creates a new mapped LiveData, which only emits while it is observed.
     */
    fun checked(item: BaseDownloadItem): LiveData<Boolean> =
        selectedItems.map { items: List<BaseDownloadItem> -> items.contains(item) }

    /**
     * Exposed as read-only LiveData, and it starts with no value.
     */
    val result: LiveData<ValueHolder<List<BaseDownloadItem>>> = MutableLiveData()
}
