/*
 * Holds the current ad loader holder, two replaying shared flows of ad events and a coroutine
 * scope on the main dispatcher. Revenue callbacks and getAdEvents are passed on to the injected
 * revenue listener, not handled here. destroy tears down whatever loader the holder has at that
 * moment.
 */
package app.ads2

import app.ads.AdLoaderHolder
import app.consent.ConsentManager
import app.providers.AdsProvider
import app.revenue.AdRevenueListener
import app.support.ViewConfig
import android.content.Context
import com.applovin.mediation.MaxAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.koin.core.component.KoinComponent

class NativeAdManager(
    nativeViewViewHolder: ConsentManager,
    context: Context,
    adRevenue: AdRevenueListener,
    adsProvider: AdsProvider,
) : Cleanable, KoinComponent, AdRevenueListener {

    /**
     * Starts null. destroy and the load loop skip their work while it stays null.
     */
    var adHolder: AdLoaderHolder? = null

    var primaryJob: Job? = null

    var secondaryJob: Job? = null

    var tertiaryJob: Job? = null

    val appContext: Context = context

    val adRevenueSource: AdRevenueListener = adRevenue

    /**
     * With replay = 1, a subscriber that arrives late still receives the most recent event.
     */
    val adEvents: MutableSharedFlow<Any> = MutableSharedFlow(replay = 1)

    val adEventsFlow: SharedFlow<Any> = adEvents.asSharedFlow()

    /**
     * Filled once from the constructor arguments when the manager is created.
     */
    val viewConfig: ViewConfig = ViewConfig().apply {
        this.viewHolder = nativeViewViewHolder
        this.adRevenue = adRevenue
        this.context = context
        this.adsProvider = adsProvider
    }

    /**
     * Like adEvents, this replays the last value to each new subscriber.
     */
    val stateEvents: MutableSharedFlow<Any> = MutableSharedFlow(replay = 1)

    override val stateFlow: SharedFlow<Any> = stateEvents.asSharedFlow()

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Releases the loader and its loaded ad, then clears the native view holder.
    public fun destroy() {
        // The revenue listener is detached before the loaded ad and then the loader are destroyed.
        adHolder?.let { holder ->
            holder.nativeAdLoader.setRevenueListener(null)
            holder.nativeAdLoader.destroy(holder.loadedAd)
            holder.nativeAdLoader.destroy()
            val service = holder.viewHolder
            service.clear()
        }
    }

    /**
     * Returns the source listener's flow, not this manager's adEventsFlow or stateFlow.
     */
    override fun getAdEvents(): SharedFlow<Any> {
        return adRevenueSource.adEvents
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        adRevenueSource.onAdRevenuePaid(ad)
    }
}
