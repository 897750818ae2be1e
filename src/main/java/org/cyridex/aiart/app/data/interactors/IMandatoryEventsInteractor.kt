/*
 * Contract emitting Event snapshots on a shared flow; each flag says whether that mandatory screen
 * is still to be shown.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.flow.SharedFlow

/**
 * Tells the start screen which mandatory screens are still pending whenever the screen or the
 * subscription state changes, or a check is asked for.
 */
interface IMandatoryEventsInteractor {

    val events: SharedFlow<Event>

    fun init()

    fun doCheckMandatoryEvents()

    data class Event(
        val hasOnboarding: Boolean,
        val hasTabAvatars: Boolean,
        val hasDynamicSubscription: Boolean,
        val hasSpecialOffer: Boolean,
    )
}
