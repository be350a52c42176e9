package app.download.manager

import android.os.Environment
import androidx.collection.ArraySet
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import analytics.MarketEvents
import kotlinx.coroutines.MainScope
import app.download.model.DownloadProgress
import app.downloader.DownloadItem2
import app.util.DownloadWithProgressCoroutine
import app.holder.ApplicationHolder
import com.syrovio.vd.model.BaseDownloadItem
import com.syrovio.vd.model.SourceType
import retrofit2.HttpException
import kotlinx.coroutines.TimeoutCancellationException
import java.io.File
import java.io.InterruptedIOException
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.Stack
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * DownloadsManager is responsible for managing all downloads for the browser.
 *
 * It is implemented as a singleton object and runs downloads asynchronously in [scope].
 *
 * **LiveData** is used to expose the number of ongoing downloads and the download progress
 * to observers.
 *
 * Key responsibilities of this class include:
 *
 * - Starting and managing file downloads.
 * - Keeping track of the current downloads in a queue (`downloadQueue`).
 * - Notifying LiveData observers when the number of downloads changes.
 * - Storing downloads in a directory that depends on their type (wallpapers, movies, ringtones).
 *
 * When a download is completed or canceled, the top listener is notified and the list of
 * current downloads is updated.
 */
object DownloadsManager {
    // Java callers reach the object as DownloadsManager.instance.
    @JvmField
    val instance = this

    @JvmField
    var downloader: DownloadItem2? = null

    /**
     * Coroutine scope used to manage asynchronous tasks for downloads.
     */
    val scope: CoroutineScope = MainScope()

    /**
     * LiveData that holds a list of current downloads.
     */
    val itemsLiveData = MutableLiveData<List<BaseDownloadItem>>()

    val activeItems: ArraySet<BaseDownloadItem> by lazy {
        ArraySet<BaseDownloadItem>()
    }

    val downloadQueue = ArrayList<BaseDownloadItem>()

    /** The time that named the last download's file; read and set on the main thread. */
    private var lastFileTime = 0L

    /**
     * A stack that keeps track of download listeners.
     *
     * This stack holds weak references to the listeners for downloads, allowing the app to notify them
     * when downloads are completed, canceled, or fail.
     */
    private val listeners: Stack<WeakReference<DownloadListener>> by lazy {
        Stack<WeakReference<DownloadListener>>()
    }

    /**
     * Interface for listening to download events.
     *
     * This interface provides callbacks to handle download-related events such as download completion,
     * cancellation, and item additions.
     */
    interface DownloadListener {
        /**
         * Called when a download item is added to the download queue.
         *
         * @param item The download item that was added to the queue.
         */
        fun onItemAdded(item: BaseDownloadItem)

        /**
         * Called when a download has been successfully completed.
         *
         * @param item The download item that was successfully completed.
         */
        fun onDownloadCompleted(item: BaseDownloadItem)

        /**
         * Called when a download has been canceled.
         *
         * @param item The download item that was canceled.
         */
        fun onDownloadCancelled(item: BaseDownloadItem)

        /**
         * Called when a download fails because it could not be recorded before it starts.
         *
         * @param item The download item that failed.
         */
        fun onDownloadFailed(item: BaseDownloadItem)
    }

    val progressLiveData: MutableLiveData<DownloadProgress> = MutableLiveData()

    val stateLiveData: MutableLiveData<DownloadItem2> = MutableLiveData()

    val countLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * postValue allows calls from coroutine threads. Observers receive the value later on the main
     * thread, and rapid posts may collapse into the last one.
     */
    private fun notifyCountChanged(downloadsManager: DownloadsManager) {
        countLiveData.run {
            postValue(downloadQueue.size)
        }
    }

    val observers = arrayListOf<WeakReference<Observer<Int>>>()

    /**
     * Adds a listener to receive callbacks for download events.
     *
     * This method ensures that the listener is added to the stack in a thread-safe manner.
     *
     * @param listener The listener to be added for download event callbacks.
     */
    @Synchronized
    fun addListener(listener: DownloadListener) {
        // The reference is weak, so the caller must keep the listener alive itself or it will
        // silently stop receiving events.
        listeners.add(WeakReference(listener))
    }

    /**
     * Executes a callback with the top listener from the stack.
     *
     * This method retrieves the top listener from the stack and triggers the provided callback.
     * It ensures that the listener reference is valid before performing the action.
     *
     * @param callback A callback that receives the top listener.
     */
    private fun useTopListener(callback: (DownloadListener) -> Unit) {
        if (listeners.empty()) return
        // Only the most recently added listener gets callbacks. If its referent has been
        // collected, nothing is called, and older listeners are not tried.
        listeners.peek().get()?.let { callback.invoke(it) }
    }

