/*
 * Declares suspend lookups over local storage: three word checks returning matched words, a full
 * word listing, and a prompt search.
 */
package org.cyridex.aiart.datasources.sources.local

import org.cyridex.aiart.models.InputPrompt

interface IPromptLocalDataSource {
    suspend fun checkNsfw(search: String): List<String>

    suspend fun checkNsfwNegative(search: String): List<String>

    suspend fun checkNsfwRisky(search: String): List<String>

    suspend fun getAllWords(): List<String>

    suspend fun search(search: String): List<InputPrompt>
}
