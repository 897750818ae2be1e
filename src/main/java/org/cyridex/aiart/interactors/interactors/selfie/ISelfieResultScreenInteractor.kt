package org.cyridex.aiart.interactors.interactors.selfie

import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.models.generation.GenerationOptions

/**
 * Adds an installGenerationOptions overload with two arguments, without a callbacks parameter.
 */
interface ISelfieResultScreenInteractor: IGenerationResultScreenInteractor {

    fun installGenerationOptions(
        options: GenerationOptions,
        interpretationType: IGenerationResultScreenInteractor.InterpretationType
    )
}
