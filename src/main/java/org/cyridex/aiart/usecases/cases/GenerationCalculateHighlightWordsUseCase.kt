/*
 * Finds where the given highlight words and phrases occur in a text and returns their character
 * ranges. Single words are compared exactly against the tokens of the text. Phrases that split
 * into several tokens are found by substring search on the raw text and kept only when no letter
 * or digit touches either end. Both kinds of match go into one list and are mapped to start and
 * end pairs at the end.
 */
package org.cyridex.aiart.usecases.cases

import textutils.indexesOf
import textutils.tokenize
import textutils.WordMatch

class GenerationCalculateHighlightWordsUseCase : IGenerationCalculateHighlightWordsUseCase {

    override fun invoke(
        fulltext: String,
        highlightWords: List<String>
    ): List<IGenerationCalculateHighlightWordsUseCase.HighlightWord> {
        val highlightList = mutableListOf<WordMatch>()

        // Tokenized once and reused by both passes: for exact single-word matches and for the
        // phrase pre-check.
        val tokens = fulltext.tokenize(true)

        // Check single words
        tokens.forEach { token ->
            highlightWords.forEach { word ->
                if (word == token.text) {
                    // There is no deduplication, so a word listed twice in highlightWords adds the
                    // same token twice.
                    highlightList.add(token)
                }
            }
        }

        // Check phrases
        highlightWords.forEach { search ->
            val localSearchTokens = search.tokenize(true).map { it.text }
            // Searches that give one token are skipped here, because the exact comparison above
            // already handled them.
            if (localSearchTokens.size > 1) {

                // This checks only that each phrase token appears somewhere in the text, in any
                // order, as a cheap early exit before the substring scan.
                val allTokensListContains = tokens.map { it.text }.containsAll(localSearchTokens)
                if (!allTokensListContains) return@forEach

                fulltext.indexesOf(search).forEach { startIndex ->

                    if (startIndex > 0 && fulltext[startIndex - 1].isLetterOrDigit()) {
                        // skip matches like ring of fire inside bring of fire
                        return@forEach
                    }

                    val endIndex = startIndex + search.length
                    // endIndex is exclusive, and this check also guards the index. For "ring of
                    // fire" (length 12) found at 0, endIndex is 12, which is not ≤ 11, so the
                    // match is kept.
                    if (endIndex <= fulltext.length - 1 && fulltext[endIndex].isLetterOrDigit()) {
                        // skip words like ring of firedom
                        return@forEach
                    }

                    val hasHighlight = WordMatch(
                        text = search,
                        start = startIndex,
                        end = endIndex,
                    )

                    highlightList.add(hasHighlight)
                }
            }
        }

        // The result is not sorted: single-word matches come first, then phrase matches for each
        // search, and ranges may overlap.
        val result = highlightList.map {
            IGenerationCalculateHighlightWordsUseCase.HighlightWord(
                startIndex = it.start,
                endIndex = it.end,
            )
        }

        return result
    }
}
