/*
 * Bundles the banner's collaborators and a loading timeout: the logger, callbacks handler,
 * commands factory and both mappers. It serves them to the web view code, chiefly through a new
 * HtmlBannerWebViewViewModel.Factory. Builder gives every part a default and lets callers swap any
 * of them before build(). The component is Parcelable: writeToParcel writes each collaborator as a
 * Parcelable and then the timeout, and Creator reads them back in exactly that order, so the two
 * must change together.
 */
package org.cyridex.aiart.html.banner.di

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.html.banner.data.callbacks.WebViewCallbacksHandler
import org.cyridex.aiart.html.banner.data.callbacks.WebViewCallbacksHandlerImpl
import org.cyridex.aiart.html.banner.data.commands.WebViewCommandsFactory
import org.cyridex.aiart.html.banner.data.commands.WebViewCommandsFactoryImpl
import org.cyridex.aiart.html.banner.data.injectdata.WebViewInjectDataMapper
import org.cyridex.aiart.html.banner.data.injectdata.WebViewInjectDataMapperImpl
import org.cyridex.aiart.html.banner.data.systembarsdata.WebViewSystemBarsDataMapper
import org.cyridex.aiart.html.banner.data.systembarsdata.WebViewSystemBarsDataMapperImpl
import org.cyridex.aiart.html.banner.model.WebViewInjectData
import org.cyridex.aiart.html.banner.ui.HtmlBannerWebViewViewModel
import org.cyridex.aiart.html.banner.utils.Logger
import org.cyridex.aiart.html.banner.utils.LoggerImpl

