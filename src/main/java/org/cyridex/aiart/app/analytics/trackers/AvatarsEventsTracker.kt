/*
 * Forwards avatar-flow actions to the injected IEventTracker, one event per method. Events that
 * need no data are passed as existing objects. Saving one avatar, saving all avatars and opening a
 * pack attach the caller's request id unchanged. The step-two result is turned into a string
 * before it is wrapped. No state is kept, so nothing here checks that step 1 is reported before
 * step 2 or that a pack is opened before it is saved.
 */
package org.cyridex.aiart.app.analytics.trackers

import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.model.event.AvatarSavedEvent
import org.cyridex.aiart.app.analytics.model.event.AvatarsFullScreenPreviewOpenedEvent
import org.cyridex.aiart.app.analytics.model.event.AvatarsListOpenedEvent
import org.cyridex.aiart.app.analytics.model.event.AvatarsPackOpenedEvent
import org.cyridex.aiart.app.analytics.model.event.AvatarsPromoShownEvent
import org.cyridex.aiart.app.analytics.model.event.AvatarsSavedAllEvent
import org.cyridex.aiart.app.analytics.model.event.AvatarsStep1ShownEvent
import org.cyridex.aiart.app.analytics.model.event.AvatarsStep1SuccessEvent
import org.cyridex.aiart.app.analytics.model.event.AvatarsStep2ResultEvent

class AvatarsEventsTracker(
    private val tracker: IEventTracker,
) : IAvatarsEventsTracker {

    override fun trackAvatarsListOpened() {
        tracker.trackEvent(AvatarsListOpenedEvent)
    }

    override fun trackAvatarSavedEvent(requestId: String) {
        tracker.trackEvent(AvatarSavedEvent(requestId))
    }

    override fun trackAvatarsFullScreenPreviewOpened() {
        tracker.trackEvent(AvatarsFullScreenPreviewOpenedEvent)
    }

    override fun trackAvatarsPromoShown() {
        tracker.trackEvent(AvatarsPromoShownEvent)
    }

    override fun trackAvatarsSavedAll(requestId: String) {
        tracker.trackEvent(AvatarsSavedAllEvent(requestId))
    }

    override fun trackAvatarsStep1Shown() {
        tracker.trackEvent(AvatarsStep1ShownEvent)
    }

    override fun trackAvatarsStep1Success() {
        tracker.trackEvent(AvatarsStep1SuccessEvent)
    }

    override fun trackAvatarsPackOpened(requestId: String) {
        tracker.trackEvent(AvatarsPackOpenedEvent(requestId))
    }

    override fun trackAvatarsStep2Result(result: IAvatarsEventsTracker.Step2Result) {
        tracker.trackEvent(AvatarsStep2ResultEvent(result.toData()))
    }

    /**
     * Returns the value placed into AvatarsStep2ResultEvent; for example, WOMAN becomes "woman".
     * The when has no else branch, so a new Step2Result constant must get a string here before the
     * code compiles again.
     */
    private fun IAvatarsEventsTracker.Step2Result.toData() = when (this) {
        IAvatarsEventsTracker.Step2Result.MAN -> "man"
        IAvatarsEventsTracker.Step2Result.WOMAN -> "woman"
        IAvatarsEventsTracker.Step2Result.PERSON -> "person"
    }
}
