/*
 * Declares how avatar styles are loaded from meta content and a language string map, exposed as
 * AvatarStyleData lists through a Flow with load progress in a StateFlow, retried, and looked up
 * one at a time in a fuller form.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.interactors.interactors.CommonRetryContent
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.avatar.AvatarStyleId

interface IAvatarsStyleInteractor {

    val avatarStyles: Flow<List<AvatarStyleData>>
    val statusUpdateAvatarStyle: StateFlow<IContentDataInteractor.ContentUpdateState>

    fun setCommonErrorLoadContent(commonRetry: CommonRetryContent)

    fun startLoadContent(metaContent: MetaContent, langContent: Map<String, String>)

    fun retryLoadContent()

    suspend fun getAvatarStyleDataWithInfo(styleId: AvatarStyleId): AvatarStyleDataWithInfo?

    data class AvatarStyleData(
        val id: String,
        val name: String,
        val desc: String,
        val styleId: AvatarStyleId,
        val previewPath: String
    )

    /**
     * Repeats AvatarStyleData's fields and adds isPoseControlled, which is non-null here though
     * the small-pack style data allows null; the suspending lookup returns it and may return null
     * instead.
     */
    data class AvatarStyleDataWithInfo(
        val id: String,
        val name: String,
        val desc: String,
        val styleId: AvatarStyleId,
        val previewPath: String,
        val isPoseControlled: Boolean
    )

}
