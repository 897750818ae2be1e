/*
 * Gathers rate-us state behind one repository: per-trigger shown flags for saving, sharing, going
 * back to generation and the second session are read and written through the rate-us preferences
 * source, the custom-review flag goes to the first-launch preferences source, and the system
 * review flow is started through the rate-us manager. Each method is a single delegation, and no
 * state is held here.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IRateUsPrefsDataSource
import org.cyridex.aiart.repositories.api.IRateReviewRepository
import org.cyridex.aiart.repositories.managers.IRateUsRepositoryManager

class RateReviewRepositoryImpl(
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
    private val rateUsPrefsDataSource: IRateUsPrefsDataSource,
    private val rateUsManager: IRateUsRepositoryManager,
) : IRateReviewRepository {

    override suspend fun isRateUsForBackToGenerationShowed() : Boolean {
        return rateUsPrefsDataSource.isRateUsForBackToGenerationShowed()
    }

    override suspend fun isRateUsForSaveShowed() : Boolean {
        return rateUsPrefsDataSource.isRateUsForSaveShowed()
    }

    override suspend fun isRateUsForSecondSessionShowed() : Boolean {
        return rateUsPrefsDataSource.isRateUsForSecondSessionShowed()
    }

    override suspend fun isRateUsForShareShowed() : Boolean {
        return rateUsPrefsDataSource.isRateUsForShareShowed()
    }

    /**
     * Not suspending, unlike the preference methods, so it can be called outside a coroutine; its
     * outcome is reported only through the two callbacks.
     */
    override fun launchSystemRateReview(
        onSystemRateReviewClosed: () -> Unit,
        onSystemRateReviewShown: () -> Unit,
    ) {
        rateUsManager.launchSystemRateReview(
            onSystemRateReviewShown,
            onSystemRateReviewClosed,
        )
    }

    override suspend fun setCustomRateReviewHasShown() {
        firstLaunchPrefsDataSource.setCustomRateReviewHasShown()
    }

    /**
     * Takes an explicit Boolean, so this flag can be cleared as well as set, unlike
     * setCustomRateReviewHasShown.
     */
    override suspend fun setRateUsForBackToGenerationShowed(showed: Boolean) {
        rateUsPrefsDataSource.setRateUsForBackToGenerationShowed(showed)
    }

    override suspend fun setRateUsForSaveShowed(showed: Boolean) {
        rateUsPrefsDataSource.setRateUsForSaveShowed(showed)
    }

    override suspend fun setRateUsForSecondSessionShowed(showed: Boolean) {
        rateUsPrefsDataSource.setRateUsForSecondSessionShowed(showed)
    }

    override suspend fun setRateUsForShareShowed(showed: Boolean) {
        rateUsPrefsDataSource.setRateUsForShareShowed(showed)
    }
}
