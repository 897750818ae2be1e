/*
 * Declares events for opening the promo popup and tapping its links.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IWin300PromoEventsTracker {

    fun trackWin300PopupOpened()

    fun trackWin300RulesLinkTapped()

    fun trackWin300InstagramLinkTapped()
}