    /**
     * Adds a download item to the queue and starts the download.
     *
     * This method adds the download to the queue, notifies listeners, and starts the download process.
     * The download runs asynchronously in [scope].
     *
     * @param item The download item to be added.
     */
    fun addDownload(item: BaseDownloadItem) {
        // The count is posted asynchronously, but onItemAdded runs on the caller's thread right
        // away.
        downloadQueue.add(item)
        countLiveData.postValue(downloadQueue.size)
        useTopListener { it.onItemAdded(item) }

        // Runs only when the launched download throws. The item leaves the queue and the count is
        // re-posted before the database update below is started.
        val handler = CoroutineExceptionHandler { _, throwable ->
            downloadQueue.remove(item)
            notifyCountChanged(this)

            // These exception types count as network errors and end with a CANCELED status. Any
            // other exception ends with ERROR.
            if (throwable is SSLHandshakeException || throwable is HttpException || throwable is TimeoutCancellationException
                || throwable is InterruptedException
                || throwable is TimeoutException
                || throwable is SocketTimeoutException
                || throwable is ConnectException
                || throwable is InterruptedIOException
            ) {
                scope.launch(Dispatchers.IO) {
                    item.updateAfterNetworkErrorCoroutine {
                        progressLiveData.postValue(
                            DownloadProgress(
                                item.sourceUrl, downloadStatus = DownloadProgress.DownloadStatus.CANCELED
                            )
                        )
                    }
                }

            } else {
                scope.launch(Dispatchers.IO) {
                    item.updateAfterLoadErrorCoroutine {
                        progressLiveData.postValue(
                            DownloadProgress(
                                item.sourceUrl, downloadStatus = DownloadProgress.DownloadStatus.ERROR
                            )
                        )
                    }
                }
            }
            // The top listener is told the download was cancelled on both paths, and this happens
            // without waiting for the update coroutines launched above.
            useTopListener { it.onDownloadCancelled(item) }
        }

        scope.launch(handler) {
            // The when must cover every source type, so a new type needs a directory here.
            val directoryType = when (item.sourceType) {
                SourceType.IMAGE -> Environment.DIRECTORY_PICTURES
                SourceType.VIDEO -> Environment.DIRECTORY_MOVIES
                SourceType.RING -> Environment.DIRECTORY_RINGTONES
            }

            val items = ContextCompat.getExternalFilesDirs(ApplicationHolder.appContext, directoryType)

            // The first entry is primary external storage. When it is missing or null, the item is
            // dropped and reported as cancelled before any record is written.
            val folder = items.firstOrNull()
            if (folder == null) {
                downloadQueue.remove(item)
                notifyCountChanged(this@DownloadsManager)
                useTopListener { it.onDownloadCancelled(item) }
                return@launch
            }

            // The name is the start time in milliseconds plus the suffix, for example
            // "1234567.mp4"; a download started in the same millisecond as the one before takes the
            // next millisecond, so downloads started together get files of their own.
            lastFileTime = maxOf(System.currentTimeMillis(), lastFileTime + 1)
            val file = File(folder, lastFileTime.toString() + "." + item.sourceSuffix)

            // A record must exist before the transfer starts. If the insert reports false, the
            // listener gets onDownloadFailed and no bytes are fetched.
            val insertResult = DownloadRoomManager.insertIfNotExistBeforeStart(item, file)
            if (!insertResult) {
                useTopListener { it.onDownloadFailed(item) }
                downloadQueue.remove(item)
                notifyCountChanged(this@DownloadsManager)
                return@launch
            }
            val sourceUrl = item.sourceUrl
            // Exceptions thrown by the transfer propagate to the handler above instead of reaching
            // the steps below.
            withContext(Dispatchers.IO) {
                DownloadWithProgressCoroutine(
                    sourceUrl,
                    onProgress = { readCount, totalBytes ->
                        progressLiveData.postValue(
                            DownloadProgress(
                                item.sourceUrl,
                                readCount,
                                totalBytes,
                                DownloadProgress.DownloadStatus.PROGRESS
                            )
                        )

                    },
                    file = file
                ).download()
            }

            // Without a source title, the generated file name, such as "1234567.mp4", becomes the
            // title.
            val title = item.sourceTitle ?: file.name

            // The size is read from the file on disk after the transfer has finished.
            val newItem = item.copyItem(downloadUrl = item.sourceUrl, size = file.length(), title = title)

            // The item leaves the queue before the final database write, so isDownloading already
            // returns false while that write is still running.
            downloadQueue.remove(item)
            notifyCountChanged(this@DownloadsManager)

            withContext(Dispatchers.IO) {
                item.updateOrInsertAfterCompleteCoroutine(file, newItem)
            }

            // The listener receives the original item, not the copy that carries the path, size
            // and title.
            useTopListener { it.onDownloadCompleted(item) }
            MarketEvents.reportEvent("video_download_complete", url = item.sourceUrl)
        }
    }

    /**
     * Adds multiple download items to the queue and starts the downloads.
     *
     * This method adds multiple downloads to the queue and triggers the individual download process
     * for each item.
     *
     * @param items A list of download items to be added.
     */
    fun addDownloads(items: List<BaseDownloadItem>) {
        // Each item gets its own coroutine, so they may finish in any order.
        for (item in items) {
            addDownload(item)
        }
    }


    fun isDownloading(url: String?): Boolean {
        // A null or empty url never matches a queued item.
        if (url.isNullOrEmpty()) return false
        return downloadQueue.any { it.sourceUrl == url }
    }

    /**
     * Clears all download listeners.
     *
     * This method clears and removes all listener references from the stack.
     */
    @Synchronized
    fun clearListeners() {
        while (listeners.isNotEmpty()) {
            // Each reference is cleared before it is dropped from the stack.
            listeners.pop().clear()
        }
    }
}
