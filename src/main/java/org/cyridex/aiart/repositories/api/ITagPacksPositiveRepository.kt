/*
 * Declares positive tag packs with two refresh calls that each return Result<Unit>, separate image
 * and text pack id lists, and a nullable lookup. A Flow streams the pack list.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.TagPack

interface ITagPacksPositiveRepository {

    suspend fun updateTagPacksLocal(): Result<Unit>
    suspend fun updateTagPacks(): Result<Unit>

    suspend fun getImageTagPackIds(): List<String>
    suspend fun getTextTagPackIds(): List<String>

    /**
     * Keeps the nullable return of the negative counterpart, though here the parameter is named
     * styleId.
     */
    suspend fun getTagPack(styleId: String): TagPack?

    fun getTagPackUpdates(): Flow<List<TagPack>>
}
