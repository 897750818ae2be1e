/*
 * Serves the local prompt lookups by delegating each call to one DAO of the given database and
 * reducing returned rows to words or domain prompts.
 */
package org.cyridex.aiart.datasources.sources.local

import org.cyridex.aiart.database.AiArtPromptDatabase
import org.cyridex.aiart.database.model.InputPromptDb
import org.cyridex.aiart.models.InputPrompt

class PromptLocalDataSource(private val database: AiArtPromptDatabase) : IPromptLocalDataSource {
    override suspend fun checkNsfw(search: String): List<String> {
        // Only the word field of each matched row is returned; the other row data is dropped.
        return database.nsfwDao().search(search).map { it.word }
    }


    override suspend fun checkNsfwNegative(search: String): List<String> {
        return database.nsfwNegativeDao().search(search).map { it.word }
    }

    override suspend fun checkNsfwRisky(search: String): List<String> {
        return database.nsfwRiskyDao().search(search).map { it.word }
    }

    /**
     * Reads from the same DAO as checkNsfw but with no search filter.
     */
    override suspend fun getAllWords(): List<String> {
        return database.nsfwDao().getAllWords()
    }

    override suspend fun search(search: String): List<InputPrompt> {
        return database.promptDao().searchFullText(search).map {
            it.toDomain()
        }
    }

}

private fun InputPromptDb.toDomain(): InputPrompt {
    return InputPrompt(
        id = this.id,
        weight = this.weight,
        keyWord = this.keyWord,
        prompt = this.prompt,
    )
}
