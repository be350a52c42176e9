/*
 * Room data access for the video_download_item table. Writes take DownloadItem, while the
 * state-based queries return DownloadItem2 rows, and the LiveData queries emit again whenever the
 * table changes. findByUrl and queryByStatus only forward to the annotated queries.
 */
package app.download.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.download.entity.DownloadItem
import app.download.entity.DownloadItem2

@Dao
interface VideoDownloadDao {
    @Insert
    fun insert(vararg item: DownloadItem)

    /**
     * Unfinished means any state value other than 4.
     */
    @Query("SELECT * FROM video_download_item WHERE state <> 4")
    fun observeUnfinished(): LiveData<List<DownloadItem2>>

    @Query("SELECT * FROM video_download_item WHERE state = :state")
    fun observeByState(state: Int): LiveData<List<DownloadItem2>>

    /**
     * Returns null when no row has this download URL.
     */
    @Query("SELECT * FROM video_download_item WHERE download_url = :downloadUrl")
    fun findByDownloadUrl(downloadUrl: String): DownloadItem?

    @Query("SELECT * FROM video_download_item WHERE state = :state")
    fun getByState(state: Int): List<DownloadItem2>

    @Update
    fun update(item: DownloadItem)

    @Delete
    fun delete(item: DownloadItem)

    // The names WebViewModel and BrowserAdManager call these queries by.
    fun findByUrl(downloadUrl: String): DownloadItem? = findByDownloadUrl(downloadUrl)

    fun queryByStatus(state: Int): List<DownloadItem2> = getByState(state)
}
