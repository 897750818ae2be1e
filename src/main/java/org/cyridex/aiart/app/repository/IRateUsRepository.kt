package org.cyridex.aiart.app.repository

/**
 * Tracks rate prompts separately for the share and save flows.
 */
interface IRateUsRepository {

    /**
     * Exactly one of the two callbacks reports the outcome.
     */
    fun launchSystemRateReview(onSuccess: () -> Unit, onFailure: () -> Unit)

    suspend fun setCustomRateReviewHasShown()

    suspend fun setRateUsForShareShowed(showed: Boolean)

    suspend fun setRateUsForSaveShowed(showed: Boolean)

    suspend fun isRateUsForShareShowed(): Boolean

    suspend fun isRateUsForSaveShowed(): Boolean

}
