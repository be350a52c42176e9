/*
 * Holds the browser page's detected media and its favorite-site state. checkLoadingExistOrFinished
 * scans the video, image and ring lists on the IO dispatcher, each under its own lock. It marks
 * items that are downloading or already have a database row, copies their local path, and then
 * passes the same lists to a callback on the main thread. Favorites flow from the repository's
 * LiveData through switchMap chains into isFavorite for the selected site, and toggleFavorite acts
 * on that current value.
 */
package com.dravavel.browser.light.ui.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.syrovio.maker.data.model.Site
import com.syrovio.vd.model.WebImage
import com.syrovio.vd.model.WebRing
import com.syrovio.vd.model.WebVideo
import app.browser.glue.ValueHolder
import app.download.manager.DownloadRoomManager
import app.download.manager.DownloadsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sites.repository.SiteResult
import app.sites.repository.SitesRepository

class WebViewModel(private val sitesRepository: SitesRepository) : ViewModel() {
    // Media items checked for their download state
    var videos = ArrayList<WebVideo>()
    var images = ArrayList<WebImage>()
    var rings = ArrayList<WebRing>()

    // Locks for concurrent access to media collections
    val videoLock = Any()
    val imageLock = Any()
    val ringLock = Any()

    // Trigger for refreshing favorites
    private val forceUpdate = MutableLiveData<Boolean>()

    // Favorites list as LiveData, updates automatically when repository changes
    val favorites: LiveData<List<Site>> = forceUpdate.switchMap { force ->
        if (force) {
            // The refresh is launched without waiting, and updates published by favoritesLiveData
            // then flow through the chain below.
            viewModelScope.launch {
                sitesRepository.refreshFavorites()
            }
        }
        sitesRepository.favoritesLiveData.distinctUntilChanged().switchMap { result ->
            MutableLiveData<List<Site>>().apply {
                // Any result other than SiteResult.Success maps to an empty list.
                value = if (result is SiteResult.Success) result.data else emptyList()
            }
        }
    }

    // Selected site for favorite status check
    val selectedSite = MutableLiveData<Site>()

    // Whether the selected site is a favorite, updates reactively
    val isFavorite: LiveData<Boolean> = selectedSite.switchMap { site ->
        favorites.switchMap { list ->
            MutableLiveData<Boolean>().apply {
                // The value is recomputed whenever selectedSite or favorites changes, and
                // membership is decided by Site equality.
                value = list.contains(site)
            }
        }
    }
    val favoriteStatus: LiveData<Boolean> = isFavorite

    var hasPendingUpdate = false

    // Event for single-shot favorite toggle
    private val favoriteToggleEvent = MutableLiveData<ValueHolder<Boolean>>()
    val favoriteToggleEvents: LiveData<ValueHolder<Boolean>> = favoriteToggleEvent

    /**
     * Starting with true means the first evaluation, which happens once favorites is observed,
     * also launches a repository refresh.
     */
    init {
        forceUpdate.value = true
    }

    // Checks download status for media items
    fun checkLoadingExistOrFinished(callback: (List<WebVideo>, List<WebImage>, List<WebRing>) -> Unit): Job {
        // Each list runs in its own runCatching, so an exception on one list skips that list's
        // remaining items, but the other lists are still checked and the callback still fires.
        return viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                synchronized(videoLock) {
                    videos.forEach {
                        val item = DownloadRoomManager.dao.findByUrl(it.downloadUrl)
                        // For example, an item being downloaded but without a row gets true and
                        // keeps its localPath; an item with a row gets true and that row's
                        // localPath.
                        it.loadExistOrFinished = DownloadsManager.instance.isDownloading(
                            it.downloadUrl
                        ) || item != null
                        if (item != null) {
                            it.localPath = item.localPath
                        }
                    }
                }
            }

            runCatching {
                synchronized(imageLock) {
                    images.forEach {
                        val item = DownloadRoomManager.dao.findByUrl(it.downloadUrl)
                        it.loadExistOrFinished = DownloadsManager.instance.isDownloading(
                            it.downloadUrl
                        ) || item != null
                        if (item != null) {
                            it.localPath = item.localPath
                        }
                    }
                }
            }

            runCatching {
                synchronized(ringLock) {
                    rings.forEach {
                        val item = DownloadRoomManager.dao.findByUrl(it.downloadUrl)
                        it.loadExistOrFinished = DownloadsManager.instance.isDownloading(
                            it.downloadUrl
                        ) || item != null
                        if (item != null) {
                            it.localPath = item.localPath
                        }
                    }
                }
            }
            // The callback gets the lists themselves rather than copies, outside the locks.
            withContext(Dispatchers.Main) {
                callback(videos, images, rings)
            }
        }
    }

    // Toggles favorite status for a given site
    fun toggleFavorite(site: Site) {
        // isFavorite.value stays null until the chain is observed and a site is selected; null
        // counts as not favorite, so the toggle then saves.
        val isFav = isFavorite.value == true
        if (isFav) {
            viewModelScope.launch {
                sitesRepository.deleteFavorite(site)
            }
        } else {
            viewModelScope.launch {
                sitesRepository.saveFavorite(site)
            }
        }
        // The event carries the requested state at once, before the launched save or delete
        // finishes.
        favoriteToggleEvent.value = ValueHolder(!isFav)
    }
}
