/*
 * Shows the system rate-review prompt for a save or a share unless the repository flag for that
 * action says it already appeared. The flag is set only after the prompt reports being shown, and
 * view and close events are tracked.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.analytics.trackers.IRateReviewSystemEventsTracker
import org.cyridex.aiart.app.repository.IRateUsRepository

class RateUsInteractor(
    private val rateUsRepository: IRateUsRepository,
    private val trackerRateReview: IRateReviewSystemEventsTracker
) : IRateUsInteractor {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, so later calls can still
     * launch.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun tryShowRateReviewForSave() {
        scope.launch {
            if (!rateUsRepository.isRateUsForSaveShowed()) {
                launchSystemRateReview(onSystemRateUsShown = {
                    rateUsRepository.setRateUsForSaveShowed(true)
                })
            }
        }
    }

    override fun tryShowRateReviewForShare() {
        scope.launch {
            // Same gate as the save path but with its own flag, so showing the prompt for one
            // action does not suppress the other.
            if (!rateUsRepository.isRateUsForShareShowed()) {
                launchSystemRateReview(onSystemRateUsShown = {
                    rateUsRepository.setRateUsForShareShowed(true)
                })
            }
        }
    }

    /**
     * The end of the review flow is tracked as a close.
     */
    private fun launchSystemRateReview(onSystemRateUsShown: suspend () -> Unit) {
        rateUsRepository.launchSystemRateReview(
            onSystemRateReviewClosed = { trackerRateReview.trackRateReviewClose() },
            onSystemRateReviewShown = {
                scope.launch {
                    // The flag write is launched in the shared scope, so tracking the view does
                    // not wait for it.
                    onSystemRateUsShown.invoke()
                }
                trackerRateReview.trackViewRateReview()
            }
        )
    }
}
