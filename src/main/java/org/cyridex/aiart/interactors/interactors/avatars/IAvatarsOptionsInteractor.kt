/*
 * Defines the contract for running actions on generated avatar images: saving one image or a whole
 * pack to the gallery, sharing, and upscaling. A caller passes an AvatarOption to makeAvatarOption
 * and watches optionState for the result.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.flow.SharedFlow
import org.cyridex.aiart.models.ShareData
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.CompleteImageId

interface IAvatarsOptionsInteractor {
    /**
     * Results arrive here as AvatarOptionState values, since makeAvatarOption returns nothing.
     */
    val optionState: SharedFlow<AvatarOptionState>

    suspend fun makeAvatarOption(option: AvatarOption)

    sealed class AvatarOption {
        data class SaveToGallery(val packId: AvatarPackId, val imageId: CompleteImageId) : AvatarOption()
        // Takes only a pack id, so it covers the whole pack rather than a single image.
        data class SaveAllToGallery(val id: AvatarPackId) : AvatarOption()
        data class Share(val packId: AvatarPackId, val imageId: CompleteImageId) : AvatarOption()
        data class Upscale(val packId: AvatarPackId, val imageId: CompleteImageId) : AvatarOption()
        data class UpscaleToggle(val packId: AvatarPackId, val imageId: CompleteImageId) : AvatarOption()
    }

    sealed class AvatarOptionState {
        data object Nothing : AvatarOptionState()
        /**
         * The only state that carries data, the ShareData the caller needs to share the image.
         */
        data class Share(val data: ShareData) : AvatarOptionState()
        data object UpScaled : AvatarOptionState()
        data object UpScaleError : AvatarOptionState()
        data object SaveToGallery : AvatarOptionState()
        data object Error : AvatarOptionState()
    }
}
