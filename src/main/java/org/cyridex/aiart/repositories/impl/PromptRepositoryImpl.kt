/*
 * Runs prompt searches and the three NSFW checks against the local prompt source. Each query goes
 * through replaceSpecialSymbols first, so every lookup sees the same stripped text.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.local.IPromptLocalDataSource
import org.cyridex.aiart.models.InputPrompt
import org.cyridex.aiart.repositories.api.IPromptRepository

class PromptRepositoryImpl(
    private val promptLocalDataSource: IPromptLocalDataSource,
) : IPromptRepository {
    override suspend fun search(search: String): List<InputPrompt> {
        return promptLocalDataSource.search(replaceSpecialSymbols(search))
    }

    override suspend fun checkNsfwPositive(search: String): List<String> {
        return promptLocalDataSource.checkNsfw(replaceSpecialSymbols(search))
    }

    override suspend fun checkNsfwNegative(search: String): List<String> {
        return promptLocalDataSource.checkNsfwNegative(replaceSpecialSymbols(search))
    }

    override suspend fun checkNsfwRisky(search: String): List<String> {
        return promptLocalDataSource.checkNsfwRisky(replaceSpecialSymbols(search))
    }

    /**
     * Removes quotes, backslashes, backspace, form feed, newline, carriage return, tab, hyphen and
     * slash characters but keeps spaces. For example, sci-fi/cyber followed by a newline becomes
     * scificyber.
     */
    private fun replaceSpecialSymbols(search: String): String {
        return search.replace("\"", "")
            .replace("\\", "")
            .replace("\b", "")
            .replace("\u000c", "") // \f
            .replace("\n", "")
            .replace("\r", "")
            .replace("\t", "")
            .replace("-", "")
            .replace("/", "")
    }
}
