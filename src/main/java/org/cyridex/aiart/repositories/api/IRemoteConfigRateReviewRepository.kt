/*
 * Exposes three read-only Booleans that say whether the save, back-to-generate and second-session
 * rate prompts are available.
 */
package org.cyridex.aiart.repositories.api

interface IRemoteConfigRateReviewRepository {
    val rateSaveAvailable: Boolean
    val rateBackToGenerateAvailable: Boolean
    val rateSecondSessionAvailable: Boolean
}
