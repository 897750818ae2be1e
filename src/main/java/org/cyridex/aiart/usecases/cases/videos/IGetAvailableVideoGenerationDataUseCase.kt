/*
 * Declares an invokable lookup returning a formatted date or null, plus the day limit.
 */
package org.cyridex.aiart.usecases.cases.videos

interface IGetAvailableVideoGenerationDataUseCase {
    suspend operator fun invoke(): String?

    companion object {
        const val WEEK_LIMIT = 7
    }
}
