/*
 * Declares the ad-handling contract. Observable states report SDK initialisation, ad loading,
 * whether an ad was viewed, and the banner and native view states. Methods start, show, stop and
 * refresh ads. Banner and native ads reach the UI through builder-and-wrapper pairs: build() wraps
 * a fresh view, the caller attaches getView(), and destroyView() releases the underlying ad
 * objects.
 */
package org.cyridex.aiart.interactors.interactors.ads

import android.view.View
import da.ObservableState
import da.ObservableValue
import e4.BannerBuilder
import e4.BannerView
import e4.NativeAdAdapter
import e4.NativeBuilder
import java.util.Calendar

interface IAdsInteractor {
    sealed class AdHasBeenViewed {
        /**
         * Yes records when the ad was viewed and whether it was rewarded; No carries no data.
         */
        data class Yes(val timeViewed: Calendar, val isRewarded: Boolean) : AdHasBeenViewed()
        data object No : AdHasBeenViewed()
    }

    interface SdkInitState {
        data object Success : SdkInitState
        data object Undefined : SdkInitState
    }

    /**
     * The constructor is internal, so only this module can create builders; each build() call
     * makes a new view from the wrapped BannerBuilder.
     */
    class BannerViewBuilder internal constructor(private var builder: BannerBuilder) {
        fun build(): BannerViewWrapper = BannerViewWrapper(builder.createView())
    }

    class BannerViewWrapper internal constructor(
        val view: BannerView
    ) {
        fun getView(): View = view.container

        /**
         * Once the ad view is destroyed and cleared, startAutoRefresh does nothing, because it
         * reaches the ad view through a safe call.
         */
        fun destroyView() {
            view.container.apply {
                adView?.destroy()
                adView = null
            }
        }

        fun startAutoRefresh() {
            view.container.adView?.startAutoRefresh()
        }

        fun stopAutoRefresh() {
            view.stopAutoRefresh()
        }
    }

    class NativeViewBuilder internal constructor(private val builder: NativeBuilder) {
        fun build(): NativeViewWrapper = NativeViewWrapper(adAdapterWrapper = builder.createAdapter())
    }

    class NativeViewWrapper internal constructor(
        private val adAdapterWrapper: NativeAdAdapter
    ) {
        fun getView(): View = adAdapterWrapper.container

        fun destroyView() {
            adAdapterWrapper.container.apply {
                // The loaded ad is destroyed through its loader first, and only when both exist;
                // the loader itself is destroyed after that.
                if (ad != null && loader != null) {
                    loader?.destroy(ad!!)
                }

                loader?.destroy()
                nativeView = null
            }
        }
    }

    sealed class AdState {
        data object Loading : AdState()
        data object Loaded : AdState()
        data class Failure(val exception: Exception) : AdState()
        data object Displayed : AdState()
    }

    /**
     * These exceptions are singletons, so they can be matched by identity, and each keeps the
     * stack trace captured when it was first created.
     */
    object AdNetworkException : Exception("Ads Network is not available")

    object AdUnknownException : Exception("Unknown exception")

    object LoadFailedAdException : Exception("There is ad load failed")

    data object AdNoAvailableException : Exception("There is no available ad")

    val sdkInitState: ObservableState
    val adState: ObservableValue
    val adHasBeenViewed: ObservableValue

    val adBannerViewState: ObservableState

    val adNativeViewState: ObservableState

    val nativeViewBuilder: NativeViewBuilder

    val bannerViewBuilder: BannerViewBuilder

    fun init(userId: String, isHaseUserConsent: Boolean)

    fun startLazyPrepareAds()

    fun resetAdViewedState()

    fun showMediationDebugger()

    fun showAppOpen(): Boolean

    fun showInterstitial(): Boolean

    fun showRewarded(): Boolean

    fun stopAllAds()

    fun startAutoRefreshingBanner()

    fun stopAutoRefreshingBanner()

    fun reloadNativeAd()
}
