/*
 * Maps one download to a Room table row keyed by its URL. The extra properties are plain getters
 * and setters with no storage of their own, so several names read and write one column.
 */
package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of video_download_item, in the column order DownloadItemDaoImpl binds and reads. The
 * state is 1 while loading, 2 after a load error, 3 after a network error and 4 once complete.
 * The managers and screens read the same columns under the other names below.
 */
@Entity(tableName = "video_download_item")
class DownloadItem(
    @PrimaryKey @ColumnInfo(name = "download_url") @JvmField var downloadUrl: String,
    @JvmField var quality: String?,
    @JvmField var size: Long,
    @ColumnInfo(name = "preview_url") @JvmField var previewUrl: String?,
    @JvmField var title: String?,
    @ColumnInfo(name = "load_start_date") @JvmField var loadStartDate: Long,
    @ColumnInfo(name = "loaded_size") @JvmField var loadedSize: Long,
    @JvmField var state: Int,
    @ColumnInfo(name = "load_complete_date") @JvmField var loadCompleteDate: Long,
    @ColumnInfo(name = "local_path") @JvmField var localPath: String?,
    @ColumnInfo(name = "local_thumbnail_path") @JvmField var localThumbnailPath: String?,
    @ColumnInfo(name = "load_error_msg") @JvmField var loadErrorMsg: String?,
    @ColumnInfo(name = "load_real_rate") @JvmField var loadRealRate: Float,
    @ColumnInfo(name = "load_left_time") @JvmField var loadLeftTime: Long,
    @ColumnInfo(name = "source_from") @JvmField var sourceFrom: String?,
    @JvmField var extra: String?,
) {
    /**
     * url and id both read and write the primary key, so setting either one changes the row's key.
     */
    var url: String get() = downloadUrl; set(value) { downloadUrl = value }
    var id: String get() = downloadUrl; set(value) { downloadUrl = value }
    var thumbnail: String? get() = previewUrl; set(value) { previewUrl = value }
    var total: Long get() = size; set(value) { size = value }
    /**
     * updatedAt reads the start date of the load, not a separate time of change.
     */
    var updatedAt: Long get() = loadStartDate; set(value) { loadStartDate = value }
    /**
     * downloaded and lastDownloaded share loaded_size, so writing one changes the other.
     */
    var downloaded: Long get() = loadedSize; set(value) { loadedSize = value }
    var lastDownloaded: Long get() = loadedSize; set(value) { loadedSize = value }
    /**
     * status carries the same numbers as state, 1 to 4.
     */
    var status: Int get() = state; set(value) { state = value }
    var completedAt: Long get() = loadCompleteDate; set(value) { loadCompleteDate = value }
    /**
     * filePath and path both point at local_path.
     */
    var filePath: String? get() = localPath; set(value) { localPath = value }
    var path: String? get() = localPath; set(value) { localPath = value }
    /**
     * speed and load_rate both hold load_real_rate.
     */
    var speed: Float get() = loadRealRate; set(value) { loadRealRate = value }
    var load_rate: Float get() = loadRealRate; set(value) { loadRealRate = value }
    /**
     * remaining and remainingSeconds both hold load_left_time.
     */
    var remaining: Long get() = loadLeftTime; set(value) { loadLeftTime = value }
    var remainingSeconds: Long get() = loadLeftTime; set(value) { loadLeftTime = value }
    /**
     * sourceType, type and mediaType all share source_from, so any of them overwrites the other
     * two.
     */
    var sourceType: String? get() = sourceFrom; set(value) { sourceFrom = value }
    var type: String? get() = sourceFrom; set(value) { sourceFrom = value }
    var mediaType: String? get() = sourceFrom; set(value) { sourceFrom = value }
}
