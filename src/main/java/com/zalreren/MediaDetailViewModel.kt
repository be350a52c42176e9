/*
 * Holds the detail screen's state: the current item, a LiveData that packs two Int pairs, two Int
 * arrays and the item list, and two separate working lists. Clearing the view model releases every
 * JZ player.
 */
package com.zalreren

import androidx.lifecycle.MutableLiveData
import cn.jzvd.Jzvd
import com.zalreren.base.BaseViewModel
import app.model.value.StringValue
import app.model.value.Value

class MediaDetailViewModel : BaseViewModel() {

    var currentItem: StringValue? = null

    var itemsData = MutableLiveData<Pair<Pair<Int, Int>, Pair<Pair<Array<Int>, Array<Int>>, List<Value>>>>()

    val items: MutableList<Value>
        get() {
            // Returns the posted list itself when there is one, so edits go into it. With nothing
            // posted it returns a new empty list, and edits to that list are not kept.
            return (itemsData.value?.second?.second ?: arrayListOf()) as MutableList<Value>
        }
    val loadedItems: MutableList<Value> = arrayListOf()
    val pendingItems: MutableList<Value> = arrayListOf()

    override fun onCleared() {
        super.onCleared()
        Jzvd.releaseAllVideos()
    }
}
