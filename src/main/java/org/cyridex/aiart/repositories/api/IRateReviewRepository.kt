/*
 * Holds one shown flag, with a getter and a setter, for each of four rate-us triggers: share,
 * save, back to generation and second session.
 */
package org.cyridex.aiart.repositories.api

interface IRateReviewRepository {
    suspend fun isRateUsForShareShowed(): Boolean
    suspend fun setRateUsForShareShowed(showed: Boolean)

    suspend fun isRateUsForSaveShowed(): Boolean
    suspend fun setRateUsForSaveShowed(showed: Boolean)

    suspend fun isRateUsForBackToGenerationShowed(): Boolean
    suspend fun setRateUsForBackToGenerationShowed(showed: Boolean)

    suspend fun isRateUsForSecondSessionShowed(): Boolean
    suspend fun setRateUsForSecondSessionShowed(showed: Boolean)

    /**
     * Takes two callbacks, one run when the system review closes and one run when it is shown.
     */
    fun launchSystemRateReview(onSystemRateReviewClosed: () -> Unit, onSystemRateReviewShown: () -> Unit)

    /**
     * Takes no argument, unlike the Boolean flag setters above.
     */
    suspend fun setCustomRateReviewHasShown()
}
