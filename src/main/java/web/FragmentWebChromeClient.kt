/*
 * Drives the fragment's progress indicator from page progress and routes WebView file uploads to
 * the fragment's image picker. Both callbacks do nothing once the fragment is no longer added.
 */
package web

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.core.view.isVisible
import com.dravavel.browser.light.ui.web.AppViewFragment

class FragmentWebChromeClient(private val fragment: AppViewFragment) : AppWebChromeClient() {
    override fun onProgressChanged(view: WebView, progress: Int) {
        if (!fragment.isAdded) return
        super.onProgressChanged(view, progress)
        val loadingProgress = fragment.viewBinding.progressIndicator
        // The bar hides when progress reaches 100 and shows for any lower value.
        loadingProgress.isVisible = progress<100
        loadingProgress.progress = progress
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        if (!fragment.isAdded) return false
        super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        fragment.filePathCallback = filePathCallback
        fragment.fileChooserLauncher.launch("image/*")
        return true
    }
}
