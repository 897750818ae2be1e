/*
 * Suspending contract that checks avatar generation against an allowed count, records each
 * generation and reports a next charge date, which may be null.
 */
package org.cyridex.aiart.interactors.managers

interface IAvatarsGenerationManager {
    suspend fun canGenerateAvatar(): Boolean
    suspend fun getNextGenerationsChargeDate(): String?
    suspend fun registerAvatarGeneration()
    suspend fun getAllowedAmountOfGenerations(): Int
    suspend fun setSubscriptionStartDateTime()
}
