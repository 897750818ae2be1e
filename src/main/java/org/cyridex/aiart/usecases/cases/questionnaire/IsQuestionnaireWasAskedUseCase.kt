/*
 * Returns the user-info repository's questionnaire-asked flag as a plain Boolean, suspending until
 * the repository answers, with no caching here.
 */
package org.cyridex.aiart.usecases.cases.questionnaire

import org.cyridex.aiart.repositories.api.IUserInfoRepository

class IsQuestionnaireWasAskedUseCase(
    private val userInfoRepository: IUserInfoRepository,
) : IIsQuestionnaireWasAskedUseCase {

    override suspend fun invoke(): Boolean {
        return userInfoRepository.isQuestionnaireWasAskedFlow()
    }
}
