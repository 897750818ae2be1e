/*
 * Declares an operation that attaches an upscaled file path to the logo with the given id.
 */
package org.cyridex.aiart.usecases.cases.generation.logo_generation

interface IAddUpscaleInLogoItemUseCase {
    suspend operator fun invoke(logoId: Long, filePathUpScaled: String)
}
