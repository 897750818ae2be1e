/*
 * Loads the local logo examples from their repository on the io dispatcher and returns them to the
 * caller as a List.
 */
package org.cyridex.aiart.usecases.cases.generation.logo_generation

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.logo_generation.LogoLocalExampleEntity
import org.cyridex.aiart.repositories.api.ILogoLocalExamplesRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetLogoLocalExamplesUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val logoLocalExamplesRepository: ILogoLocalExamplesRepository,
) : IGetLogoLocalExamplesUseCase {

    override suspend operator fun invoke(): List<LogoLocalExampleEntity> = withContext(dispatchersProvider.io) {
        // toList() copies whatever collection the repository returns into a new List. Later
        // changes to the source therefore do not reach the caller.
        logoLocalExamplesRepository.getLogoLocalExamples().toList()
    }
}
