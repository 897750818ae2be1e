/*
 * Base for subscription purchase events sent to Amplitude, AppsFlyer and Firebase, where
 * subclasses pass the event name. The placement ID is always put in params, while the banner ID is
 * added only when it is not null. skuData and trialUsed are kept as public properties and are not
 * written to params here.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.model.Event

/**
 * Event fires when a subscription purchase has finished
 */
open class BaseSubsPurchaseCompletedEvent(
    name: String,
    bannerId: String?,
    placementId: String,
    val skuData: PurchaseEventSkuData,
    val trialUsed: Boolean,
) : Event(
    name,
    IEventTracker.Tracker.AMPLITUDE, IEventTracker.Tracker.APPSFLYER, IEventTracker.Tracker.FIREBASE,
) {

    init {
        with(params) {
            if (bannerId != null) {
                put(ARG_BANNER_ID, bannerId)
            }

            put(
                key = ARG_PLACEMENT_ID,
                value = placementId,
            )
        }
    }

    companion object {
        private const val ARG_BANNER_ID = "banner_id"
        private const val ARG_PLACEMENT_ID = "placement_id"

        /**
         * Public, unlike the other keys, so it can be referenced outside this class.
         */
        const val ARG_SUBSCRIPTION_ID = "product_id"
    }
}
