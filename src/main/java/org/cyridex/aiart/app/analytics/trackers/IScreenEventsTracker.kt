/*
 * Declares one call that reports which screen is shown.
 */
package org.cyridex.aiart.app.analytics.trackers

import org.cyridex.aiart.app.navigation.ScreenName

interface IScreenEventsTracker {
    fun trackScreenName(screenName: ScreenName)
}
