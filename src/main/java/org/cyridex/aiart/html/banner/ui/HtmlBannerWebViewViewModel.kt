/*
 * Drives an HTML banner shown in a WebView. Listener callbacks report page progress, errors and
 * URL loads. The view model answers with command events on the commands flow and publishes banner
 * state, load time and host-facing events as flows. loadBannerUrl queues a load command and sets
 * Loading. onPageFinished queues the system-bars and inject-data requests, then sets Ready and
 * computes the load time. JSON sent back from the page is mapped and re-emitted as events, and
 * onInjectDataUpdated pushes data plus the stored bar offsets into the page.
 */
package org.cyridex.aiart.html.banner.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.cyridex.aiart.html.banner.data.callbacks.WebViewCallbacksHandler
import org.cyridex.aiart.html.banner.data.commands.WebViewCommandsFactory
import org.cyridex.aiart.html.banner.data.injectdata.WebViewInjectDataMapper
import org.cyridex.aiart.html.banner.data.systembarsdata.WebViewSystemBarsDataMapper
import org.cyridex.aiart.html.banner.model.WebViewCallbackAction
import org.cyridex.aiart.html.banner.model.WebViewCommand
import org.cyridex.aiart.html.banner.model.WebViewInjectData
import org.cyridex.aiart.html.banner.ui.model.HtmlBannerEvent
import org.cyridex.aiart.html.banner.ui.model.HtmlBannerState
import org.cyridex.aiart.html.banner.ui.webview.WebViewListener
import org.cyridex.aiart.html.banner.utils.ConsumableEvent
import org.cyridex.aiart.html.banner.utils.Logger
import org.cyridex.aiart.html.banner.utils.emitConsumableEvent

