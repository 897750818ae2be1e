package org.cyridex.aiart.interactors.interactors.selfie

import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.models.generation.GenerationOptions

/**
 * Redeclares installGenerationOptions with two arguments, without a callbacks parameter.
 */
interface ISelfieResultScreenInteractor: IGenerationResultScreenInteractor {

    override fun installGenerationOptions(
        options: GenerationOptions,
        interpretationType: IGenerationResultScreenInteractor.InterpretationType
    )
}
