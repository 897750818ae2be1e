/*
 * Runs a WorkManager job that loads each URL queued for precaching in one off-screen WebView on
 * the main thread, marking a URL as precached once its page finishes. doWork reads the queue from
 * the local data source, builds the WebView with setupWebView, and suspends in loadUrls. loadUrls
 * and loadNextOrResume share one iterator and one continuation: each finished page starts the next
 * load, and an exhausted iterator resumes doWork. The first non-multimedia load error ends the job
 * with Result.failure().
 */
package org.cyridex.aiart.html.banner.worker

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.properties.Delegates
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.cyridex.aiart.html.banner.data.precache.HtmlBannerPrecachedStatusLocalDataSource
import org.cyridex.aiart.html.banner.di.HtmlBannerComponent
import org.cyridex.aiart.html.banner.ui.webview.HtmlBannerWebViewClient
import org.cyridex.aiart.html.banner.ui.webview.WebViewListener
import org.cyridex.aiart.html.banner.utils.Logger

class PrecacheBannerWebViewWorker(
    appContext: Context,
    params: WorkerParameters,
    htmlBannerComponentBuilder: HtmlBannerComponent.Builder,
) : CoroutineWorker(appContext, params) {

    /**
     * Built once per worker instance; it supplies the logger, the callbacks handler and the
     * loading timeout used below.
     */
    private val htmlBannerComponent: HtmlBannerComponent = htmlBannerComponentBuilder.build()

    private val logger: Logger by lazy { htmlBannerComponent.logger() }

    override suspend fun doWork(): Result {
        val localDataSource = HtmlBannerPrecachedStatusLocalDataSource(applicationContext)
        val precacheUrls = localDataSource.getUrlsForPrecache().toList()
        logger.d(TAG, "doWork: urls=$precacheUrls")
        // A child of the worker's job, so cancelling the worker also cancels the scope handed to
        // the WebView client. The outer finally cancels it so nothing launched on that scope
        // outlives doWork.
        val coroutineContext = SupervisorJob(currentCoroutineContext()[Job])
        val scope = CoroutineScope(Dispatchers.Main + coroutineContext)

        // WebView must be created and driven on the main thread, which is why the whole block runs
        // on the scope's Dispatchers.Main context.
        return try { withContext(scope.coroutineContext) {
            val webView = WebView(applicationContext).apply {
                setupWebView(this)
            }
            try {
                delay(700)
                webView.loadUrls(
                    urls = precacheUrls,
                    scope = scope,
                    onEachPrecached = { url ->
                        logger.d(TAG, "set precached url=$url")
                        localDataSource.setPrecached(url, true)
                    },
                )
                logger.d(TAG, "return Result.success()")
                Result.success()
            } catch (e: WebViewLoadException) {
                logger.d(TAG, "return Result.failure(), $e")
                Result.failure()
            } finally {
                // Runs on success, failure and cancellation alike, so the WebView is released
                // whichever way loading ends.
                webView.destroy()
            }
        } } finally {
            coroutineContext.cancel()
        }
    }

    /**
     * Resumes normally once the iterator runs out, or with WebViewLoadException on the first error
     * that is not multimedia. With an empty collection, the call at the end of this block resumes
     * at once without loading anything.
     */
    private suspend fun WebView.loadUrls(
        urls: Collection<String>,
        scope: CoroutineScope,
        onEachPrecached: (String) -> Unit,
    ): Unit = suspendCancellableCoroutine { continuation ->

        val urlsIterator = urls.iterator()
        val webView = this

        val webViewCallbacksHandler = htmlBannerComponent.webViewCallbacksHandler()
        // The notNull delegate lets the listener refer to client before it is assigned. It is only
        // read from callbacks, which fire after the assignment.
        var client: HtmlBannerWebViewClient by Delegates.notNull()

        client = HtmlBannerWebViewClient(
            context = context,
            scope = scope,
            loadingTimeoutMls = htmlBannerComponent.loadingTimeout(),
            listener = object : WebViewListener {
                override fun onPageFinished(url: String) {
                    logger.d(TAG, "onPageFinished: $url")
                    onEachPrecached(url)
                    // Example: for urls [a, b], finishing a loads b, and finishing b finds the
                    // iterator empty and resumes the caller.
                    loadNextOrResume(continuation, urlsIterator, webView, client)
                }

                override fun shouldOverrideUrlLoading(uri: Uri): Boolean {
                    // URIs the callbacks handler recognises are reported as overridden; all others
                    // load normally.
                    return webViewCallbacksHandler.isCallback(uri)
                }

                override fun onPageStarted(url: String) {
                    logger.d(TAG, "onPageStarted: $url")
                }

                override fun onLoadError(error: WebViewListener.Error) {
                    logger.d(TAG, "onLoadError: $error")
                    // skip multimedia errors
                    if (error is WebViewListener.Error.Multimedia) return
                    // A continuation may be resumed only once, so later errors, or errors after
                    // cancellation, are dropped.
                    if (!continuation.isActive) return
                    continuation.resumeWithException(WebViewLoadException(error.message))
                }

                override fun onReceivedHttpAuthRequest(error: WebViewListener.Error.Auth) {
                    onLoadError(error)
                }

                override fun onReceivedError(error: WebViewListener.Error) {
                    onLoadError(error)
                }
            }
        )

        this.webViewClient = client
        this.webChromeClient = WebChromeClient()

        loadNextOrResume(continuation, urlsIterator, webView, client)
    }

    private fun loadNextOrResume(
        continuation: CancellableContinuation<Unit>,
        iterator: Iterator<String>,
        view: WebView,
        client: HtmlBannerWebViewClient,
    ) {
        // There are three cases: load the next URL, finish successfully, or do nothing because the
        // continuation was already resumed or cancelled.
        when {
            continuation.isActive && iterator.hasNext() -> {
                logger.d(TAG, "loadNextOrResume(): next")
                view.loadUrl(iterator.next())
                client.waitErrorTimeout()
            }

            continuation.isActive -> {
                logger.d(TAG, "loadNextOrResume(): resume")
                continuation.resume(Unit)
            }

            else -> logger.d(TAG, "loadNextOrResume(): canceled")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        logger.d(TAG, "setupWebView")

        // Bound priority, waived when the view is not visible. This WebView is never added to a
        // layout here.
        webView.setRendererPriorityPolicy(
            WebView.RENDERER_PRIORITY_BOUND,
            true,
        )
        webView.settings.apply {
            // Serves cached resources even when expired and only goes to the network on a cache
            // miss.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            domStorageEnabled = true
            loadsImagesAutomatically = true
            allowFileAccess = true
            allowContentAccess = true
            mediaPlaybackRequiresUserGesture = false
            javaScriptEnabled = true
            textZoom = 100
        }
    }

    /**
     * Extends Throwable rather than Exception; doWork catches this exact type to return a failure.
     */
    class WebViewLoadException(message: String) : Throwable(message)

    companion object {

        const val TAG: String = "BannerPrecacheWorker"

        const val NAME: String = "PrecacheBannerWebViewWorker"

        /**
         * A one-time request with no constraints, tagged with TAG so it can be looked up or
         * cancelled by tag.
         */
        fun createWorkRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<PrecacheBannerWebViewWorker>()
                .addTag(PrecacheBannerWebViewWorker.TAG)
                .build()
        }
    }
}
