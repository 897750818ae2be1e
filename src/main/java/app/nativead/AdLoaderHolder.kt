/*
 * Keeps the native ad loader, the ad on screen and a StateFlow of ad events, which
 * NativeAdListener feeds through startLoad. When it is built, it gives the strip view holder a new
 * FrameLayout with the holder's layout params, and loaded ad views go into that layout. Revenue
 * callbacks go to the supplied listener.
 */
package app.nativead

import android.content.Context
import android.widget.FrameLayout
import app.ads.AdsProvider
import app.framelayout.ConsentManager
import app.revenue.AdRevenueListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AdLoaderHolder(
    val nativeStripViewHolder: ConsentManager,
    private val context: Context,
    private val adRevenue: AdRevenueListener,
    private val adsProvider: AdsProvider
) : AdRevenueListener by adRevenue {
    lateinit var nativeAdLoader: MaxNativeAdLoader
    var currentAd: MaxAd? = null
    private val _state = MutableStateFlow<AdEvent>(SuspendLambda)
    val state = _state.asStateFlow()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Declared after _state and scope because the listener's constructor calls startLoad, which
     * uses both.
     */
    val listener = NativeAdListener(this)

    init {
        nativeStripViewHolder.currentLayout = FrameLayout(
            /* context = */ nativeStripViewHolder.context
        ).also {
             it.layoutParams = nativeStripViewHolder.layoutParams
        }
    }

    fun startLoad(state: AdEvent) {
        scope.launch { _state.emit(state) }
    }
}
