package org.cyridex.aiart.app.repository

/**
 * Tracks rate prompts separately for the share and save flows.
 */
interface IRateUsRepository {

    /**
     * onSystemRateReviewShown runs when the review flow starts, onSystemRateReviewClosed when it
     * finishes.
     */
    fun launchSystemRateReview(onSystemRateReviewClosed: () -> Unit, onSystemRateReviewShown: () -> Unit)

    suspend fun setCustomRateReviewHasShown()

    suspend fun setRateUsForShareShowed(showed: Boolean)

    suspend fun setRateUsForSaveShowed(showed: Boolean)

    suspend fun isRateUsForShareShowed(): Boolean

    suspend fun isRateUsForSaveShowed(): Boolean

}
