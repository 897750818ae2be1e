/*
 * Holds one small native ad view wrapper and publishes it through cachedNativeViewState only after
 * its ad reports Loaded. prepare creates the wrapper lazily and starts the state processor's
 * collectors on it. release cancels the collectors, detaches the wrapper, destroys its native ad
 * on the main scope and clears the published state. reload asks the cached wrapper to load again,
 * and showAd never shows anything.
 */
package org.cyridex.aiart.interactors.interactors.ads.managers

import e4.AdViewWrapper
import e4.NativeAdBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.ads.AdsStateProcessor
import org.cyridex.aiart.interactors.interactors.ads.IAdsInteractor
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider

internal class AdNativeManager(
    private val scopesProvider: IScopesInteractorsProvider,
    private val adsStateProcessor: AdsStateProcessor,
    private val builder: NativeAdBuilder,
) : IAdManager {

    /**
     * Volatile, so the unsynchronized fast-path read sees a wrapper that was published inside the
     * synchronized block.
     */
    @Volatile
    private var view: AdViewWrapper? = null

    private val _cachedNativeViewState = MutableStateFlow<AdViewWrapper?>(null)
    internal val cachedNativeViewState: StateFlow<AdViewWrapper?> = _cachedNativeViewState.asStateFlow()

    private fun getOrCreateViewWrapper(): AdViewWrapper {
        // Double-checked creation of the single native view wrapper
        view?.let { return it }
        synchronized(this) {
            return view ?: builder.buildSmallNative().also {
                view = it
            }
        }
    }

    override fun prepare(
        adStateCallback: suspend (state: IAdsInteractor.AdState) -> Unit,
        adHasBeenViewedCallback: suspend (IAdsInteractor.AdHasBeenViewed) -> Unit,
    ) {
        // Once a loaded wrapper is cached, prepare does nothing until release clears it.
        if (cachedNativeViewState.value != null) return
        adsStateProcessor.cancelCollectJobs()

        val viewWrapper = getOrCreateViewWrapper()

        adsStateProcessor.runCollectAdRevenueState(viewWrapper)
        adsStateProcessor.runCollectAdState(
            ad = viewWrapper,
            adStateCallback = { state ->
                if (state is IAdsInteractor.AdState.Loaded) {
                    // Only Loaded publishes the wrapper; other states and viewed events are
                    // ignored.
                    _cachedNativeViewState.value = viewWrapper
                }
            },
            adHasBeenViewedCallback = {}
        )
        adsStateProcessor.runCollectAppState(viewWrapper)
    }

    override fun release() {
        adsStateProcessor.cancelCollectJobs()
        // Native view teardown runs on the main scope; view is detached right away so a following
        // prepare builds a fresh wrapper.
        val oldView = synchronized(this) { view.also { view = null } }
        scopesProvider.main.launch {
            oldView?.run {
                // The loaded ad is destroyed through the loader first, then the loader itself, and
                // viewedAd is cleared last.
                val adView = requireAndroidAdWrapper().getMaxNativeAdView()
                val ad = adView.ad
                if (ad != null) {
                    adView.loader?.destroy(ad)
                }
                adView.loader?.destroy()
                adView.viewedAd = null
            }
        }
        // Cleared right away, before the launched teardown runs, so a following prepare is not
        // skipped.
        _cachedNativeViewState.value = null
    }

    internal fun reload() {
        // Does nothing when no ad has loaded yet, because the cached value is then null.
        cachedNativeViewState.value?.requireAndroidAdWrapper()?.loadAd()
    }

    override fun showAd(showAfterLoading: Boolean): Boolean = false

}
