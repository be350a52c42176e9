package app.download.wallpaper

import androidx.lifecycle.viewModelScope
import app.download.DownloadItem2
import app.download.manager.deleteItemCoroutine
import com.dravavel.browser.light.ui.download.progress.DownloadsListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 删除下载项
class DeleteObserver(val viewModel: DownloadsListViewModel) : Function1<DownloadItem2, Unit> {

    override fun invoke(source: DownloadItem2) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // The delete runs in the global scope, not the view model scope. The
            // outer launch only starts it.
            GlobalScope.launch(Dispatchers.IO) { source.deleteItemCoroutine() }
        }
    }

}
