/*
 * Declares the calls for settings-screen display and request-setting changes.
 */
package org.cyridex.aiart.app.analytics.trackers

interface ISettingsEventsTracker {
    fun trackSettingsScreenShown()
    fun trackRequestSettingChanged(key: Int, value: Int)
}
