/*
 * Declares negative tag packs with two refresh calls that each return Result<Unit>, separate image
 * and text pack id lists, and a lookup by id that can return null. A Flow streams the pack list.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.TagPack

interface ITagPacksNegativeRepository {

    suspend fun updateTagPacksLocal(): Result<Unit>
    suspend fun updateTagPacks(): Result<Unit>

    suspend fun getImageTagPackIds(): List<String>
    suspend fun getTextTagPackIds(): List<String>

    suspend fun getTagPack(id: String): TagPack?

    fun getTagPackUpdates(): Flow<List<TagPack>>

}
