/*
 * Initializes review prompting and tries to show it after returning to generation, in a second
 * session, or on save or share.
 */
package org.cyridex.aiart.interactors.interactors

interface IRateReviewInteractor {
    fun init()

    fun tryShowRateReviewBackToGenerate()
    fun tryShowRateReviewSecondSession()
    fun tryShowRateReviewForSave()
    fun tryShowRateReviewForShare()
}
