/*
 * Events from the prompt input screen: tag and tag pack taps, and NSFW alerts.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IInputPromptScreenEventsTracker {

    fun trackGreatTagTapped(text: String)

    /**
     * Feature here is this interface's own enum with only CHAT and LOGO, not
     * IGenerationEventsTracker.Feature.
     */
    fun trackNsfwAlertInternalEvent(feature: Feature, group: NsfwGroup, type: Type, text: String)

    fun trackTagPackTapped(pack: String)

    enum class NsfwGroup {
        POSITIVE,
        NEGATIVE,
    }

    enum class Type {
        RED,
        YELLOW,
    }

    enum class Feature {
        CHAT,
        LOGO,
    }
}
