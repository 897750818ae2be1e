/*
 * Declares how small-pack avatar styles are loaded from meta content and a language string map,
 * observed as lists through a Flow with load progress in a StateFlow, retried, and looked up one
 * at a time; AvatarSmallPackStyleData is the item type of both the list and the lookup.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.interactors.interactors.CommonRetryContent
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.avatar.AvatarStyleId

interface IAvatarsSmallPackStyleInteractor {

    fun getAvatarSmallPackStyles(): Flow<List<AvatarSmallPackStyleData>>
    val statusUpdateAvatarSmallPackStyle: StateFlow<IContentDataInteractor.ContentUpdateState>

    fun setCommonErrorLoadContent(commonRetry: CommonRetryContent)

    fun startLoadContent(metaContent: MetaContent, langContent: Map<String, String>)

    fun retryLoadContent()

    /**
     * The result is nullable, so the lookup may return no data for the given style id.
     */
    suspend fun getAvatarSmallPackStyleDataWithInfo(styleId: AvatarStyleId): AvatarSmallPackStyleData?

    data class AvatarSmallPackStyleData(
        val id: String,
        val name: String,
        val styleId: AvatarStyleId,
        val previewPath: String,
        val isPoseControlled: Boolean?,
        val avatarsCount: Int,
    ) {
        // A pack of exactly five avatars counts as the small size.
        fun isSmallSize(): Boolean {
            // So counts of 4 or 6 both yield false.
            return avatarsCount == 5
        }
    }
}
