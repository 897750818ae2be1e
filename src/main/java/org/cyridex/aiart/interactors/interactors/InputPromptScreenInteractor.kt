/*
 * Builds prompt suggestions for an input screen: fixed starter keys from resource arrays, search
 * suggestions taken from the end of the typed text, and tag packs localized to the current
 * language. search runs on the io dispatcher. It queries the prompt repository for the last word,
 * the last comma-separated phrase and the phrase before it. It then merges the results, removes
 * duplicates, sorts them by weight and caps them to a limit that depends on screen height, with a
 * shuffled resource list as the fallback when nothing is found. Tag-pack flows drop empty lists
 * and are re-mapped whenever the pack list or the language flow emits.
 */
package org.cyridex.aiart.interactors.interactors

import textutils.findIndices
import textutils.findWords
import textutils.WordMatch

import java.text.BreakIterator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

import org.cyridex.aiart.interactors.providers.IDeviceInfoInteractorsProvider
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.models.InputPrompt
import org.cyridex.aiart.models.TagPack
import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.IPromptRepository
import org.cyridex.aiart.repositories.api.IResourcesRepository

internal class InputPromptScreenInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val deviceInfoProvider: IDeviceInfoInteractorsProvider,
    private val tagPackStylesInteractor: ITagPacksInteractor,
    private val promptRepository: IPromptRepository,
    private val resourcesRepository: IResourcesRepository,
    private val langRepository: ILangRepository,
) : IInputPromptScreenInteractor {

    /**
     * Repository prompts keep their own id, weight and keyword; only the initial-key flag comes
     * from the caller.
     */
    private fun InputPrompt.toInteractorModel(isInitialKey: Boolean): IInputPromptScreenInteractor.Prompt {
        return IInputPromptScreenInteractor.Prompt(
            id = id,
            weight = weight,
            keyWord = keyWord,
            prompt = prompt,
            isInitialKey = isInitialKey,
        )
    }

    /**
     * Resource strings carry no id, so their position in the array becomes the id, with weight 0
     * and an empty keyword.
     */
    private fun String.toInteractorModel(position: Int, isInitialKey: Boolean): IInputPromptScreenInteractor.Prompt {
        return IInputPromptScreenInteractor.Prompt(
            id = position.toLong(),
            weight = 0,
            keyWord = "",
            prompt = this,
            isInitialKey = isInitialKey,
        )
    }

    /**
     * Each entry of INPUT_PROMPT_FIRST becomes a Prompt whose id is its index in that array.
     */
    override fun getAllEmptyInputInitialKeys(): List<IInputPromptScreenInteractor.Prompt> {
        return resourcesRepository.getResourceList(
            ResArrayName.INPUT_PROMPT_FIRST,
        ).mapIndexedTo(arrayListOf()) { index, value ->
            value.toInteractorModel(index, isInitialKey = true)
        }
    }

    /**
     * A fresh shuffle runs on each call, so the selection can differ between calls; it returns at
     * most 4 entries on small screens and 6 otherwise.
     */
    override fun getRandomEmptyInputInitialKeys(): List<IInputPromptScreenInteractor.Prompt> {
        return getAllEmptyInputInitialKeys()
            .shuffled()
            .take(getLimitWords())
    }

    /**
     * INPUT_PROMPT_SECOND is read as consecutive groups of six entries, one group per first tag:
     * firstTagId 2 selects entries 12 to 17. windowed drops a trailing group shorter than six, an
     * out-of-range id gives an empty list, and take trims each group to 4 on small screens.
     */
    override fun getAfterFirstInitialKeys(firstTagId: Int): List<IInputPromptScreenInteractor.Prompt> {
        val resourceList = resourcesRepository
            .getResourceList(ResArrayName.INPUT_PROMPT_SECOND)
            .mapIndexed { index, value ->
                value.toInteractorModel(index, isInitialKey = true)
            }

        return resourceList
            .windowed(
                size = BIG_SCREEN_LIMIT,
                step = BIG_SCREEN_LIMIT,
            )
            .getOrElse(
                index = firstTagId,
                defaultValue = { emptyList() },
            )
            .take(getLimitWords())
    }

    /**
     * Result of findLastPhrase: the text to search with, and the raw slice that search uses to
     * locate the phrase again in the full text.
     */
    data class Phrase(
        val cleanPhrase: String, // without , and trimmed
        val rawPhrase: String, // with ,
    )

    private fun findLastPhrase(
        currentText: String,
        isLowerCase: Boolean,
        lastPhrase: String,
    ): Phrase {
        /**
         * The word BreakIterator also yields whitespace and punctuation tokens, so joining all
         * tokens rebuilds currentText exactly and each comma is a token of its own.
         */
        val words = ArrayList<String>()

        val wordIterator = BreakIterator.getWordInstance()
        wordIterator.setText(currentText)

        var start = wordIterator.first()

        /**
         * BreakIterator.DONE is -1, the same value as NOT_FOUND, so the loop ends when next() runs
         * past the last boundary.
         */
        while (NOT_FOUND != start) {
            val end = wordIterator.next()
            if (end != NOT_FOUND) {
                val word = currentText.substring(start, end)
                words.add(word)
            }
            start = end
        }

        val commaIndexes = words.indexesOf(",")

        // A trailing comma is skipped in favour of the one before it
        val commaIndex = commaIndexes
            .run { if (isNotEmpty()) last() else NOT_FOUND }
            .run {
                when {
                    this == NOT_FOUND -> {
                        this
                    }

                    this != words.size - 1 -> {
                        this
                    }

                    else -> {
                        // For "cat, dog," the tokens are "cat", ",", " ", "dog", ",", so the comma
                        // indexes are 1 and 4. Index 4 is the last token, so index 1 is used,
                        // which gives the clean phrase "dog" and the raw phrase ", dog,".
                        if (commaIndexes.size > 1) {
                            commaIndexes[commaIndexes.size - 2]
                        } else {
                            NOT_FOUND
                        }
                    }
                }
            }

        /**
         * With no usable comma, the whole text is the phrase: "red cat," gives the clean phrase
         * "red cat" and the raw phrase "red cat,".
         */
        if (commaIndex == NOT_FOUND) {
            val phrase = currentText.replacePhrase()

            return Phrase(
                cleanPhrase = if (isLowerCase) phrase.lowercase() else phrase,
                rawPhrase = if (isLowerCase) currentText.lowercase() else currentText,
            )
        } else {
            var phrase = words.drop(commaIndex + 1).joinToString("").replacePhrase()
            // The raw phrase starts at the comma itself, so findIndices in search can find where
            // this phrase begins in the full text.
            var rawPhrase = words.drop(commaIndex).joinToString("")

            // A phrase equal to the word that search has already queried would only repeat that
            // query, so the text is cut before the phrase's last occurrence and parsed again. The
            // recursive call passes an empty lastPhrase, so it cannot reach this branch again, and
            // it always lowercases.
            if (lastPhrase.isNotEmpty() &&
                commaIndexes.isNotEmpty() &&
                phrase == lastPhrase
            ) {
                val end = findIndices(text = currentText, searchText = phrase).lastOrNull()
                if (end != null) {
                    phrase = currentText.substring(0, end)
                    return findLastPhrase(
                        currentText = phrase.trim(),
                        isLowerCase = true,
                        lastPhrase = "",
                    )
                }
            }

            if (isLowerCase) {
                phrase = phrase.lowercase()
            }

            if (isLowerCase) {
                rawPhrase = rawPhrase.lowercase()
            }

            return Phrase(
                cleanPhrase = phrase,
                rawPhrase = rawPhrase,
            )
        }
    }

    /**
     * Returns the last WordMatch from findWords, or null when the text has no words; search uses
     * its start and word.
     */
    private fun findLastWord(
        currentText: String,
        isLowerCase: Boolean,
    ) = findWords(text = currentText, isLowerCase = isLowerCase)
        .lastOrNull()

    /**
     * position is the pack's index in the current list. Because combine re-maps on every new pack
     * list or language emission, titles and prompts follow language changes without a new
     * subscription.
     */
    private fun tagPacksByLang(
        tagsPackFlow: Flow<List<TagPack>>,
    ): Flow<List<IInputPromptScreenInteractor.TagPack>> {
        return tagsPackFlow
            .filterNot(List<TagPack>::isEmpty)
            .combine(langRepository.langFlow) { list, lang ->
                list.mapIndexed { index, pack ->
                    IInputPromptScreenInteractor.TagPack(
                        id = pack.id,
                        previewPath = pack.previewPath,
                        title = pack.getTitle(lang = lang),
                        prompt = pack.getPromptByLang(lang = lang),
                        position = index,
                    )
                }
            }
            .flowOn(dispatchersProvider.io)
    }

    override fun negativeTagPacksByImage(): Flow<List<IInputPromptScreenInteractor.TagPack>> {
        return tagPacksByLang(tagPackStylesInteractor.negativeTagPacksByImage)
    }

    override fun negativeTagPacksByText(): Flow<List<IInputPromptScreenInteractor.TagPack>> {
        return tagPacksByLang(tagPackStylesInteractor.negativeTagPacksByText)
    }

    override fun positiveTagPacksByImage(): Flow<List<IInputPromptScreenInteractor.TagPack>> {
        return tagPacksByLang(tagPackStylesInteractor.positiveTagPacksByImage)
    }

    override fun positiveTagPacksByText(): Flow<List<IInputPromptScreenInteractor.TagPack>> {
        return tagPacksByLang(tagPackStylesInteractor.positiveTagPacksByText)
    }

    private fun getLimitWords(): Int {
        // Screens under 600 dp high get 4 suggestions, all others get 6.
        return if (deviceInfoProvider.screenHeightDp < SMALL_SCREEN_HEIGHT) {
            SMALL_SCREEN_LIMIT
        } else {
            BIG_SCREEN_LIMIT
        }
    }

    /**
     * Prompts already contained in originalText are dropped. Every exact keyword match is kept,
     * even beyond the limit, and the other matches fill only the slots left: with a limit of 4 and
     * 1 exact match, up to 3 others are added; with 5 exact matches, all 5 are returned.
     */
    private suspend fun filteredSearch(
        originalText: String,
        text: String,
        limit: Int,
    ): MutableList<IInputPromptScreenInteractor.Prompt> {
        val result = promptRepository
            .search(text)
            .asSequence()
            .filter { originalText.contains(it.prompt).not() }
            .map { it.toInteractorModel(isInitialKey = false) }

        val phrasesWithExactMatch = result
            .filter { it.keyWord == text }
            .toMutableList()

        if (phrasesWithExactMatch.size < limit) {
            val list = result
                .filter { it.keyWord != text }
                .take(limit - phrasesWithExactMatch.size)

            phrasesWithExactMatch.addAll(list)
        }
        return phrasesWithExactMatch
    }

    override suspend fun search(
        text: String,
    ): List<IInputPromptScreenInteractor.Prompt> {
        return withContext(dispatchersProvider.io) {
            val limit = getLimitWords()

            val result = arrayListOf<IInputPromptScreenInteractor.Prompt>()
            var lastPhrase = ""

            // The query is the matched word, but lastPhrase records everything from that word's
            // start to the end, with commas removed and lowercased, so the phrase step can tell
            // whether it would repeat this query.
            findLastWord(
                currentText = text,
                isLowerCase = true,
            )?.let {
                val lastWord = text.substring(it.start).replacePhrase().lowercase()
                lastPhrase = lastWord

                result.addAll(
                    filteredSearch(text, it.word, limit),
                )
            }

            findLastPhrase(
                currentText = text.trim(),
                isLowerCase = true,
                lastPhrase = lastPhrase,
            ).let { last ->
                if (last.cleanPhrase != lastPhrase) {
                    // For text with no commas, such as "red cat", the last word "cat" differs from
                    // the phrase "red cat", so both are searched; for "cat" alone, only one query
                    // runs.
                    if (last.cleanPhrase.isNotBlank()) {
                        result.addAll(
                            filteredSearch(text, last.cleanPhrase, limit),
                        )
                    }
                    // The text before the last occurrence of the raw phrase is parsed again to get
                    // the phrase before last. That phrase is searched only when it is non-blank
                    // and differs from the last phrase.
                    findIndices(
                        text = text,
                        searchText = last.rawPhrase,
                    ).lastOrNull()?.let {
                        findLastPhrase(
                            currentText = text.substring(0, it).trim(),
                            isLowerCase = true,
                            lastPhrase = "",
                        )
                    }?.let { prelast ->
                        if (prelast.cleanPhrase != last.cleanPhrase && prelast.cleanPhrase.isNotBlank()) {
                            result.addAll(
                                filteredSearch(text, prelast.cleanPhrase, limit),
                            )
                        }
                    }
                }
            }

            // distinctBy keeps the first result for each prompt text, before the weight sort and
            // the cap to the limit are applied.
            result
                .distinctBy { it.prompt }
                .sortedByDescending { it.weight }
                .take(limit)
                .ifEmpty {
                    // Fallback when nothing matched: resource entries already present in the text
                    // are skipped, and the rest are shuffled. Each gets weight index plus 1 and
                    // its shuffled index as id.
                    resourcesRepository
                        .getResourceList(ResArrayName.INPUT_PROMPT_IF_EMPTY)
                        .filter { text.contains(it).not() }
                        .shuffled()
                        .mapIndexed { index, value ->
                            IInputPromptScreenInteractor.Prompt(
                                id = index.toLong(),
                                weight = index + 1,
                                prompt = value,
                                keyWord = "",
                                isInitialKey = false,
                            )
                        }.take(limit)
                }
        }
    }

    /**
     * Removes every comma, not only leading or trailing ones, then trims the surrounding
     * whitespace.
     */
    private fun String.replacePhrase(): String {
        return replace(",", "").trim()
    }

    /**
     * Returns only the word strings of the findWords matches, with the lowercase flag set.
     */
    private fun splitTextToWord(text: String): List<String> {
        return findWords(text, true)
            .map(WordMatch::word)
    }

    /**
     * Returns every position whose item equals element, in ascending order, or an empty list when
     * there is none.
     */
    private fun <E> Iterable<E>.indexesOf(element: E): List<Int> {
        val list = ArrayList<Int>()

        forEachIndexed { index, item ->
            if (item == element) {
                list.add(index)
            }
        }

        return list
    }

    companion object {
        private const val SMALL_SCREEN_HEIGHT = 600

        private const val SMALL_SCREEN_LIMIT = 4
        private const val BIG_SCREEN_LIMIT = 6

        /**
         * Shares its value -1 with BreakIterator.DONE, so it serves both as the iterator's end
         * marker and as the missing-comma marker.
         */
        private const val NOT_FOUND = -1
    }
}
