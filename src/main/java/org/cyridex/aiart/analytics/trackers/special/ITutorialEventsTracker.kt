/*
 * Declares the analytics contract for tutorial events: the answer to a dialog, completion, and
 * each viewed step, each tagged with one of two tutorial kinds.
 */
package org.cyridex.aiart.analytics.trackers.special

interface ITutorialEventsTracker {

    enum class TutorialTypeAnalytics {
        TEXT_TO_IMAGE, IMAGE_TO_IMAGE
    }

    enum class TutorialDialogAction {
        YES, NO
    }

    fun trackTutorialAlertAction(type: TutorialTypeAnalytics, tutorialDialogAction: TutorialDialogAction)
    fun trackTutorialFinished(type: TutorialTypeAnalytics)
    fun trackTutorialStepViewed(type: TutorialTypeAnalytics, step: Int)

}
