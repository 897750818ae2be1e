/*
 * Forwards isAsked to the user-info repository; the interface default of true means a bare call
 * records the questionnaire as asked.
 */
package org.cyridex.aiart.usecases.cases.questionnaire

import org.cyridex.aiart.repositories.api.IUserInfoRepository

class SetQuestionnaireAsAskedUseCase(
    private val userInfoRepository: IUserInfoRepository,
) : ISetQuestionnaireWasAskedUseCase {

    override suspend fun invoke(isAsked: Boolean) {
        userInfoRepository.setQuestionnaireAsAsked(isAsked)
    }
}
