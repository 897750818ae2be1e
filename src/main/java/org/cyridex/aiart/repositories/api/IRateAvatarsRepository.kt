/*
 * Tracks avatar rating prompts with a questions-shown flag, a stars-shown check and an Int count
 * for the stars prompt.
 */
package org.cyridex.aiart.repositories.api

interface IRateAvatarsRepository {
    suspend fun markAvatarQuestionsRateAsShown()
    suspend fun isAvatarQuestionsRateShown(): Boolean
    suspend fun isAvatarStarsRateShown(): Boolean
    suspend fun setCountAvatarStarsRate(count: Int)
    suspend fun getCountAvatarStarsRate(): Int
}
