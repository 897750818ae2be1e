/*
 * Function-style contract for validating generation text plus two NSFW flags.
 */
package org.cyridex.aiart.usecases.cases

interface IGenerationParamsValidationUseCase {
    operator fun invoke(
        text: String,
        positiveNsfwIsEmpty: Boolean,
        negativeNsfwIsEmpty: Boolean,
    ): Boolean
}
