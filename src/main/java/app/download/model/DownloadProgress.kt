package app.download.model

/**
 * One progress report of the download of url. status is the row state it stands for: 1 loading,
 * 3 network error (CANCELED), 2 load error (ERROR).
 */
data class DownloadProgress(
    val url: String,
    val readCount: Long = 0,
    val total: Long = 0,
    val downloadStatus: DownloadStatus = DownloadStatus.PROGRESS,
) {
    enum class DownloadStatus(val status: Int) { PROGRESS(1), CANCELED(3), ERROR(2) }

    val id: String get() = url
    val downloaded: Long get() = readCount
    val status: Int get() = downloadStatus.status
}
