/*
 * Hosts a full-screen WebView that shows an HTML banner, fading it in once the view model reports
 * it ready and loading URLs that the view model emits as commands. The component stored in the
 * fragment arguments supplies the view model factory, the logger and the loading timeout. Page
 * events reach the view model through the web view client and a JavaScript bridge, and system bar
 * insets are passed on as sizes. The WebView exists only between onCreateView and onDestroyView,
 * so every use of webView must fall within that span.
 */
package org.cyridex.aiart.html.banner.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.cyridex.aiart.html.banner.di.HtmlBannerComponent
import org.cyridex.aiart.html.banner.ui.model.HtmlBannerState
import org.cyridex.aiart.html.banner.ui.webview.HtmlBannerWebViewClient
import org.cyridex.aiart.html.banner.utils.Logger
import org.koin.core.component.KoinComponent

class HtmlBannerWebViewFragment : Fragment(), KoinComponent {

    /**
     * Read lazily from the arguments that newInstance sets, so a fragment created without them
     * fails at requireArguments or the non-null assertion. On API 33 and above the typed
     * getParcelable overload is used.
     */
    private val htmlBannerComponent: HtmlBannerComponent by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(COMPONENT_KEY, HtmlBannerComponent::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<HtmlBannerComponent>(COMPONENT_KEY)!!
        }
    }
    private val viewModel by viewModels<HtmlBannerWebViewViewModel> {
        htmlBannerComponent.viewModelFactory()
    }
    /**
     * Callers reach the view model only through the facade type.
     */
    val viewModelFacade: HtmlBannerViewModelFacade get() = viewModel

    private val logger: Logger by lazy {
        htmlBannerComponent.logger()
    }


    private var _webView: WebView? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared the backing field.
     */
    private val webView: WebView get() = requireNotNull(_webView)

    private fun displayWebView() {
        // A fully opaque WebView is already shown, so a repeated Ready state does not restart the
        // fade.
        if (webView.alpha >= 1f) return

        val views = listOf(webView)

        views.forEach {
            it.alpha = 0f
            it.visibility = View.VISIBLE
        }

        // Animates alpha from 0 to 1 over 500 ms; at the time midpoint the accelerate-decelerate
        // curve gives an alpha of 0.5.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DELAY
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                views.forEach { view ->
                    view.alpha = value
                }
            }
            start()
        }
    }

    companion object {

        private const val COMPONENT_KEY = "HtmlBannerComponentKey"

        private const val ANIMATION_DELAY = 500L
        internal const val TAG = "HtmlBannerWebViewFragment"

        /**
         * The component is built here and stored as a parcelable in the arguments, so it is
         * restored when the fragment is recreated.
         */
        fun newInstance(componentBuilder: HtmlBannerComponent.Builder): HtmlBannerWebViewFragment {
            val component = componentBuilder.build()
            return HtmlBannerWebViewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(COMPONENT_KEY, component)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Starts transparent so the page stays hidden until displayWebView fades it in.
        _webView = WebView(requireContext()).apply { alpha = 0f }

        return FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            addView(_webView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After destroy, the field is nulled so the view can be released, and later webView reads
        // throw.
        webView.destroy()
        _webView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored fragment gets a newly created WebView, so the banner state is reset rather
        // than kept from before.
        if (savedInstanceState != null) {
            viewModel.resetBannerState()
        }

        setupWebView()
        collectWebViewCommands()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webView.apply {
            // With true, the bound renderer priority is waived while the view is not visible.
            setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
            configureSettings()
            // The client gets the view lifecycle scope and the component's loading timeout, and
            // reports page events to the view model as its listener.
            webViewClient = HtmlBannerWebViewClient(
                context = context,
                scope = viewLifecycleOwner.lifecycleScope,
                loadingTimeoutMls = htmlBannerComponent.loadingTimeout(),
                listener = viewModel,
            )
            webChromeClient = WebChromeClient()
            // Page JavaScript reaches this bridge under the name WebViewDataInterface, and both
            // callbacks log the payload before passing it to the view model.
            addJavascriptInterface(
                WebViewDataInterface(
                    onWebViewInjectData = { data ->
                        logger.d("WebViewDataInterface", "injectData=$data")
                        viewModel.onInjectDataReceived(data)
                    },
                    onWebViewSystemBarsData = { data ->
                        logger.d("WebViewDataInterface", "systemBarsData=$data")
                        viewModel.onSystemBarsDataReceived(data)
                    },
                ),
                "WebViewDataInterface",
            )

            // Sends the top and bottom system bar insets to the view model and returns the insets
            // unchanged, so they are not consumed.
            ViewCompat.setOnApplyWindowInsetsListener(webView) { _, windowInsets ->
                val insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars(),
                )
                viewModel.setSystemBarsSize(
                    top = insets.top,
                    bottom = insets.bottom,
                )
                windowInsets
            }
        }
    }

    private fun WebView.configureSettings() {
        // Cached content is used whenever present, even if stale, and the network only otherwise.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.domStorageEnabled = true
        settings.loadsImagesAutomatically = true
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.javaScriptEnabled = true
        // Fixes text at 100 percent so system font scaling does not resize the banner.
        settings.textZoom = 100
    }

    private fun collectWebViewCommands() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED and restart each time it
            // returns to that state.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.bannerState.collect { state ->
                        if (state == HtmlBannerState.Ready) {
                            // Waits 500 ms after Ready before starting the fade.
                            delay(ANIMATION_DELAY)
                            displayWebView()
                        }
                    }
                }

                launch {
                    viewModel.commands
                        .mapNotNull { it.consume() }
                        .collect { command ->
                            logger.d("WebViewCommand", "command: $command")
                            webView.loadUrl(command.url)
                        }
                }
            }
        }
    }
}
