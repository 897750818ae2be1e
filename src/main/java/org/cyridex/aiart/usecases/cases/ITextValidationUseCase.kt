/*
 * Declares a suspend check of a positive and a negative prompt together, returning available, not
 * available, or available with risky content.
 */
package org.cyridex.aiart.usecases.cases

import org.cyridex.aiart.models.GenerateInputPrompt

interface ITextValidationUseCase {
    sealed interface Result {
        data object Available : Result
        data object NotAvailable : Result
        data object AvailableWithRisky : Result
    }

    suspend operator fun invoke(
        positiveInputPrompt: GenerateInputPrompt,
        negativeInputPrompt: GenerateInputPrompt,
    ): Result
}
