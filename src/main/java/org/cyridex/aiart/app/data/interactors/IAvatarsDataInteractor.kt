/*
 * Contract for the avatar data flow. Import, option and upload requests are plain calls, and their
 * progress and outcomes arrive on three separate shared flows. Each flow has a Nothing state
 * besides its progress or result states and Error.
 */
package org.cyridex.aiart.app.data.interactors

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId
import java.io.File

/**
 * Imports the user's photos into a new avatar pack, uploads them, and saves or shares the
 * finished avatars; progress and results come through the state flows.
 */
interface IAvatarsDataInteractor {

    val labelNewIsVisibleFlow: Flow<Boolean>

    val importState: SharedFlow<AvatarImportState>

    val optionState: SharedFlow<AvatarOptionState>

    val uploadState: SharedFlow<AvatarUploadState>

    fun importPhotoFromGallery(
        selectedPictures: List<Uri>,
        maxSelectedPictureCount: Int,
    )

    fun makeAvatarOption(option: AvatarOption)

    /**
     * Returns a Boolean, while the progress and outcome of the upload are reported on uploadState.
     */
    fun uploadAvatarRawImagesToServer(packId: AvatarPackId): Boolean

    sealed class AvatarImportState {
        object Nothing : AvatarImportState()
        /**
         * Progress counts pictures done against the total, so three of ten gives Progress(3, 10).
         * Success carries the id of the new pack.
         */
        data class Progress(val imported: Int, val toImport: Int) : AvatarImportState()
        data class Success(val packId: AvatarPackId) : AvatarImportState()
        object Error : AvatarImportState()
    }

    sealed class AvatarUploadState {
        object Nothing : AvatarUploadState()
        data class Progress(val uploaded: Int, val toUpload: Int) : AvatarUploadState()
        object Success : AvatarUploadState()
        object Error : AvatarUploadState()
    }

    sealed class AvatarOptionState {
        object Nothing : AvatarOptionState()
        /**
         * Share hands back a file and its mime type for the caller to share.
         */
        data class Share(val file: File, val mimeType: String) : AvatarOptionState()
        object SaveToGallery : AvatarOptionState()
        object Error : AvatarOptionState()
    }

    /**
     * Each option names its pack, and the single-image options also give the position of one
     * avatar within that pack.
     */
    sealed class AvatarOption {
        data class SaveAllToGallery(val packId: AvatarPackId) : AvatarOption()
        data class Share(val packId: AvatarPackId, val position: Int) : AvatarOption()
        data class SaveToGallery(val packId: AvatarPackId, val position: Int) : AvatarOption()
    }
}
