/*
 * Shared contract for the analytics backends. It gives each backend a Tracker identity, optional
 * per-event processors and Timber logging under a derived tag.
 */
package org.cyridex.aiart.app.analytics

import org.cyridex.aiart.app.analytics.model.Event
import timber.log.Timber

interface IEventTracker {

    val tracker: Tracker

    /**
     * Capitalizes the enum name, e.g. FIREBASE becomes "firebase", then "FirebaseEventTracker".
     */
    val logTag: String
        get() = "${tracker.name.lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }}EventTracker"
    val specificEventProcessors: List<SpecificEventProcessor>
        get() = emptyList()

    fun trackEvent(event: Event)

    /**
     * A processor is itself a tracker, with canHandle deciding which events it takes.
     */
    interface SpecificEventProcessor : IEventTracker {
        fun canHandle(event: Event): Boolean
    }

    fun logd(msg: String) = Timber.tag(logTag).d(msg)

    fun loge(msg: String) = Timber.tag(logTag).e(msg)

    fun logi(msg: String) = Timber.tag(logTag).i(msg)

    fun logw(msg: String) = Timber.tag(logTag).w(msg)

    enum class Tracker {
        AMPLITUDE,
        APPSFLYER,
        FIREBASE,
    }

}
