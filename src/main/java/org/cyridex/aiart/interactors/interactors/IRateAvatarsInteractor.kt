/*
 * Stores whether each avatar rating prompt was shown and keeps a count for the star rating.
 */
package org.cyridex.aiart.interactors.interactors

interface IRateAvatarsInteractor {
    suspend fun isAvatarQuestionsRateShown(): Boolean
    suspend fun markAvatarQuestionsRateAsShown()

    suspend fun isAvatarStarsRateShown(): Boolean
    suspend fun getCountAvatarStarsRate(): Int
    suspend fun setCountAvatarStarsRate(count: Int)
}
