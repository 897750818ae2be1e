/*
 * Declares a source of tag pack styles: a Flow of style lists, two refresh calls returning Result,
 * and lookups of style ids and single styles.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.TagPackStyle

interface ITagPackStylesRepository {
    val tagPackStylesUpdates: Flow<List<TagPackStyle>>

    suspend fun updateTagPack(): Result<Unit>
    suspend fun updateTagPackLocal(): Result<Unit>

    suspend fun getTextTagPackStyleIds(): List<String>
    suspend fun getImageTagPackStyleIds(): List<String>
    suspend fun getTagPackStyle(styleId: String): TagPackStyle
}
