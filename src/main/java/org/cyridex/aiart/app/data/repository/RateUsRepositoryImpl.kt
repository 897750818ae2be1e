/*
 * Keeps the rate-us prompt state and starts the system review flow. The save and share "shown"
 * flags are read and written through the rate-us prefs source, and the system review is handed to
 * the rate-us manager. The custom review mark goes to the first-launch prefs source instead. Each
 * method is a single delegation, and no state is held in this class.
 */
package org.cyridex.aiart.app.data.repository

import org.cyridex.aiart.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.IRateUsPrefsDataSource
import org.cyridex.aiart.app.managers.IRateUsManager
import org.cyridex.aiart.app.repository.IRateUsRepository

class RateUsRepositoryImpl(
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
    private val rateUsPrefsDataSource: IRateUsPrefsDataSource,
    private val rateUsManager: IRateUsManager,
) : IRateUsRepository {
    override suspend fun isRateUsForSaveShowed(): Boolean {
        return rateUsPrefsDataSource.isRateUsForSaveShowed()
    }

    override suspend fun setRateUsForSaveShowed(showed: Boolean) {
        rateUsPrefsDataSource.setRateUsForSaveShowed(showed)
    }

    override suspend fun isRateUsForShareShowed(): Boolean {
        return rateUsPrefsDataSource.isRateUsForShareShowed()
    }

    override suspend fun setRateUsForShareShowed(showed: Boolean) {
        rateUsPrefsDataSource.setRateUsForShareShowed(showed)
    }

    /**
     * The callbacks are passed by name, so the different parameter order here and in the manager
     * call cannot swap them.
     */
    override fun launchSystemRateReview(
        onSystemRateReviewClosed: () -> Unit,
        onSystemRateReviewShown: () -> Unit,
    ) {
        // "shown" fires at flow start and "closed" at flow finish.
        rateUsManager.launchSystemRateReview(
            onSystemRateReviewShown = onSystemRateReviewShown,
            onSystemRateReviewClosed = onSystemRateReviewClosed,
        )
    }

    /**
     * Unlike the other flags, this mark is stored in the first-launch prefs rather than the
     * rate-us prefs.
     */
    override suspend fun setCustomRateReviewHasShown() {
        firstLaunchPrefsDataSource.setCustomRateReviewHasShown()
    }
}
