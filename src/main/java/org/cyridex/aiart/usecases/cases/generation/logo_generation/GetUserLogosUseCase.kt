/*
 * Exposes logo data from the logo repository as flows whose upstream work runs on the io
 * dispatcher. One flow follows the generation result of a single logo; the other follows the full
 * list of logos.
 */
package org.cyridex.aiart.usecases.cases.generation.logo_generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.cyridex.aiart.models.logo_generation.LogoItem
import org.cyridex.aiart.repositories.api.ILogoRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetUserLogosUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val logoRepository: ILogoRepository,
) : IGetUserLogosUseCase {

    /**
     * flowOn moves only the upstream collection to io, and collectors still receive values in
     * their own context. Null emissions pass through unchanged.
     */
    override suspend fun getGeneratedLogoResultFlow(logoId: Long): Flow<LogoItem.GenerationResult?> =
        logoRepository.getLogoGenerationResultFlow(logoId)
            .flowOn(dispatchersProvider.io)

    /**
     * Emits the whole logo list again on every change.
     */
    override fun getLogosUpdate(): Flow<List<LogoItem>> =
        logoRepository.logosUpdate()
            .flowOn(dispatchersProvider.io)
}
