/*
 * Builds the total selfie generation count use case for Koin, using the generation repository
 * resolved from the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.usecases.cases.questionnaire.GetTotalSelfieGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IGetTotalSelfieGenerationCountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTotalSelfieGenerationCountUseCaseFactory : Function2<Scope, ParametersHolder, IGetTotalSelfieGenerationCountUseCase> {

    /**
     * Parameters go unused and each call makes a new instance. An unresolvable
     * IGenerationRepository makes scope.get throw before construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IGetTotalSelfieGenerationCountUseCase {
        return GetTotalSelfieGenerationCountUseCase(
            generationRepository = scope.get<IGenerationRepository>(),
        )
    }

}
