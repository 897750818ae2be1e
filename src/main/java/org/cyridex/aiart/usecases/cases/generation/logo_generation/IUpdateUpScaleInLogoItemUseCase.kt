/*
 * Contract for switching whether a stored logo's upscaled file is selected.
 */
package org.cyridex.aiart.usecases.cases.generation.logo_generation

interface IUpdateUpScaleInLogoItemUseCase {
    suspend operator fun invoke(logoId: Long, isUpScaledSelected: Boolean)
}
