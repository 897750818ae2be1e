/*
 * Declares a suspend check of one positive prompt that returns one of three results: available,
 * not available, or available with risky content.
 */
package org.cyridex.aiart.usecases.cases

import org.cyridex.aiart.models.GenerateInputPrompt

interface IValidatePositivePromptUseCase {
    sealed interface Result {
        data object Available : Result
        data object NotAvailable : Result
        data object AvailableWithRisky : Result
    }

    suspend operator fun invoke(positiveInputPrompt: GenerateInputPrompt): Result
}
