/*
 * Reads and sets one Boolean that records whether the questionnaire was asked.
 */
package org.cyridex.aiart.repositories.api

interface IUserInfoRepository {
    suspend fun isQuestionnaireWasAskedFlow(): Boolean
    suspend fun setQuestionnaireAsAsked(isAsked: Boolean)
}
