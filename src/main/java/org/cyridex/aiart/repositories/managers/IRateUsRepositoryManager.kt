/*
 * Launches the system review flow, with callbacks for when it is shown and when it closes.
 */
package org.cyridex.aiart.repositories.managers

interface IRateUsRepositoryManager {
    fun launchSystemRateReview(onSystemRateReviewShown: () -> Unit, onSystemRateReviewClosed: () -> Unit)
}
