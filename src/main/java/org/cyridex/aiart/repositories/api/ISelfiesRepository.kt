/*
 * Declares access to selfie categories and selfies keyed by String ids, plus a Flow of category
 * lists. Two refresh calls take MetaContent and a String-to-String language map and return
 * Result<Unit>. File helpers delete temporary generation files by path and build a video with an
 * optional thumbnail from two image paths.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import java.io.File
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.selfies.Selfie
import org.cyridex.aiart.models.selfies.SelfieCategory
import org.cyridex.aiart.models.selfies.SelfieContainer

interface ISelfiesRepository {

    suspend fun getSelfiesByCategoryId(categoryId: String): List<Selfie>
    suspend fun getCategoryById(categoryId: String): SelfieCategory?
    suspend fun getSelfieWithInfo(selfieId: String, metaContent: MetaContent): SelfieContainer?

    suspend fun updateSelfies(
        metaContent: MetaContent,
        langContent: Map<String, String>,
    ): Result<Unit>

    suspend fun updateSelfiesRemote(
        metaContent: MetaContent,
        langContent: Map<String, String>,
    ): Result<Unit>

    /**
     * Is not suspend, so it runs on the caller's thread.
     */
    fun deleteTemporaryGenerationFiles(paths: List<String>)
    /**
     * Is nullable as a whole, and the second File of the Pair is nullable on its own as well.
     */
    suspend fun createVideoWithThumbnailFromImages(imageFirstPath: String, imageSecondPath: String): Pair<File, File?>?

    val selfiesUpdate: Flow<List<SelfieCategory>>

}
