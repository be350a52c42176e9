/*
 * Records a download in the database before it starts and decides whether the download should go
 * ahead. It looks up the row by source URL. An unfinished row is reset to status 1 with the new
 * file path. A row with status 4 allows a new download only if its file is gone. When no row
 * exists, a new status-1 row is inserted. The work runs on the IO dispatcher, and true means the
 * caller may download.
 */
package app.download.manager

import app.download.db.DownloadItem
import app.download.db.VideoDownloadDao
import app.data.AppDatabaseHolder
import com.syrovio.vd.model.BaseDownloadItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object DownloadRoomManager {

    /**
     * The single DAO used by every download helper in this package, fetched from AppDatabaseHolder
     * when the object is first accessed.
     */
    val dao: VideoDownloadDao = AppDatabaseHolder.instance.siteDao()

    suspend fun insertIfNotExistBeforeStart(item: BaseDownloadItem, file: File): Boolean {
        return withContext(Dispatchers.IO) {
            async {
                try {
                    val type = item.sourceType.getLabel()
                    // Rows are matched by source URL alone, so a repeated request for the same URL
                    // reuses one row.
                    dao.findByDownloadUrl(item.sourceUrl)?.let { itemFound ->
                        val itemFileExist = if (itemFound.filePath.isNullOrEmpty()) {
                            false
                        } else {
                            File(itemFound.filePath!!).exists()
                        }
                        // Any status other than 4, the value set on completion, counts as
                        // unfinished: the old partial file is deleted and the row is pointed at
                        // the new file.
                        if (itemFound.status != 4) {
                            if (itemFileExist) {
                                File(itemFound.filePath!!).delete()
                            }
                            itemFound.updatedAt = System.currentTimeMillis()
                            itemFound.status = 1
                            itemFound.filePath = file.absolutePath
                            itemFound.sourceType = type
                            dao.update(itemFound)
                            return@async true
                        } else {
                            //If item found completed & file already exist => no need to download again
                            return@async !itemFileExist
                        }
                    } //else new item
                    // The new row takes the file's absolute path and status 1, and its title falls
                    // back to the file name when sourceTitle is null.
                    dao.insert(
                        DownloadItem(
                            item.sourceUrl,
                            item.sourceQuality,
                            item.sourceSize,
                            item.sourcePreviewUrl,
                            item.sourceTitle ?: file.name,
                            System.currentTimeMillis(),
                            0,
                            1,
                            0,
                            file.absolutePath,
                            null,
                            null,
                            0f,
                            0,
                            type,
                            null,
                        )
                    )
                    return@async true

                } catch (e: java.lang.Exception) {
                    // A failure in the lookup or either write is printed and returned as false.
                    e.printStackTrace()
                    return@async false
                }
            }
        }.await()
    }
}
