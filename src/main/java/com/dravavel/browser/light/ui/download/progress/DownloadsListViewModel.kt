/*
 * Supplies one download list page: the loading-state flag drives a switchMap that asks the sites
 * repository for the matching item list, and isEmpty is derived from that list. Pages that track
 * active downloads register a progress observer on the download manager, and finished pages
 * register a delete-state observer instead. updateLoadedData merges one progress report into the
 * loaded items in place, computing speed and remaining time from the previous sample. refreshData
 * replays the last stored report on resume.
 */
package com.dravavel.browser.light.ui.download.progress

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import downloadprogress.DownloadProgress
import app.download.manager.DownloadsManager
import app.download.wallpaper.DeleteObserver
import app.download.wallpaper.ProgressObserver
import app.download.wallpaper.UiObserver
import entity.DownloadItem2
import app.sites.repository.SitesRepository
import java.util.concurrent.ConcurrentHashMap

class DownloadsListViewModel(
    private val sitesRepository: SitesRepository,
) : ViewModel() {
    private val _loadingState = MutableLiveData<Boolean>(false)
    /**
     * Each new flag value swaps in the repository's list for that flag. The mapping below makes a
     * null or empty list read as empty.
     */
    private val _items: LiveData<List<DownloadItem2>> =
        _loadingState.switchMap { sitesRepository.getFavoriteStates(it) }
    private val _isEmpty =
        _items.map { it == null || it.isEmpty() }

    val items: LiveData<List<DownloadItem2>> get() = _items
    val loadingState: MutableLiveData<Boolean> get() = _loadingState
    val isEmpty: LiveData<Boolean> get() = _isEmpty

    var currentRequest: DownloadProgress? = null
    /**
     * Keyed by item id, this holds the wall-clock time of the last speed sample, so the next
     * report can measure elapsed milliseconds.
     */
    private val loadTimes by lazy {
        ConcurrentHashMap<String, Long>()
    }

    fun init(
        checkChange: Boolean,
        lifecycleOwner: LifecycleOwner,
        observer: UiObserver,
    ) {
        loadingState.value = checkChange
        if (checkChange) {//当前活动的下载
            DownloadsManager.progressLiveData.observe(
                lifecycleOwner, ProgressObserver(this, lifecycleOwner, observer)
            )
        }
    }

    fun observeItems(
        checkChange: Boolean,
        lifecycleOwner: LifecycleOwner,
        observerData: Observer<in List<DownloadItem2>>,
    ) {
        loadingState.value = checkChange
        items.observe(lifecycleOwner, observerData)
    }

    fun initDel(checkChange: Boolean, lifecycleOwner: LifecycleOwner) {
        if (!checkChange) {
            DownloadsManager.stateLiveData.observe(
                lifecycleOwner, Observer(DeleteObserver(this))
            )
        }
    }

    // 列表已有数据时，用最近一次进度刷新
    fun refreshData(observer: Observer<in List<DownloadItem2>>) {
        // Nothing is pushed while the list is null or empty, or before any report has been stored
        // in currentRequest.
        if (!items.value.isNullOrEmpty()) {
            if (currentRequest != null) {
                observer.onChanged(updateLoadedData(currentRequest!!))
            }
        }
    }


    fun updateLoadedData(request: DownloadProgress): List<DownloadItem2> {
        // The loaded item objects are changed in place and the same list is returned. Items whose
        // id differs from the report's id are left untouched.
        val items = items.value ?: listOf()
        request.also { downloadProgress ->
            items.forEach { downloadItem2 ->
                if (downloadItem2.id == downloadProgress.id) {
                    // 状态为 3 或 2 时不重新计算速度
                    if (downloadProgress.status != 3 && downloadProgress.status != 2) {
                        val lastTime = loadTimes[downloadItem2.id]
                        // On the first report for an id, the elapsed time falls back to 1 ms, so
                        // the rate equals the bytes counted since the previous value.
                        val usedTime = if (lastTime != null && lastTime > 0) {
                            System.currentTimeMillis() - lastTime
                        } else {
                            1L
                        }
                        val bytesSinceLast = downloadProgress.downloaded - downloadItem2.lastDownloaded
                        // The rate is in bytes per millisecond: 500000 new bytes over 1000 ms
                        // gives 500.
                        downloadItem2.load_rate = bytesSinceLast * 1.0f / usedTime
                        loadTimes[downloadItem2.id] = System.currentTimeMillis()
                        val speed: Float = downloadItem2.load_rate;
                        // 计算剩余秒数 = (总大小 - 已下载大小) / 下载速度
                        val remainingBytes: Long = downloadItem2.total - downloadProgress.downloaded
                        // With 1000000 bytes left at a rate of 500, 1000000 / 500 = 2000 ms, and
                        // dividing by 1000 gives 2 seconds. A rate of zero or less, or a negative
                        // remainder, gives -1.
                        val remainingSeconds = if (speed > 0 && remainingBytes >= 0) {
                            (( remainingBytes  * 1.0f/ speed / 1000).toLong())
                        } else {
                            -1L
                        }
                        downloadItem2.remainingSeconds = remainingSeconds
                        downloadItem2.lastDownloaded = downloadProgress.downloaded
                        downloadItem2.total = downloadProgress.total
                    }
                    // Status is copied for every matching report, including the ones that skip the
                    // speed step.
                    downloadItem2.status = downloadProgress.status
                }
            }
        }
        return items
    }


}
