/*
 * Input-prompt screen contract that offers tag packs as positive and negative flows, split by text
 * and image mode, plus prompt search and initial-key lookups.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow

interface IInputPromptScreenInteractor {

    data class Prompt(
        val id: Long,
        val weight: Int,
        val keyWord: String,
        val prompt: String,
        val isInitialKey: Boolean
    )

    data class TagPack(
        val id: String,
        val previewPath: String,
        val title: String,
        val prompt: String,
        val position: Int
    )

    fun positiveTagPacksByText(): Flow<List<TagPack>>

    fun negativeTagPacksByText(): Flow<List<TagPack>>

    fun positiveTagPacksByImage(): Flow<List<TagPack>>

    fun negativeTagPacksByImage(): Flow<List<TagPack>>

    /**
     * Search is the only suspending lookup here; the initial-key methods return their lists
     * directly.
     */
    suspend fun search(text: String): List<Prompt>

    fun getAllEmptyInputInitialKeys(): List<Prompt>

    /**
     * The tag id is an Int, while Prompt ids are Long.
     */
    fun getAfterFirstInitialKeys(firstTagId: Int): List<Prompt>

    fun getRandomEmptyInputInitialKeys(): List<Prompt>
}
