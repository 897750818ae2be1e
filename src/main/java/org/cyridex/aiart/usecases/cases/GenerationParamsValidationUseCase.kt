/*
 * Decides whether generation parameters pass validation and returns the answer as one Boolean.
 */
package org.cyridex.aiart.usecases.cases

class GenerationParamsValidationUseCase : IGenerationParamsValidationUseCase {
    override fun invoke(
        text: String,
        positiveNsfwIsEmpty: Boolean,
        negativeNsfwIsEmpty: Boolean,
    ): Boolean {
        // Whitespace-only text fails, and so does a false value for either NSFW flag.
        return text.trim().isNotEmpty() && positiveNsfwIsEmpty && negativeNsfwIsEmpty
    }
}
