/*
 * Declares the contract for avatar example content. Callers start loading from a MetaContent and a
 * language map, can retry or pass a CommonRetryContent for failures, and read results as flows of
 * categories, flows of one category, or a suspend lookup of one example's details. Progress is
 * exposed separately as a StateFlow of ContentUpdateState.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.interactors.interactors.CommonRetryContent
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.avatar.AvatarExampleCategoryId
import org.cyridex.aiart.models.avatar.AvatarExampleClassName
import org.cyridex.aiart.models.avatar.AvatarImage
import org.cyridex.aiart.models.avatar.AvatarStyleId

interface IAvatarsExamplesInteractor {
    /**
     * Takes a plain String id and returns the detailed AvatarExampleWithInfoData, or null.
     */
    suspend fun getAvatarExampleWithInfo(id: String): IAvatarsExamplesInteractor.AvatarExampleWithInfoData?
    /**
     * Returns a StateFlow stream of StatusUpdateAvatarExamples; the interface does not define what a
     * status means.
     */
    val statusUpdateAvatarExamples: StateFlow<IContentDataInteractor.ContentUpdateState>
    /**
     * Each emission is a whole list, so collectors get the full category set each time rather than
     * increments.
     */
    val categories: Flow<List<IAvatarsExamplesInteractor.CategoryData>>
    /**
     * Takes a raw String, while CategoryData.id is typed as AvatarExampleCategoryId.
     */
    fun categoryWithExamples(categoryId: String): Flow<CategoryData>
    fun retryLoadContent()

    fun setCommonErrorLoadContent(commonRetry: CommonRetryContent)
    fun startLoadContent(
        metaContent: MetaContent,
        langContent: Map<
            @JvmSuppressWildcards String,
            @JvmSuppressWildcards String,
            >,
    )

    data class CategoryData(
        val id: AvatarExampleCategoryId,
        val title: String,
        val isPortrait: Boolean,
        val examples: List<AvatarExampleData>,
    )

    /**
     * Lightweight example for category listings.
     */
    data class AvatarExampleData(
        val id: String,
        val title: String,
        val previewPath: String,
        val styleId: AvatarStyleId,
        val avatarsCount: Int,
    )

    /**
     * Repeats AvatarExampleData's five fields and adds pose control, image paths, the portrait
     * flag and an optional className.
     */
    data class AvatarExampleWithInfoData(
        val id: String,
        val title: String,
        val previewPath: String,
        val styleId: AvatarStyleId,
        val avatarsCount: Int,
        val isPoseControlled: Boolean,
        val imagesPath: List<AvatarImage>,
        val isPortrait: Boolean,
        val className: AvatarExampleClassName?,
    )
}
