/*
 * Turns MaxNativeAdListener callbacks into AdEvent updates on the holder, each sent through
 * startLoad. Creation sends SuspendLambda, expiry sends ExpiredState and a failure sends
 * LoadFailed. On a successful load it destroys the previous ad, puts the new view in place of
 * whatever the holder's FrameLayout held, and sends LoadedState. Clicks are only logged.
 */
package app.nativead

import app.framelayout.FrameEmitCoroutine
import app.text.combine
import app.util.toAdError
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NativeAdListener(
    private val controller: AdLoaderHolder
) : MaxNativeAdListener() {

    init {
        Logger.debug("create")
        controller.startLoad(SuspendLambda)
    }

    override fun onNativeAdClicked(nativeAd: MaxAd) {
        Logger.debug("on native ad clicked")
    }

    override fun onNativeAdExpired(nativeAd: MaxAd) {
        Logger.debug("on native ad expired")
        controller.startLoad(ExpiredState)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        // Wall-clock time of the failure as hours:minutes:seconds, joined to the error message for
        // the log.
        val timestamp = LocalTime.now()
            .format(DateTimeFormatter.ofPattern("HH:mm:ss"))
        Logger.debug("on native ad load failed with error: ${error.message.combine(timestamp)}")
        controller.startLoad(LoadFailed(error.toAdError()))
    }

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        Logger.debug("on native ad loaded")
        val currentAd = controller.currentAd
        // Destroys the previous ad before storing the new one, so only one ad is held; this reads
        // nativeAdLoader, which must be assigned by then.
        if (currentAd != null) controller.nativeAdLoader.destroy(currentAd)
        controller.currentAd = ad
        if (nativeAdView != null) {
            val logger = controller.nativeStripViewHolder
            val frameLayout = logger.currentLayout
            if (frameLayout != null) {
                frameLayout.removeAllViews()
                frameLayout.addView(nativeAdView)
                // The holder's suspend block for the attached layout, run in the holder's scope
                @Suppress("UNCHECKED_CAST")
                val layoutBlock =
                    FrameEmitCoroutine(logger, frameLayout, null) as suspend CoroutineScope.() -> Unit
                logger.scope.launch(block = layoutBlock)
            }
        }
        controller.startLoad(LoadedState)
    }
}
