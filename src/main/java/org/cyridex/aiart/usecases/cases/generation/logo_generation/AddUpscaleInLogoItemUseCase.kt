/*
 * Records an upscaled file path on a stored logo. On the io dispatcher, it loads the logo by id,
 * rebuilds the logo's generation result around the first generated file, and saves the rebuilt
 * item back through the same repository. The read and the write are two separate repository calls.
 */
package org.cyridex.aiart.usecases.cases.generation.logo_generation

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.logo_generation.LogoItem
import org.cyridex.aiart.repositories.api.ILogoRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class AddUpscaleInLogoItemUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val logoRepository: ILogoRepository,
) : IAddUpscaleInLogoItemUseCase {

    override suspend operator fun invoke(logoId: Long, filePathUpScaled: String) =
        withContext(dispatchersProvider.io) {
            // If no logo has this id, or the logo's content is not a GenerationResult, nothing is
            // written and the call returns normally.
            val logoItem: LogoItem? = logoRepository.logoById(logoId)
            val dataContent = logoItem?.dataContent
            if (dataContent is LogoItem.GenerationResult) {
                // The file list is replaced by a single entry built from its first file, for
                // example three files become one. That entry gets the new path and is marked as
                // selected. An empty list makes first() throw NoSuchElementException.
                val newValue: LogoItem = logoItem.copy(
                    dataContent = dataContent.copy(
                        generationFiles = dataContent.generationFiles.first().let { firstFile ->
                            listOf(
                                firstFile.copy(
                                    filePathUpScaled = filePathUpScaled,
                                    isUpScaledSelected = true
                                )
                            )
                        }
                    ),
                )
                // updateLogo receives the whole rebuilt item. Every other field of the logo is
                // carried over unchanged by copy().
                logoRepository.updateLogo(newValue)
            }
        }
}
