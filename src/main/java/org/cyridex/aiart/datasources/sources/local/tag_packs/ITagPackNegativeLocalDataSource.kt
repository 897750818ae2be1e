/*
 * Contract for storing the negative tag packs locally: a database-backed stream, lookup by id and
 * bulk save, plus reading pack descriptions from the bundled assets.
 */
package org.cyridex.aiart.datasources.sources.local.tag_packs

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.TagPack
import org.cyridex.aiart.models.TagPackDynamicPaths

interface ITagPackNegativeLocalDataSource {
    fun tagPackFlow(): Flow<List<TagPack>>

    val rootPath: String

    suspend fun getTagPackById(id: String): TagPack?
    suspend fun saveTagPack(tagPacks: List<TagPack>)

    suspend fun getTagPackFromAssets(path: String): Result<TagPack>
    suspend fun getTagPacksDynamicPathsFromAssets(): Result<TagPackDynamicPaths>
}
