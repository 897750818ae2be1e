/*
 * Builds IsQuestionnaireWasAskedUseCase for Koin, backed by the user info repository resolved from
 * the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IUserInfoRepository
import org.cyridex.aiart.usecases.cases.questionnaire.IIsQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IsQuestionnaireWasAskedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsQuestionnaireWasAskedUseCaseFactory : Function2<Scope, ParametersHolder, IIsQuestionnaireWasAskedUseCase> {

    /**
     * Parameters are ignored and each call constructs a new instance. An unresolvable
     * IUserInfoRepository makes scope.get throw.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IIsQuestionnaireWasAskedUseCase =
        IsQuestionnaireWasAskedUseCase(
            userInfoRepository = scope.get<IUserInfoRepository>(),
        )
}
