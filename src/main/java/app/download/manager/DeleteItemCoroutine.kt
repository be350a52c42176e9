package app.download.manager

import app.download.db.DownloadItem2
import java.io.File

/**
 * Does nothing when no stored row matches downloadUrl.
 */
suspend fun DownloadItem2.deleteItemCoroutine() {
    DownloadRoomManager.dao
        .findByDownloadUrl(downloadUrl)?.let {
            try {
                // The row is removed before the file, so if deleting the row throws, the file
                // stays on disk.
                DownloadRoomManager.dao.delete(it)
                // The file path is taken from the item passed in, not from the stored row
                this.filePath?.let { path ->
                    val file = File(path)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            } catch (_: Exception) {
            }
        }
}
