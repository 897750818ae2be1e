/*
 * Turns tutorial screen events into analytics calls tagged TEXT_TO_IMAGE.
 */
package org.cyridex.aiart.presentation.features.tutorials.textToImage

import org.cyridex.aiart.analytics.trackers.special.ITutorialEventsTracker
import org.cyridex.aiart.presentation.core.BaseViewModel

class TutorialTextToImageViewModel(
    private val tutorialEventsTracker: ITutorialEventsTracker,
) : BaseViewModel() {

    override fun onBackPressed() {
        // Leaving by back is tracked as finishing, and the event is sent before the base back
        // handling runs.
        tutorialEventsTracker.trackTutorialFinished(ITutorialEventsTracker.TutorialTypeAnalytics.TEXT_TO_IMAGE)
        super.onBackPressed()
    }

    fun trackTutorialTextToImageStepViewed(step: Int) {
        // Steps arrive zero-based and are reported one-based, so step 0 is tracked as 1.
        tutorialEventsTracker.trackTutorialStepViewed(ITutorialEventsTracker.TutorialTypeAnalytics.TEXT_TO_IMAGE, step + 1)
    }
}
