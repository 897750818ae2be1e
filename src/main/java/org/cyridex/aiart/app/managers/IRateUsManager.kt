package org.cyridex.aiart.app.managers

interface IRateUsManager {

    /**
     * Exactly one of the two callbacks reports the outcome of the review flow.
     */
    fun launchSystemRateReview(
        onSuccess: () -> Unit,
        onError: () -> Unit
    )
}
