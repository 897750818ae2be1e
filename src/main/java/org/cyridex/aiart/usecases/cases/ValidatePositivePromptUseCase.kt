/*
 * Maps the critical words already found in a single positive prompt to a generation verdict,
 * computed on the provider's io dispatcher.
 */
package org.cyridex.aiart.usecases.cases

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.GenerateInputPrompt
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class ValidatePositivePromptUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
) : IValidatePositivePromptUseCase {

    private fun isGenerationAvailable(
        positiveInputPrompt: GenerateInputPrompt,
    ) = when {
        // Nsfw is checked first, so a prompt with both nsfw and risky words gives NotAvailable.
        positiveInputPrompt.criticalWords.nsfw.isNotEmpty() -> IValidatePositivePromptUseCase.Result.NotAvailable
        // One risky word is enough here, and empty lists for both fall through to Available.
        positiveInputPrompt.criticalWords.risky.isNotEmpty() -> IValidatePositivePromptUseCase.Result.AvailableWithRisky
        else -> IValidatePositivePromptUseCase.Result.Available
    }

    override suspend fun invoke(
        positiveInputPrompt: GenerateInputPrompt,
    ) = withContext(dispatchersProvider.io) {
        isGenerationAvailable(
            positiveInputPrompt = positiveInputPrompt,
        )
    }
}
