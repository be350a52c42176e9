package jallaria.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.junk.JunkScanModel
import app.junk.MireRiaModel
import junk.model.JunkItem
import junk.model.JunkSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mireria.mireRiaCoroutine

/**
 * The cleaner's one state holder. state is the screen's step (0 none, 1 scanning, 2 result list,
 * 3 cleaning, 5 complete, 4 result page); the scan and the clean post to it under their own names.
 */
object MireRiaViewModel : ViewModel() {
    @JvmField val instance = this

    @JvmStatic fun getInstance() = this

    @JvmStatic fun get() = this

    @JvmField val state = MutableLiveData<Int>()
    @JvmField val cleanState = state
    @JvmField val cleanProgress = state
    @JvmField val summary = MutableLiveData<JunkSummary>()
    @JvmField val junkSize = MutableLiveData<Long>()
    @JvmField val scanText = MutableLiveData<String>()
    @JvmField val selectedSize = MutableLiveData<Long>()
    @JvmField val cleanResult = MutableLiveData<Long>()
    @JvmField var remainingSize = 0L
    @JvmField var cleanSize = 0L
    @JvmField val junkScanner = JunkScanModel()
    @JvmField val junkCleaner = MireRiaModel()

    @JvmStatic fun startScan(rescan: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            junkScanner.startScanJunk(junkSize, scanText, summary, state)
        }
    }

    /** Deletes the checked entries of the groups; remainingSize was computed from the same checks. */
    @JvmStatic fun startClean(groups: List<JunkItem>) {
        cleanSize = (summary.value?.totalSize ?: 0L) - remainingSize
        state.value = 3
        viewModelScope.launch(Dispatchers.IO) { mireRiaCoroutine(this@MireRiaViewModel, groups) }
    }
}
