/*
 * Declares settings-screen events: social link clicks, the screen being shown, and changed request
 * parameters.
 */
package org.cyridex.aiart.analytics.trackers.special

interface ISettingsEventsTracker {

    fun trackInstagramClicked()

    fun trackTikTokClicked()

    fun trackRequestSettingChanged(steps: Int, cfgScale: Int)

    fun trackSettingsScreenShown()
}
