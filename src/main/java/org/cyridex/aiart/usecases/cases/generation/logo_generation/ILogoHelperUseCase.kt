package org.cyridex.aiart.usecases.cases.generation.logo_generation

import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.models.logo_generation.LogoItem

/**
 * Logo rows go through two stages: a generation request is stored first, then the same row is
 * rewritten in place as a generation result.
 */
interface ILogoHelperUseCase {
    /**
     * Insert the [GenerationOptions]
     * the insert in DB is done by using the [ILogoRepository]
     *
     * @return Id of created item in DB
     */
    suspend fun insertGenerationRequestLogo(options: GenerationOptions): Long

    /**
     * Update the Generation Result logo from an already created Generation Request
     * @return Id of the updated Generation Request item in DB
     */
    suspend fun updateLogoToGenerationResult(
        logoRequestId: Long,
        prompt: String,
        styleId: String,
        generatedFile: GenerationFile,
    ): Long

    /**
     * Get the logo with [logoId]
     * @return null if the logo doesn't exist in database
     */
    suspend fun getLogoById(logoId: Long): LogoItem?
}
