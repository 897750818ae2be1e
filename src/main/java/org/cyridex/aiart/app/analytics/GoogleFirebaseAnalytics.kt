/*
 * Sends app analytics to Firebase Analytics and sets the user ID for it and for
 * setFirebaseCrashlyticsUserId. Plain events go to trackEvent, which flattens their params into a
 * string-only Bundle. Subscription purchase events get a richer path through an inner processor
 * that shares the same FirebaseAnalytics instance and logs purchase-shaped bundles.
 */
package org.cyridex.aiart.app.analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import org.cyridex.aiart.app.analytics.model.Event
import org.cyridex.aiart.app.analytics.model.event.BaseSubsPurchaseCompletedEvent
import org.cyridex.aiart.app.analytics.model.event.SubsPurchaseCompletedEvent
import org.cyridex.aiart.app.utils.logger.setFirebaseCrashlyticsUserId
import timber.log.Timber

class GoogleFirebaseAnalytics(context: Context) : IGoogleFirebaseAnalytics {

    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * The getter runs on every read, so each access creates a new PurchaseEventProcessor instead
     * of reusing one.
     */
    override val specificEventProcessors: List<IEventTracker.SpecificEventProcessor>
        get() = listOf(
            PurchaseEventProcessor(),
        )

    override fun setUserId(userId: String) {
        firebaseAnalytics.setUserId(userId)
        setFirebaseCrashlyticsUserId(userId)
    }

    override fun trackEvent(event: Event) {
        logd("Tracking event: name = ${event.name}, params = ${event.params}")
        firebaseAnalytics.logEvent(
            event.name,
            event.params.toBundle(),
        )
    }

    private inner class PurchaseEventProcessor : FirebaseSpecificEventProcessor {

        /**
         * Matches on the base type, so SubsPurchaseCompletedEvent and any other subclass are
         * accepted too.
         */
        override fun canHandle(event: Event): Boolean {
            return event is BaseSubsPurchaseCompletedEvent
        }

        override fun trackEvent(event: Event) {

            // The cast assumes canHandle returned true for this event; any other event type throws
            // ClassCastException here.
            val baseSubsEvent = event as BaseSubsPurchaseCompletedEvent

            // A used trial reports zero revenue, e.g. price 4.99 with trialUsed true gives 0.0.
            val value: Double = if (baseSubsEvent.trialUsed) 0.0 else baseSubsEvent.skuData.price

            // Only SubsPurchaseCompletedEvent gets the extra start_trial or start_subscription
            // log. Any zero value counts as a trial, whether it comes from a used trial or from a
            // real price of 0.0.
            if (event is SubsPurchaseCompletedEvent) {
                if (value == 0.0) {
                    logStartTrial(event)
                } else {
                    logStartSubscription(event)
                }
            }

            // One item with quantity 1, nested below as the sole entry of "items".
            val params: Bundle = bundleOf(
                "item_id" to baseSubsEvent.skuData.sku,
                "price" to value,
                "quantity" to 1,
            )
            val purchase: Bundle = bundleOf(
                "currency" to baseSubsEvent.skuData.priceCurrencyCode,
                "value" to value,
                "items" to arrayOf(params),
            )
            Timber.tag("FirebaseEventTracker").d("Purchase event: $purchase")
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, purchase)

            Timber.tag("FirebaseEventTracker").d("Log custom_all_purchases event. Params: $purchase")
            // The same bundle is logged a second time under a custom name, so every handled
            // purchase yields two events.
            firebaseAnalytics.logEvent("custom_all_purchases", purchase)
        }

        /**
         * Called only when value is non-zero, so price here matches the purchase value.
         */
        private fun logStartSubscription(event: SubsPurchaseCompletedEvent) {
            val params: Bundle = bundleOf(
                "item_id" to event.skuData.sku,
                "price" to event.skuData.price,
                "currency" to event.skuData.priceCurrencyCode,
            )

            Timber.tag("FirebaseEventTracker").d("Log start_subscription event. Params: $params")
            firebaseAnalytics.logEvent("start_subscription", params)
        }

        private fun logStartTrial(event: SubsPurchaseCompletedEvent) {
            val params: Bundle = bundleOf(
                "item_id" to event.skuData.sku,
            )

            Timber.tag("FirebaseEventTracker").d("Log start_trial event. Params: $params")
            firebaseAnalytics.logEvent("start_trial", params)
        }
    }

    /**
     * Every value is stored through toString, so numbers and booleans arrive as strings, e.g. 3
     * becomes "3".
     */
    private fun Map<String, Any>.toBundle(): Bundle {
        return Bundle()
            .apply {
                forEach {
                    putString(it.key, it.value.toString())
                }
            }
    }

    /**
     * Fixes the tracker to FIREBASE so processor implementations need not declare it.
     */
    private interface FirebaseSpecificEventProcessor : IEventTracker.SpecificEventProcessor {
        override val tracker: IEventTracker.Tracker
            get() = IEventTracker.Tracker.FIREBASE
    }
}