class HtmlBannerComponent internal constructor(
    private val logger: Logger,
    private val webViewCallbacksHandler: WebViewCallbacksHandler,
    private val webViewCommandsFactory: WebViewCommandsFactory,
    webViewInjectDataMapper: WebViewInjectDataMapper<out WebViewInjectData, in WebViewInjectData>,
    private val webViewSystemBarsDataMapper: WebViewSystemBarsDataMapper,
    private val loadingTimeoutMls: Long,
) : Parcelable {
    /**
     * The constructor takes a variance-projected mapper so that a mapper for any T fits. This
     * unchecked cast, erased at runtime, makes it invariant so the view model factory can both
     * produce and consume WebViewInjectData with it.
     */
    @Suppress("UNCHECKED_CAST")
    private val webViewInjectDataMapper = webViewInjectDataMapper as WebViewInjectDataMapper<WebViewInjectData, WebViewInjectData>

    /**
     * The value is in milliseconds and is 7000 unless the Builder was given another value.
     */
    internal fun loadingTimeout(): Long = loadingTimeoutMls

    internal fun logger(): Logger = logger

    /**
     * Each call builds a new Factory, but all factories share these same collaborator instances.
     */
    internal fun viewModelFactory(): HtmlBannerWebViewViewModel.Factory =
        HtmlBannerWebViewViewModel.Factory(
            logger = logger,
            commandsFactory = webViewCommandsFactory,
            callbacksHandler = webViewCallbacksHandler,
            injectDataMapper = webViewInjectDataMapper,
            systemBarsDataMapper = webViewSystemBarsDataMapper,
        )

    internal fun webViewCallbacksHandler(): WebViewCallbacksHandler = webViewCallbacksHandler

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the read order in Creator.createFromParcel; adding, removing or
     * reordering a write without the matching read shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(logger, flags)
        out.writeParcelable(webViewCallbacksHandler, flags)
        out.writeParcelable(webViewCommandsFactory, flags)
        out.writeParcelable(webViewInjectDataMapper, flags)
        out.writeParcelable(webViewSystemBarsDataMapper, flags)
        out.writeLong(loadingTimeoutMls)
    }

    /**
     * Every field starts with a default, so build() works even if no setter was called.
     */
    class Builder {
        internal var logger: Logger = LoggerImpl()
        internal var webViewCallbacksHandler: WebViewCallbacksHandler = WebViewCallbacksHandlerImpl()
        internal var webViewCommandsFactory: WebViewCommandsFactory = WebViewCommandsFactoryImpl("WebViewDataInterface")
        @Suppress("UNCHECKED_CAST")
        internal var webViewInjectDataMapper: WebViewInjectDataMapper<out WebViewInjectData, in WebViewInjectData> =
            WebViewInjectDataMapperImpl() as WebViewInjectDataMapper<out WebViewInjectData, in WebViewInjectData>
        internal var webViewSystemBarsDataMapper: WebViewSystemBarsDataMapper = WebViewSystemBarsDataMapperImpl()
        /**
         * The default loading timeout is 7000 ms, which is 7 seconds.
         */
        internal var loadingTimeoutMls: Long = 7000L

        internal fun build(): HtmlBannerComponent {
            return HtmlBannerComponent(
                logger = logger,
                webViewCallbacksHandler = webViewCallbacksHandler,
                webViewCommandsFactory = webViewCommandsFactory,
                webViewInjectDataMapper = webViewInjectDataMapper,
                webViewSystemBarsDataMapper = webViewSystemBarsDataMapper,
                loadingTimeoutMls = loadingTimeoutMls,
            ).also {
                // Logged only after the component exists, using the same logger it received.
                logger.d(TAG, "HtmlBannerComponent.build()")
            }
        }

        fun callbacksHandler(handler: WebViewCallbacksHandler): Builder =
            apply { this.webViewCallbacksHandler = handler }

        fun commandsFactory(factory: WebViewCommandsFactory): Builder =
            apply { this.webViewCommandsFactory = factory }

        /**
         * The erased cast is not checked, so a mapper written for a narrower T is stored as if it
         * handled any WebViewInjectData.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : WebViewInjectData> injectDataMapper(mapper: WebViewInjectDataMapper<out T, in T>): Builder =
            apply { this.webViewInjectDataMapper = mapper as WebViewInjectDataMapper<out WebViewInjectData, in WebViewInjectData> }

        fun logger(logger: Logger): Builder =
            apply { this.logger = logger }

        /**
         * No check is made, so zero or negative values are stored as given.
         */
        fun setLoadingTimeout(timeoutMls: Long): Builder =
            apply { this.loadingTimeoutMls = timeoutMls }

        /**
         * Acts on whichever logger is set at call time. If logger(...) is called afterwards, it
         * replaces that logger, and this builder does not reapply the setting to the replacement.
         */
        fun setLoggingEnabled(enabled: Boolean): Builder =
            apply { this.logger.setEnabled(enabled) }

        fun systemBarsDataMapper(mapper: WebViewSystemBarsDataMapper): Builder =
            apply { this.webViewSystemBarsDataMapper = mapper }
    }

    companion object {
        private const val TAG = "HtmlBannerComponent"

        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<HtmlBannerComponent> {
        /**
         * Reads in writeToParcel's order and resolves classes with this class's loader; a null
         * entry makes the !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): HtmlBannerComponent {
            return HtmlBannerComponent(
                logger = parcel.readParcelable(HtmlBannerComponent::class.java.classLoader)!!,
                webViewCallbacksHandler = parcel.readParcelable(HtmlBannerComponent::class.java.classLoader)!!,
                webViewCommandsFactory = parcel.readParcelable(HtmlBannerComponent::class.java.classLoader)!!,
                webViewInjectDataMapper = parcel.readParcelable(HtmlBannerComponent::class.java.classLoader)!!,
                webViewSystemBarsDataMapper = parcel.readParcelable(HtmlBannerComponent::class.java.classLoader)!!,
                loadingTimeoutMls = parcel.readLong(),
            )
        }

        /**
         * Required by Parcelable.Creator; every slot of the returned array starts as null.
         */
        override fun newArray(size: Int): Array<HtmlBannerComponent?> {
            return arrayOfNulls(size)
        }
    }
}
