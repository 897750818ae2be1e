/*
 * Combines reads of bundled asset files with a local store of styles that can be observed, saved
 * and looked up by id.
 */
package org.cyridex.aiart.datasources.sources.local.tag_packs

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.TagPackDynamicPaths
import org.cyridex.aiart.models.TagPackStyle

/**
 * Tag pack styles read from the assets under [rootPath] and kept locally.
 */
interface ITagPackStyleLocalDataSource {
    val rootPath: String
    fun tagPackStylesFlow(): Flow<List<TagPackStyle>>
    suspend fun saveTagPackStyles(tagPacks: List<TagPackStyle>)
    suspend fun getTagPackStyleById(styleId: String): TagPackStyle
    /**
     * The asset reads report failure through a Result rather than by throwing.
     */
    suspend fun getTagPackFromAssets(path: String): Result<TagPackStyle>
    suspend fun getTagPacksDynamicPathsFromAssets(): Result<TagPackDynamicPaths>
}
