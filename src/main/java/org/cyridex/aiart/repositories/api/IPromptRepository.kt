/*
 * Searches InputPrompt entries by text and runs three NSFW checks, each of which returns a List of
 * Strings for the given text.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.InputPrompt

interface IPromptRepository {
    suspend fun search(search: String): List<InputPrompt>

    suspend fun checkNsfwRisky(search: String): List<String>
    suspend fun checkNsfwPositive(search: String): List<String>
    suspend fun checkNsfwNegative(search: String): List<String>
}
