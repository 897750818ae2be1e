/*
 * Avatar flow events, from the create tap through the server result to saving. Each event carries
 * the user's avatars test group.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IAvatarsEventsTracker {

    /**
     * source records which entry point in CreateAvatarsSource started creation; packId is
     * optional.
     */
    fun trackAvatarsCreateTapped(avatarsTestGroup: String, source: CreateAvatarsSource, packId: String?)

    fun trackAvatarsSavedAll(avatarsTestGroup: String, requestId: String, packId: String?)

    fun trackAvatarServerSuccess(avatarsTestGroup: String, requestId: String, packId: String?)

    fun trackAvatarServerFail(avatarsTestGroup: String, requestId: String, packId: String?)

    /**
     * This event is keyed by requestId and also carries the optional class and style.
     */
    fun trackAvatarsFullPackRequestSuccess(avatarsTestGroup: String, requestId: String, className: AvatarClassName?, style: String?)

    /**
     * reason is a free-form string, and no requestId is passed with it.
     */
    fun trackAvatarsRequestFail(avatarsTestGroup: String, style: String?, className: AvatarClassName?, reason: String)

    /**
     * Subject classes that an avatar request can be made for.
     */
    enum class AvatarClassName {
        MAN,
        WOMAN,
        PERSON,
        CAT,
        DOG,
    }

    enum class CreateAvatarsSource {
        EXAMPLE_MAIN_SCREEN,
        TRY_NOW_CARD,
        BOTTOM_CREATE_BUTTON,
        BUTTON_EXAMPLE_FULL_PACK,
        BUTTON_EXAMPLE_POSE_CONTROLLED,
    }
}
