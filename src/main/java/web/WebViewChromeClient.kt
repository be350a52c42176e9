package web

import android.webkit.WebView
import androidx.core.view.isVisible
import com.dravavel.browser.light.ui.web.WebViewFragment

/**
 * The browser's chrome client: its progress bar shows while a page loads.
 */
class WebViewChromeClient(private val fragment: WebViewFragment) : AppWebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (!fragment.isAdded) return
        val progressBar = fragment.viewBinding.progressBar
        progressBar.isVisible = newProgress < 100
        progressBar.progress = newProgress
    }
}
