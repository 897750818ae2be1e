/*
 * Turns typed tutorial callbacks into event objects and hands each one to the shared
 * ITrackerEvent, keeping no state of its own. The enums never reach the event objects: two private
 * toData overloads first map them to fixed strings, such as IMAGE_TO_IMAGE to "img2img".
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.TutorialAlertActionEvent
import org.cyridex.aiart.analytics.model.event.TutorialFinishedEvent
import org.cyridex.aiart.analytics.model.event.TutorialStepViewedEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.ITutorialEventsTracker
import org.cyridex.aiart.analytics.trackers.special.ITutorialEventsTracker.TutorialDialogAction
import org.cyridex.aiart.analytics.trackers.special.ITutorialEventsTracker.TutorialTypeAnalytics

class TutorialEventsTracker(
    private val tracker: ITrackerEvent
) : ITutorialEventsTracker {

    override fun trackTutorialAlertAction(
        type: TutorialTypeAnalytics,
        tutorialDialogAction: TutorialDialogAction
    ) {
        tracker.trackEvent(TutorialAlertActionEvent(
            toData(type),
            toData(tutorialDialogAction)
        ))
    }

    override fun trackTutorialFinished(type: TutorialTypeAnalytics) {
        tracker.trackEvent(TutorialFinishedEvent(toData(type)))
    }

    /**
     * The step number is passed on unchanged, with no range check here.
     */
    override fun trackTutorialStepViewed(type: TutorialTypeAnalytics, step: Int) {
        tracker.trackEvent(TutorialStepViewedEvent(
            toData(type),
            step
        ))
    }

    /**
     * Kotlin picks this overload or the one below by argument type. Both when expressions are
     * exhaustive, so a new enum value will not compile until it is given a string.
     */
    private fun toData(tutorialDialogAction: TutorialDialogAction) = when (tutorialDialogAction) {
        TutorialDialogAction.YES -> "yes"
        TutorialDialogAction.NO -> "no"
    }

    private fun toData(type: TutorialTypeAnalytics) = when (type) {
        TutorialTypeAnalytics.TEXT_TO_IMAGE -> "txt2img"
        TutorialTypeAnalytics.IMAGE_TO_IMAGE -> "img2img"
    }

}
