/*
 * Launches the Play in-app review on the current activity and passes on the shown and closed
 * callbacks. If the provider returns no activity, nothing happens and neither callback runs.
 */
package org.cyridex.aiart.app.managers

import org.cyridex.aiart.app.providers.IActivityProvider
import org.cyridex.aiart.app.utils.launchGooglePlayRateReview
import org.cyridex.aiart.interactors.managers.IRateUsManager

class RateUsManager(
    private val activityProvider: IActivityProvider,
) : IRateUsManager {

    override fun launchSystemRateReview(
        onSystemRateReviewShown: () -> Unit,
        onSystemRateReviewClosed: () -> Unit,
    ) {
        activityProvider.provideActivity()?.let { activity ->
            activity.launchGooglePlayRateReview(
                { onSystemRateReviewShown() },
                { onSystemRateReviewClosed() },
            )
        }
    }
}
