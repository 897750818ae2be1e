/*
 * Offers attempts to show a review prompt after save and share actions.
 */
package org.cyridex.aiart.app.data.interactors

interface IRateUsInteractor {
    fun tryShowRateReviewForSave()
    fun tryShowRateReviewForShare()
}
