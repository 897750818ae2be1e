/*
 * Declares events for the unlock-style popup and its two social links.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IUnlockStyleEventsTracker {

    fun trackUnlockStylePopupShown()

    fun trackInstagramLinkTapped()

    fun trackTikTokLinkTapped()
}
