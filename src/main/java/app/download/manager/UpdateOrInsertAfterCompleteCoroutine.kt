package app.download.manager

import app.download.db.DownloadItem
import com.syrovio.vd.model.BaseDownloadItem
import java.io.File

/**
 * Saves a finished download as status 4, either updating the row for this source URL or inserting
 * a new one. The size comes from updatedItem, and the other fields come from the receiver.
 */
suspend fun BaseDownloadItem.updateOrInsertAfterCompleteCoroutine(
    file: File,
    updatedItem: BaseDownloadItem
) {
    val item = DownloadRoomManager.dao.findByDownloadUrl(sourceUrl)
    // If the file is missing, the path is stored as null, but the row is still marked status 4.
    val filePath = if (file.exists()) file.absolutePath else null
    val type = this.sourceType.getLabel()
    if (item != null) {
        item.size = updatedItem.sourceSize
        item.status = 4
        item.completedAt = System.currentTimeMillis()
        item.filePath = filePath
        item.sourceType = type
        DownloadRoomManager.dao.update(item)
    } else {
        // The inserted row is built from the same fields as the pre-start insert but uses status
        // 4, the updated size and the current time.
        DownloadRoomManager.dao.insert(
            DownloadItem(
                sourceUrl,
                sourceQuality,
                updatedItem.sourceSize,
                sourcePreviewUrl,
                sourceTitle ?: file.name,
                0,
                updatedItem.sourceSize,
                4,
                System.currentTimeMillis(),
                filePath,
                null,
                null,
                0f,
                0,
                type,
                null
            )
        )
    }
}
