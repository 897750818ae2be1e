/*
 * Contract for avatar flow analytics: the list, preview, promo and step screens, plus per-pack
 * events keyed by request id. Step2Result names the option chosen in step two.
 */
package org.cyridex.aiart.app.analytics.trackers

interface IAvatarsEventsTracker {

    fun trackAvatarsListOpened()

    fun trackAvatarSavedEvent(requestId: String)

    fun trackAvatarsFullScreenPreviewOpened()

    fun trackAvatarsPromoShown()

    fun trackAvatarsSavedAll(requestId: String)

    fun trackAvatarsStep1Shown()

    fun trackAvatarsStep1Success()

    fun trackAvatarsPackOpened(requestId: String)

    fun trackAvatarsStep2Result(result: Step2Result)

    enum class Step2Result {
        MAN,
        WOMAN,
        PERSON,
    }
}
