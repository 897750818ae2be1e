/*
 * Contract for one Boolean recording whether the questionnaire was asked.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

interface IUserInfoPrefsDataStore {

    suspend fun isQuestionnaireWasAsked(): Boolean
    suspend fun setQuestionnaireWasAsked(value: Boolean)
}
