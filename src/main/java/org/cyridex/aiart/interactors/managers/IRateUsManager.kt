/*
 * Launches the system rate review and reports its shown and closed events through callbacks.
 */
package org.cyridex.aiart.interactors.managers

interface IRateUsManager {
    fun launchSystemRateReview(onSystemRateReviewShown: () -> Unit, onSystemRateReviewClosed: () -> Unit)
}
