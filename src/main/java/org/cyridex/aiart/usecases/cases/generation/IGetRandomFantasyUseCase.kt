/*
 * Declares a suspending operation that takes the current prompt and an optional style id and
 * returns a String wrapped in a Result.
 */
package org.cyridex.aiart.usecases.cases.generation

interface IGetRandomFantasyUseCase {
    suspend operator fun invoke(currentPrompt: String, currentStyleId: String?): Result<String>
}
