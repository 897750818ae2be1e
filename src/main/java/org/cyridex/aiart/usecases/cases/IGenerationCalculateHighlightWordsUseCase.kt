/*
 * Contract for finding highlight words and phrases in a text, returned as start and end character
 * ranges.
 */
package org.cyridex.aiart.usecases.cases

interface IGenerationCalculateHighlightWordsUseCase {

    data class HighlightWord(
        val startIndex: Int,
        val endIndex: Int,
    )

    operator fun invoke(
        fulltext: String,
        highlightWords: List<String>,
    ): List<HighlightWord>
}
