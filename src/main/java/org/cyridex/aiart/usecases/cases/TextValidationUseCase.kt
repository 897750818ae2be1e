/*
 * Maps the critical words already found in a positive and a negative prompt to a generation
 * verdict, computed on the provider's io dispatcher.
 */
package org.cyridex.aiart.usecases.cases

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.GenerateInputPrompt
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class TextValidationUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
) : ITextValidationUseCase {

    private fun isGenerationAvailable(
        positiveInputPrompt: GenerateInputPrompt,
        negativeInputPrompt: GenerateInputPrompt,
    ) = when {
        // Nsfw in either prompt is checked first, so it outranks any risky words.
        positiveInputPrompt.criticalWords.nsfw.isNotEmpty() ||
            negativeInputPrompt.criticalWords.nsfw.isNotEmpty() -> ITextValidationUseCase.Result.NotAvailable

        // Only the positive prompt's risky words count, so risky words found only in the negative
        // prompt still give Available.
        positiveInputPrompt.criticalWords.risky.isNotEmpty() -> ITextValidationUseCase.Result.AvailableWithRisky
        else -> ITextValidationUseCase.Result.Available
    }

    override suspend fun invoke(
        positiveInputPrompt: GenerateInputPrompt,
        negativeInputPrompt: GenerateInputPrompt,
    ) = withContext(dispatchersProvider.io) {
        isGenerationAvailable(
            positiveInputPrompt = positiveInputPrompt,
            negativeInputPrompt = negativeInputPrompt,
        )
    }
}
