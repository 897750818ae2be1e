package org.cyridex.aiart.presentation.common_dialogs.win300

import androidx.lifecycle.ViewModel
import org.cyridex.aiart.analytics.trackers.special.IWin300PromoEventsTracker
import org.cyridex.aiart.interactors.interactors.ILinkInteractor

class Win300DialogViewModel(
    private val linkInteractor: ILinkInteractor,
    private val eventsTracker: IWin300PromoEventsTracker,
) : ViewModel() {

    // Reading a link counts as the user tapping it, so the tap is tracked here
    val instagramLink: String
        get() {
            // Every read logs a tap, so read this only when the user actually taps.
            eventsTracker.trackWin300InstagramLinkTapped()
            return linkInteractor.instagramLink
        }

    val rulesLink: String
        get() {
            // Same rule: one read, one tracked tap.
            eventsTracker.trackWin300RulesLinkTapped()
            return linkInteractor.win300RulesLink
        }
}
