/*
 * One method that every event passes through, and an enum of the three back ends an event can
 * target.
 */
package org.cyridex.aiart.analytics.trackers

import org.cyridex.aiart.analytics.model.Event

/**
 * The one entry point every special tracker sends its events through.
 */
interface ITrackerEvent {

    fun trackEvent(event: Event)

    enum class Tracker {
        AMPLITUDE,
        APPSFLYER,
        FIREBASE,
    }
}
