package org.cyridex.aiart.usecases.cases

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IPromptRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import textutils.indexesOf
import textutils.tokenize

/**
 * Keeps state from the previous call, so concurrent searchNsfw calls on one instance can
 * interleave their cache updates.
 */
class NsfwValidatorUseCase(
    private val type: INsfwValidatorUseCase.NsfwType,
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val promptRepository: IPromptRepository,
) : INsfwValidatorUseCase {

    // Words of the last checked text and the nsfw phrases found in it
    private var cashWords = setOf<String>()
    private var cashNsfw = setOf<String>()

    /**
     * Lowercasing happens before lookup, so matching and counting are case-insensitive; the
     * validator's type picks which repository list is queried.
     */
    override suspend fun searchNsfw(text: String) =
        text
            .lowercase()
            .let { inputText ->
                searchNsfw(inputText) { word ->
                    when (type) {
                        INsfwValidatorUseCase.NsfwType.POSITIVE -> promptRepository.checkNsfwPositive(word)
                        INsfwValidatorUseCase.NsfwType.NEGATIVE -> promptRepository.checkNsfwNegative(word)
                        INsfwValidatorUseCase.NsfwType.RISKY -> promptRepository.checkNsfwRisky(word)
                    }
                }
            }

    /**
     * Repeated words are fetched once; phrases cached from the previous text stay only if all
     * their words still appear and the phrase is a substring of the new text.
     */
    private suspend fun searchNsfw(text: String, wordsProvideCallback: suspend (word: String) -> List<String>) =
        withContext(dispatchersProvider.io) {
            val textWords = splitTextToWord(text)
            val textWordsSet = textWords.toSet()
            // Only words that were not in the last checked text are looked up
            val words = textWordsSet - cashWords
            cashNsfw = words
                .flatMap { word ->
                    wordsProvideCallback(word)
                        .filter { it -> textWordsSet.containsAll(splitTextToWord(it)) && text.contains(it) }
                }
                .toSet() +
                cashNsfw.filter { it -> textWordsSet.containsAll(splitTextToWord(it)) && text.contains(it) }.toSet()
            // Set after the lookups, so a failing callback leaves the words to be looked up again.
            cashWords = textWordsSet

            // Each occurrence counts once, as a bounded substring, so "cat" in "a cat" gives 1.
            cashNsfw
                .map { nsfw ->
                    INsfwValidatorUseCase.NsfwWord(
                        word = nsfw,
                        countInText =
                            // Occurrences not joined to a letter or digit on either side
                            text.indexesOf(nsfw).filter { startInd ->
                                val isStartOk = startInd <= 0 || !text[startInd - 1].isLetterOrDigit()
                                // The first test is true when the match ends the text, which keeps
                                // the index read inside bounds.
                                val isEndOk = startInd + nsfw.length > text.length - 1 || !text[startInd + nsfw.length].isLetterOrDigit()
                                isStartOk && isEndOk
                            }.size,
                    )
                }
        }

    private fun splitTextToWord(text: String) = text
        .tokenize(true)
        .map {
            it.word
        }
}
