package app.ads2

import app.ads.ColorFilterFactory
import app.diagnostics.Logger2
import app.logging.LoggerHolder
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AdLoadLoop(
    private val scope: CoroutineScope,
    private val manager: NativeAdManager,
) {
    suspend fun run() {
        // Reloads the native ad once a minute while the scope is active.
        var previousLoader: MaxNativeAdLoader? = null
        while (true) {
            // Checked on every pass; delay below also ends the loop when the scope is cancelled.
            if (!scope.isActive) return
            manager.adHolder.toString()
            LoggerHolder.tag("ADS:")
            Logger2.log()
            // With no holder, nothing loads but the loop still waits a minute before checking
            // again.
            manager.adHolder?.let { holder ->
                ColorFilterFactory.log("loadAd()")
                // A fresh loader is built each pass, with listeners attached before loadAd is
                // called. The previous pass's loader and its loaded ad are released first.
                previousLoader?.destroy(holder.loadedAd)
                previousLoader?.destroy()
                holder.nativeAdLoader = MaxNativeAdLoader("YOUR_NATIVE_AD_UNIT_ID", holder.context).apply {
                    setPlacement("native_ad")
                    setNativeAdListener(holder.nativeAdListener)
                    setRevenueListener(holder)
                }
                previousLoader = holder.nativeAdLoader
                // Results arrive through the native ad and revenue listeners set above.
                holder.nativeAdLoader.loadAd()
            }
            delay(60_000)
        }
    }
}
