/*
 * Called like a function with the prompt text; it suspends while checking and returns a
 * ValidationResult whose word defaults to null.
 */
package org.cyridex.aiart.app.data.usecases

/**
 * Checks a prompt against the black list of words.
 */
interface ITextValidationUseCase {

    /**
     * word is the first black-listed word found, null when the text is valid.
     */
    data class ValidationResult(
        val isValid: Boolean,
        val word: String? = null,
    )

    suspend operator fun invoke(text: String): ValidationResult
}
