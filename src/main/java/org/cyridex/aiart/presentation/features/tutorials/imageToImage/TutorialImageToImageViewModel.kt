/*
 * Sends image-to-image tutorial analytics events, then hands back navigation to the base view
 * model.
 */
package org.cyridex.aiart.presentation.features.tutorials.imageToImage

import org.cyridex.aiart.analytics.trackers.special.ITutorialEventsTracker
import org.cyridex.aiart.presentation.core.BaseViewModel

class TutorialImageToImageViewModel(
    private val tutorialEventsTracker: ITutorialEventsTracker
) : BaseViewModel() {

    override fun onBackPressed() {
        // Each back press records the tutorial as finished before the base navigation runs.
        tutorialEventsTracker.trackTutorialFinished(
            ITutorialEventsTracker.TutorialTypeAnalytics.IMAGE_TO_IMAGE
        )
        super.onBackPressed()
    }

    /**
     * Adds one to the incoming step before tracking, so step 0 is reported as 1.
     */
    fun trackTutorialImageToImageStepViewed(step: Int) {
        tutorialEventsTracker.trackTutorialStepViewed(
            type = ITutorialEventsTracker.TutorialTypeAnalytics.IMAGE_TO_IMAGE,
            step = step.plus(1)
        )
    }
}
