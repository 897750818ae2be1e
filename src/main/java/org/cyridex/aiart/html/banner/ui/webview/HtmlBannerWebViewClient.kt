/*
 * Drives the banner WebView's page loads and reports their outcome to a WebViewListener, adding a
 * load timeout and serving local assets. onPageStarted arms a timeout coroutine in the given
 * scope, and it is cancelled by onPageFinished, a main-frame HTTP error, a non-multimedia load
 * error or an auth request. The hasError flag is shared between these callbacks and the timeout
 * coroutine. It keeps a page finish from being reported after a failure or timeout. URL overrides
 * go to the listener first.
 */
package org.cyridex.aiart.html.banner.ui.webview

import android.content.Context
import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class HtmlBannerWebViewClient(
    context: Context,
    private val scope: CoroutineScope,
    private val loadingTimeoutMls: Long,
    private val listener: WebViewListener,
) : WebViewClientCompat() {

    companion object {
        private const val DEFAULT_ASSETS_PATH = "/assets/"
    }

    /**
     * Maps URLs on the loader's default host whose path starts with /assets/ to files in the app's
     * assets; for any other URL it returns null, so the WebView fetches that URL normally.
     */
    private val assetLoader = WebViewAssetLoader.Builder()
        .addPathHandler(DEFAULT_ASSETS_PATH, WebViewAssetLoader.AssetsPathHandler(context))
        .build()

    /**
     * Holds the running timeout coroutine, or null after a stop; a job that has already completed
     * may stay here until the next stop or wait call.
     */
    private var errorTimeoutJob: Job? = null
    /**
     * True once the current load has failed or timed out, and while it is true onPageFinished is
     * not passed on; it is reset only when a new timer starts or an auth request arrives.
     */
    private var hasError = false

    private fun stopErrorTimeoutWaiting() {
        // Cancelling makes the coroutine's delay throw, so a pending timeout is never reported.
        errorTimeoutJob?.cancel()
        errorTimeoutJob = null
    }

    override fun onPageFinished(
        view: WebView,
        url: String?,
    ) {
        super.onPageFinished(view, url)
        // The timer is stopped first, so a page that finishes before the deadline never gets a
        // TimeOut.
        stopErrorTimeoutWaiting()

        // After an error or timeout the listener has already seen the failure, so the finish is
        // swallowed.
        if (hasError.not()) {
            listener.onPageFinished(url.orEmpty())
        }
    }

    override fun onPageStarted(
        view: WebView,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)
        // The timer is armed before the listener hears of the start, so the deadline counts from
        // page start.
        waitErrorTimeout()
        listener.onPageStarted(url.orEmpty())
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceErrorCompat
    ) {
        super.onReceivedError(view, request, error)

        // The code and description getters are only called when the installed WebView supports
        // them; otherwise they appear as null in the message.
        val errorCode = if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
            error.errorCode
        } else {
            null
        }
        val description = if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {
            error.description
        } else {
            null
        }

        val msg = "\n" +
                "errorCode=$errorCode" + " \n" +
                "description=$description" + " \n" +
                "request=${request.url}"

        // An unknown error with net::ERR_FAILED is reported as a multimedia error
        if (errorCode == ERROR_UNKNOWN && description?.contains("net::ERR_FAILED") == true) {
            // Only an unknown code together with net::ERR_FAILED text is classed as Multimedia.
            // The page load goes on, so its finish and timeout still count.
            listener.onReceivedError(WebViewListener.Error.Multimedia(msg))
        } else {
            // Any other error marks the load as failed and stops the timer, so no TimeOut follows
            // the Other error.
            hasError = true
            stopErrorTimeoutWaiting()
            listener.onReceivedError(WebViewListener.Error.Other(msg))
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        // Only main-frame HTTP errors count; a failing image or script response is ignored and the
        // load goes on.
        if (!request.isForMainFrame) return
        hasError = true
        stopErrorTimeoutWaiting()
        listener.onReceivedError(WebViewListener.Error.Other("errorResponse=$errorResponse"))
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
        // An auth challenge is treated as neither failure nor timeout: the flag is cleared and the
        // timer stopped, so a later finish is still reported.
        hasError = false
        stopErrorTimeoutWaiting()
        listener.onReceivedHttpAuthRequest(
            WebViewListener.Error.Auth("HttpAuthRequest: host=$host realm: $realm")
        )
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        return assetLoader.shouldInterceptRequest(request.url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        // The listener decides first; returning true stops the WebView from loading the URL,
        // otherwise the default handling applies.
        return if (listener.shouldOverrideUrlLoading(request.url)) true else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    // Reports a timeout error if loading is not finished within loadingTimeoutMls
    fun waitErrorTimeout() {
        // Only one timer runs at a time: a second start, such as from a redirect, keeps the
        // earlier deadline and leaves hasError unchanged.
        if (errorTimeoutJob?.isActive == true) return

        hasError = false
        // The job runs in the caller-supplied scope, so cancelling that scope also drops a pending
        // timeout.
        errorTimeoutJob = scope.launch {
            // Example: with loadingTimeoutMls = 10000, a page that has neither finished nor failed
            // 10 s after onPageStarted gets a TimeOut error.
            delay(loadingTimeoutMls)

            if (isActive) {
                // Setting the flag here means a page that finishes after the deadline is not
                // reported as finished.
                hasError = true
                listener.onLoadError(WebViewListener.Error.TimeOut("Load timeout"))
            }
        }
    }
}
