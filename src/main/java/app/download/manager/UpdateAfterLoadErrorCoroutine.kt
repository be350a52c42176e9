package app.download.manager

import com.syrovio.vd.model.BaseDownloadItem
import java.io.File

/**
 * After a load error, sets status 2 on the row with this source URL and calls onDone after the
 * update. It then deletes the row's non-empty file. Nothing happens when no row matches.
 */
suspend fun BaseDownloadItem.updateAfterLoadErrorCoroutine(onDone: () -> Unit) {
    DownloadRoomManager.dao
        .findByDownloadUrl(sourceUrl)?.let {
            it.status = 2
            DownloadRoomManager.dao.update(it)
            onDone.invoke()
            it.filePath?.takeIf { path -> path.isNotEmpty() }?.let { path ->
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
}
