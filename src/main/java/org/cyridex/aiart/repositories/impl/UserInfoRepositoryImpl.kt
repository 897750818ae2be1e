/*
 * Keeps whether the questionnaire has been asked by handing each read and write straight to a
 * preferences data store, with no caching here.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.local.prefs.IUserInfoPrefsDataStore
import org.cyridex.aiart.repositories.api.IUserInfoRepository

class UserInfoRepositoryImpl(
    private val userInfoPrefsDataSource: IUserInfoPrefsDataStore,
) : IUserInfoRepository {

    /**
     * Returns a single Boolean read from the store, not a stream.
     */
    override suspend fun isQuestionnaireWasAskedFlow(): Boolean {
        return userInfoPrefsDataSource.isQuestionnaireWasAsked()
    }

    override suspend fun setQuestionnaireAsAsked(isAsked: Boolean) {
        userInfoPrefsDataSource.setQuestionnaireWasAsked(isAsked)
    }
}
