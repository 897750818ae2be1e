/*
 * Sets or clears the upscaled-version choice on the generated file of a stored logo, running the
 * lookup and the write on the io dispatcher.
 */
package org.cyridex.aiart.usecases.cases.generation.logo_generation

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.logo_generation.LogoItem
import org.cyridex.aiart.repositories.api.ILogoRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class UpdateUpScaleLogoItemUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val logoRepository: ILogoRepository,
) : IUpdateUpScaleInLogoItemUseCase {

    override suspend fun invoke(logoId: Long, isUpScaledSelected: Boolean) = withContext(dispatchersProvider.io) {
        // A missing logo, or one still holding request data rather than a result, is left
        // untouched and the call simply returns.
        val logo = logoRepository.logoById(logoId) ?: return@withContext
        val dataContent = logo.dataContent as? LogoItem.GenerationResult
            ?: return@withContext
        // first() throws if the result has no files, and the rewritten list holds only this file
        // with its flag replaced.
        val fileToUpdate = dataContent.generationFiles.first()

        val updatedGenerationResult = dataContent.copy(
            generationFiles = listOf(fileToUpdate.copy(isUpScaledSelected = isUpScaledSelected))
        )

        logoRepository.updateLogo(
            logo.copy(dataContent = updatedGenerationResult)
        )
    }
}
