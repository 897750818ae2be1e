/*
 * Translates avatar-feature and avatar welcome-popup callbacks into event objects for one injected
 * event tracker, so a single instance serves both tracker interfaces. Enum arguments are first
 * mapped to fixed lowercase strings by private extension functions. The other values, such as test
 * group, request ID, pack ID and style, pass through unchanged. No state is kept between calls, so
 * the methods may be called in any order.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.AvatarPopupShown
import org.cyridex.aiart.analytics.model.event.AvatarsCreateTappedEvent
import org.cyridex.aiart.analytics.model.event.AvatarsFullPackRequestSuccessEvent
import org.cyridex.aiart.analytics.model.event.AvatarsGenerationFailedEvent
import org.cyridex.aiart.analytics.model.event.AvatarsGenerationSuccessEvent
import org.cyridex.aiart.analytics.model.event.AvatarsPromoShownEvent
import org.cyridex.aiart.analytics.model.event.AvatarsRequestFailEvent
import org.cyridex.aiart.analytics.model.event.AvatarsSavedAllEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IAvatarsEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IAvatarsWelcomeEventsTracker

internal class AvatarsEventsTracker(
    private val tracker: ITrackerEvent,
) : IAvatarsEventsTracker, IAvatarsWelcomeEventsTracker {

    /**
     * Each constant maps to the exact string recorded in analytics; because this is an exhaustive
     * when over an enum, adding a constant fails compilation until it gets a string here.
     */
    private fun IAvatarsEventsTracker.AvatarClassName.toData() =
        when (this) {
            IAvatarsEventsTracker.AvatarClassName.MAN -> "man"
            IAvatarsEventsTracker.AvatarClassName.WOMAN -> "woman"
            IAvatarsEventsTracker.AvatarClassName.PERSON -> "person"
            IAvatarsEventsTracker.AvatarClassName.CAT -> "cat"
            IAvatarsEventsTracker.AvatarClassName.DOG -> "dog"
        }

    /**
     * Source strings do not follow the constant names, e.g. TRY_NOW_CARD is recorded as "top_card"
     * and BOTTOM_CREATE_BUTTON as "bottom", so renaming a constant leaves the recorded value alone
     * while editing a literal changes it.
     */
    private fun IAvatarsEventsTracker.CreateAvatarsSource.toData() =
        when (this) {
            IAvatarsEventsTracker.CreateAvatarsSource.EXAMPLE_MAIN_SCREEN -> "example_mainscreen"
            IAvatarsEventsTracker.CreateAvatarsSource.TRY_NOW_CARD -> "top_card"
            IAvatarsEventsTracker.CreateAvatarsSource.BOTTOM_CREATE_BUTTON -> "bottom"
            IAvatarsEventsTracker.CreateAvatarsSource.BUTTON_EXAMPLE_FULL_PACK -> "example_fullpack"
            IAvatarsEventsTracker.CreateAvatarsSource.BUTTON_EXAMPLE_POSE_CONTROLLED -> "example_posecontrolled"
        }

    private fun IAvatarsWelcomeEventsTracker.Action.toData() =
        when (this) {
            IAvatarsWelcomeEventsTracker.Action.STEP_1 -> "open_step1"
            IAvatarsWelcomeEventsTracker.Action.CLOSE -> "close"
        }

    override fun trackAvatarsCreateTapped(
        avatarsTestGroup: String,
        source: IAvatarsEventsTracker.CreateAvatarsSource,
        packId: String?,
    ) {
        // A null packId is forwarded unchanged into the event.
        tracker.trackEvent(AvatarsCreateTappedEvent(avatarsTestGroup, source.toData(), packId))
    }

    override fun trackAvatarsSavedAll(avatarsTestGroup: String, requestId: String, packId: String?) {
        tracker.trackEvent(AvatarsSavedAllEvent(avatarsTestGroup, requestId, packId))
    }

    override fun trackAvatarServerSuccess(avatarsTestGroup: String, requestId: String, packId: String?) {
        tracker.trackEvent(AvatarsGenerationSuccessEvent(avatarsTestGroup, requestId, packId))
    }

    override fun trackAvatarServerFail(avatarsTestGroup: String, requestId: String, packId: String?) {
        tracker.trackEvent(AvatarsGenerationFailedEvent(avatarsTestGroup, requestId, packId))
    }

    override fun trackAvatarsFullPackRequestSuccess(
        avatarsTestGroup: String,
        requestId: String,
        className: IAvatarsEventsTracker.AvatarClassName?,
        style: String?,
    ) {
        // className is optional: the safe call leaves classname null when no class was given,
        // otherwise e.g. CAT becomes "cat"; the event's parameter is spelled classname here but
        // className in the fail event.
        tracker.trackEvent(
            AvatarsFullPackRequestSuccessEvent(
                avatarsTestGroup = avatarsTestGroup,
                requestId = requestId,
                classname = className?.toData(),
                style = style,
            )
        )
    }

    override fun trackAvatarsRequestFail(
        avatarsTestGroup: String,
        style: String?,
        className: IAvatarsEventsTracker.AvatarClassName?,
        reason: String,
    ) {
        // Uses the same class mapping as the full-pack success event; reason is required, while
        // style and class may be null.
        tracker.trackEvent(
            AvatarsRequestFailEvent(
                avatarsTestGroup = avatarsTestGroup,
                style = style,
                className = className?.toData(),
                reason = reason,
            )
        )
    }

    override fun trackWelcomePopupShown(avatarsTestGroup: String, action: IAvatarsWelcomeEventsTracker.Action) {
        tracker.trackEvent(AvatarPopupShown(avatarsTestGroup, action.toData()))
    }

    /**
     * Records only the test group; unlike trackWelcomePopupShown it carries no action.
     */
    override fun trackWelcomePromoShown(avatarsTestGroup: String) {
        tracker.trackEvent(AvatarsPromoShownEvent(avatarsTestGroup))
    }

}
