/*
 * Open WebChromeClient base in which every override calls logd with TAG and a short description of
 * the event. Most overrides then hand on to WebChromeClient's own behaviour. The geolocation
 * prompt, progress, icon and title overrides stop after logd. FragmentWebChromeClient builds its
 * UI work on top of this and calls super, so the logd record still happens.
 */
package web

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.annotation.CallSuper

open class AppWebChromeClient : WebChromeClient() {
    companion object {
        private const val TAG = "AppWebChromeClient"
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        logd(TAG, "getDefaultVideoPoster")
        return super.getDefaultVideoPoster()
    }

    override fun getVideoLoadingProgressView(): View? {
        logd(TAG, "getVideoLoadingProgressView")
        return super.getVideoLoadingProgressView()
    }

    override fun onCloseWindow(window: WebView) {
        logd(TAG, "onCloseWindow")
        super.onCloseWindow(window)
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        logd(TAG, "onCreateWindow isDialog $isDialog isUserGesture $isUserGesture resultMsg $resultMsg")
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    /**
     * Only the origin is recorded. The callback is not invoked here, so this method returns no
     * geolocation decision.
     */
    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        logd(TAG, "onGeolocationPermissionsShowPrompt $origin")
    }

    override fun onHideCustomView() {
        logd(TAG, "onHideCustomView")
        super.onHideCustomView()
    }

    /**
     * Translates the requested WebView resources into Android permission names for the logd
     * records. Audio capture adds RECORD_AUDIO and MODIFY_AUDIO_SETTINGS, video capture adds
     * CAMERA, and MIDI sysex, protected media and unknown resources add nothing. The HashSet drops
     * repeats, so a request for audio and video yields three entries. A null origin host is logged
     * as an empty string.
     */
    override fun onPermissionRequest(request: PermissionRequest) {
        val host = request.origin.host ?: ""
        val requiredResources = request.resources
        val requiredPermissions = HashSet<String>().apply {
            for (resource in requiredResources) {
                when (resource) {
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE ->
                        addAll(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS))
                    PermissionRequest.RESOURCE_MIDI_SYSEX -> {}
                    PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> {}
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE ->
                        add(Manifest.permission.CAMERA)
                    else -> {}
                }
            }
        }
        logd(TAG, "onPermissionRequest host $host")
        logd(TAG, "onPermissionRequest requiredResources $requiredResources")
        logd(TAG, "onPermissionRequest requiredPermissions $requiredPermissions")
        // Granting or denying is left to WebChromeClient, and the computed permission set is not
        // passed along.
        super.onPermissionRequest(request)
    }

    @CallSuper
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        logd(TAG, "onProgressChanged newProgress $newProgress")
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap) {
        logd(TAG, "onReceivedIcon size ${icon.width}*${icon.height}")
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        logd(TAG, "onReceivedTitle $title")
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        logd(TAG, "onShowCustomView")
        super.onShowCustomView(view, callback)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        logd(TAG, "onShowFileChooser")
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }
}
