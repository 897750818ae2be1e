/*
 * Routes each value from an upstream flow into one of two shared flows on NativeAdManager, chosen
 * by the kind fixed at construction. Kind 0 passes revenue events unchanged to stateEvents. Any
 * other kind turns loader AdEvent values into matching event objects on adEvents.
 */
package app.ads2

import app.ads.AdEvent
import app.ads.Closed
import app.ads.Clicked
import app.ads.Expired
import app.ads.Failed
import app.ads.Loaded
import app.ads.Shown
import app.ads.events.AdRevenueEvent
import app.ads.events.ClickedEvent
import app.ads.events.ClosedEvent
import app.ads.events.ExpiredEvent
import app.ads.events.FailedEvent
import app.ads.events.LoadedEvent
import app.ads.events.ShownEvent
import app.diagnostics.Logger2
import app.logging.LoggerHolder
import kotlinx.coroutines.flow.FlowCollector

class AdEventCollector(
    private val holder: NativeAdManager,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 forwards revenue events; any other kind maps ad loader events.
            0 -> holder.stateEvents.emit(value as AdRevenueEvent)
            else -> {
                // A value that is not an AdEvent throws ClassCastException here, which ends the
                // collect that called emit.
                val event = value as AdEvent
                event.toString()
                LoggerHolder.tag("ADS:")
                Logger2.log()
                // Only Failed carries data forward, its error going into FailedEvent. Closed and
                // Expired are matched by equality, not by type.
                when (event) {
                    is Loaded -> holder.adEvents.emit(LoadedEvent)
                    is Shown -> holder.adEvents.emit(ShownEvent)
                    is Failed -> holder.adEvents.emit(FailedEvent(event.error))
                    is Clicked -> holder.adEvents.emit(ClickedEvent)
                    Closed -> holder.adEvents.emit(ClosedEvent)
                    Expired -> holder.adEvents.emit(ExpiredEvent)
                }
            }
        }
    }
}
