/*
 * Extends the generation result-screen contract with an installGenerationOptions overload that
 * takes no callbacks, leaving callback wiring to the implementing class.
 */
package org.cyridex.aiart.interactors.interactors.babymaker

import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.models.generation.GenerationOptions

interface IBabyMakerResultScreenInteractor : IGenerationResultScreenInteractor {

    fun installGenerationOptions(options: GenerationOptions, interpretationType: IGenerationResultScreenInteractor.InterpretationType)
}
