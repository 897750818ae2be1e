/*
 * Builds SetQuestionnaireAsAskedUseCase and exposes it to Koin typed as
 * ISetQuestionnaireWasAskedUseCase, so lookups must use that interface name.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IUserInfoRepository
import org.cyridex.aiart.usecases.cases.questionnaire.ISetQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.SetQuestionnaireAsAskedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetQuestionnaireAsAskedUseCaseFactory : Function2<Scope, ParametersHolder, ISetQuestionnaireWasAskedUseCase> {

    /**
     * The user info repository is resolved from the scope; parameters are ignored. A missing
     * IUserInfoRepository definition makes scope.get throw.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ISetQuestionnaireWasAskedUseCase =
        SetQuestionnaireAsAskedUseCase(
            userInfoRepository = scope.get<IUserInfoRepository>(),
        )
}
