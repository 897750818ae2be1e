package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.flow.StateFlow as H0_2
import kotlinx.coroutines.flow.Flow as i_2
import org.cyridex.aiart.interactors.interactors.CommonRetryContent
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.avatar.AvatarStyleId

interface IAvatarsStyleInteractor {

    val avatarStyles: i_2<List<AvatarStyleData>>
    val statusUpdateAvatarStyle: H0_2<IContentDataInteractor.ContentUpdateState>

    fun setCommonErrorLoadContent(commonRetry: CommonRetryContent)

    fun startLoadContent(metaContent: MetaContent, langContent: Map<String, String>)

    fun retryLoadContent()

    /**
     * Returns null when no style has this id; suspends, so call it from a coroutine.
     */
    suspend fun getAvatarStyleDataWithInfo(styleId: AvatarStyleId): AvatarStyleDataWithInfo?

    data class AvatarStyleData(
        val id: String,
        val name: String,
        val desc: String,
        val styleId: AvatarStyleId,
        val previewPath: String
    )

    /**
     * Unlike AvatarStyleData, this also carries isPoseControlled, and that flag is non-null here.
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
