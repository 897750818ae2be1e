/*
 * Checks prompt text against a blacklist resource set on the default dispatcher. It returns either
 * valid or the first blacklisted word it finds.
 */
package org.cyridex.aiart.app.data.usecases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.cyridex.aiart.app.data.model.resources.ResArrayName
import org.cyridex.aiart.app.repository.IResourcesRepository

internal class TextValidationUseCase(
    private val resourcesRepository: IResourcesRepository
) : ITextValidationUseCase {

    private fun isTextValid(text: String): ITextValidationUseCase.ValidationResult {
        val blackList = resourcesRepository.getResourceSet(ResArrayName.BLACK_LIST)

        // Trims before replacing, so "Hi,there!" becomes "hi there " with a trailing space.
        val processedText =
            specialSymbols.fold(text.lowercase().trim()) { acc, special -> acc.replace(special, " ") }

        // Splitting on single spaces can yield empty words. toSet removes duplicates but keeps
        // first-seen order, so the report names the earliest blacklisted word.
        return processedText.split(" ").toSet().forEach { word ->
            if (word in blackList) {
                // This return leaves isTextValid entirely, not just the lambda.
                return ITextValidationUseCase.ValidationResult(false, word)
            }
        }.run {
            ITextValidationUseCase.ValidationResult(true)
        }
    }

    override suspend operator fun invoke(text: String): ITextValidationUseCase.ValidationResult =
        withContext(Dispatchers.Default) {
            isTextValid(text)
        }

    companion object {
        private val specialSymbols = arrayOf(".", ",", ":", ";", "!", "?")
    }
}
