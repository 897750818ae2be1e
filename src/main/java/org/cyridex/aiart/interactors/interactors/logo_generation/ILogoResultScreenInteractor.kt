package org.cyridex.aiart.interactors.interactors.logo_generation

import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.models.generation.GenerationOptions

/**
 * Adds an installGenerationOptions overload with two arguments, without a callbacks parameter.
 */
interface ILogoResultScreenInteractor: IGenerationResultScreenInteractor {

    fun installGenerationOptions(
        options: GenerationOptions,
        interpretationType: IGenerationResultScreenInteractor.InterpretationType
    )
}