internal class HtmlBannerWebViewViewModel(
    private val logger: Logger,
    private val commandsFactory: WebViewCommandsFactory,
    private val callbacksHandler: WebViewCallbacksHandler,
    private val injectDataMapper: WebViewInjectDataMapper<WebViewInjectData, WebViewInjectData>,
    private val systemBarsDataMapper: WebViewSystemBarsDataMapper,
) : ViewModel(), WebViewListener, HtmlBannerViewModelFacade {

    /**
     * Updated only by setSystemBarsSize and read only in onInjectDataUpdated, so offsets sent
     * before any size is set are zero.
     */
    private var statusBarSize: Int = 0
    private var navigationBarSize: Int = 0

    /**
     * A replay of 4 lets a collector that subscribes late still receive the last four commands,
     * which is exactly the batch onInjectDataUpdated emits.
     */
    private val _commands = MutableSharedFlow<ConsumableEvent<WebViewCommand>>(replay = 4)
    val commands = _commands.asSharedFlow()

    private val _bannerState = MutableStateFlow<HtmlBannerState>(HtmlBannerState.Idle)

    /** Flow of the current state of the banner. */
    override val bannerState = _bannerState.asStateFlow()

    /**
     * Holds the start timestamp between onPageStarted and onPageFinished, then the elapsed
     * milliseconds, for example a start of 1000 and a finish of 1450 leave 450.
     */
    private val _bannerLoadingTimeState = MutableStateFlow<Long>(0L)

    /**
     * Flow of the banner loading time in milliseconds.
     */
    override val bannerLoadingTimeState = _bannerLoadingTimeState.asStateFlow()

    /**
     * This flow has no replay or buffer, so events emitted while nothing collects are dropped.
     */
    private val _events = MutableSharedFlow<HtmlBannerEvent>()
    override val bannerEvents = _events.asSharedFlow()

    //region WebViewListener
    override fun onPageStarted(url: String) {
        logger.d(TAG, "onPageStarted: url: $url")

        viewModelScope.launch {
            _bannerLoadingTimeState.value = System.currentTimeMillis()
        }
    }

    override fun onPageFinished(url: String) {
        logger.d(TAG, "onPageFinished: url: $url")

        // Both request commands are emitted before state turns Ready, inside one coroutine so
        // their order is kept.
        viewModelScope.launch {
            sendCommand(commandsFactory.getSystemBarsData())
            sendCommand(commandsFactory.getInjectData())
            _bannerState.value = HtmlBannerState.Ready
            // If onPageStarted never ran, the stored value is 0 and this yields the current epoch
            // time rather than a duration.
            _bannerLoadingTimeState.update { System.currentTimeMillis() - it }
        }
    }

    private fun handleWebViewCallbackAction(action: WebViewCallbackAction) {
        viewModelScope.launch {
            _events.emit(HtmlBannerEvent.Action(action))
        }
    }

    override fun onLoadError(error: WebViewListener.Error) {
        logger.d(TAG, "onLoadError: $error")

        // Multimedia errors leave the state unchanged, while every other error kind moves the
        // banner to Error.
        when (error) {
            is WebViewListener.Error.Multimedia -> Unit
            else -> {
                viewModelScope.launch {
                    _bannerState.value = HtmlBannerState.Error
                }
            }
        }
    }

    /**
     * Received errors share the load-error handling, so they follow the same Multimedia exception.
     */
    override fun onReceivedError(error: WebViewListener.Error) {
        onLoadError(error)
    }

    override fun onReceivedHttpAuthRequest(error: WebViewListener.Error.Auth) {
        onLoadError(error)
    }
    //endregion

    override fun onInjectDataUpdated(data: WebViewInjectData) {
        // The four commands go out in a fixed order: bar offsets, data, UI refresh, then
        // animations disabled. They use whatever bar sizes are stored at that moment.
        viewModelScope.launch {
            val dataJson = injectDataMapper.mapToJson(data)

            logger.d(TAG, "onInjectDataUpdated: data: $data")
            logger.d(TAG, "onInjectDataUpdated: dataJson: $dataJson")

            sendCommand(commandsFactory.updateBannerSystemBarsOffsets(statusBarSize, navigationBarSize))
            sendCommand(commandsFactory.injectData(data = dataJson))
            sendCommand(commandsFactory.updateBannerUi())
            sendCommand(commandsFactory.startAnimations(enabled = false))
        }
    }

    /**
     * Sets the statusBarSize and navigationBarSize.
     */
    fun setSystemBarsSize(top: Int, bottom: Int) {
        logger.d(TAG, "setSystemBarsSize: top=$top bottom=$bottom")

        this.statusBarSize = top
        this.navigationBarSize = bottom
    }

    /**
     * Returns true only for URIs the callbacks handler recognises, so the WebView does not
     * navigate to them. The mapped action is then emitted asynchronously as an event. Other URIs
     * return false and load normally.
     */
    override fun shouldOverrideUrlLoading(uri: Uri): Boolean {
        val isCallback = callbacksHandler.isCallback(uri)

        if (isCallback) {
            val callbackAction = callbacksHandler.getCallbackAction(uri)
            logger.d(TAG, "handleWebViewCallbackAction: uri: $uri action=$callbackAction")

            handleWebViewCallbackAction(callbackAction)
        }

        return isCallback
    }

    /**
     * Only the command's url is logged, not its whole content.
     */
    private suspend fun sendCommand(command: WebViewCommand) {
        logger.d(TAG, "sendCommand: command: ${command.url}")
        _commands.emitConsumableEvent(command)
    }

    override fun loadBannerUrl(url: String) {
        viewModelScope.launch {
            logger.d(TAG, "loadBannerUrl: url: $url")

            // State becomes Loading only after the load command has been emitted.
            val command = commandsFactory.loadUrl(url)
            sendCommand(command)

            _bannerState.value = HtmlBannerState.Loading
        }
    }

    /**
     * The mapped data is only forwarded to the host as an event and is not sent back into the page
     * here.
     */
    internal fun onInjectDataReceived(dataJson: String) {
        viewModelScope.launch {
            val data = injectDataMapper.mapToData(dataJson)

            logger.d(TAG, "onInjectDataReceived: dataJson: $dataJson")
            logger.d(TAG, "onInjectDataReceived: data: $data")

            _events.emit(HtmlBannerEvent.UpdateInjectData(data))
        }
    }

    internal fun onSystemBarsDataReceived(dataJson: String) {
        viewModelScope.launch {
            // Like inject data, the mapped bars data goes out as an event and is not stored in
            // statusBarSize or navigationBarSize.
            val data = systemBarsDataMapper.mapToData(json = dataJson)

            logger.d(TAG, "onSystemBarsDataReceived: dataJson: $dataJson")
            logger.d(TAG, "onSystemBarsDataReceived: data: $data")

            _events.emit(HtmlBannerEvent.UpdateSystemBars(data))
        }
    }

    /**
     * Only the state returns to Idle, and the last load time stays as it was.
     */
    fun resetBannerState() {
        _bannerState.update { HtmlBannerState.Idle }
    }

    class Factory(
        private val logger: Logger,
        private val commandsFactory: WebViewCommandsFactory,
        private val callbacksHandler: WebViewCallbacksHandler,
        private val injectDataMapper: WebViewInjectDataMapper<WebViewInjectData, WebViewInjectData>,
        private val systemBarsDataMapper: WebViewSystemBarsDataMapper,
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, so this factory always builds this view model and casts it to
         * whatever type was asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HtmlBannerWebViewViewModel(
                logger = logger,
                commandsFactory = commandsFactory,
                callbacksHandler = callbacksHandler,
                injectDataMapper = injectDataMapper,
                systemBarsDataMapper = systemBarsDataMapper,
            ) as T
        }
    }

    companion object {
        private const val TAG = "HtmlBannerVM"
    }
}
