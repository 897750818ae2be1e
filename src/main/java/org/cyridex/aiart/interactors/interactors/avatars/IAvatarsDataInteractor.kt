/*
 * Declares the avatar-pack data contract: importing gallery photos into a pack, uploading its raw
 * images, asking the server for pack status, saving finished images and scheduling a completion
 * notification. Import and upload functions return nothing, and their progress and outcome types
 * are the sealed states carried by uploadState and importState.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import org.cyridex.aiart.models.avatar.AvatarPackEstimatedTime
import org.cyridex.aiart.models.avatar.PackStatus
import org.cyridex.aiart.models.avatar.AvatarPackServerId
import kotlinx.coroutines.flow.SharedFlow
import android.net.Uri
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.CompleteImage
import org.cyridex.aiart.models.avatar.CompleteImageId
import org.cyridex.aiart.models.avatar.RawImage

interface IAvatarsDataInteractor {
    val uploadState: SharedFlow<AvatarUploadState>
    val importState: SharedFlow<AvatarImportState>

    fun setAvatarsCompletedNotificationAlarm(avatarsCompletedIn: AvatarPackEstimatedTime)
    fun notifyImmediatelyWhenAvatarsCompleted()

    suspend fun restartAvatarDownloadPhotos()

    /**
     * Needs both the local pack id and the server id, and wraps the status in Result rather than
     * throwing.
     */
    suspend fun requestPackStatus(packId: AvatarPackId, packServerId: AvatarPackServerId): Result<PackStatus>


    fun startUploadAvatarPhotos(id: AvatarPackId)

    fun importPhotoFromGallery(
        avatarPackId: AvatarPackId,
        selectedPictures: List<Uri>,
        minSelectedPhotoCount: Int,
        maxSelectedPhotoCount: Int,
    )

    /**
     * Returns only a Boolean, unlike requestPackStatus, which wraps its outcome in Result.
     */
    fun uploadAvatarRawImagesToServerAndRequestPack(
        packId: AvatarPackId,
    ): Boolean

    suspend fun saveCompleteImages(id: AvatarPackId, completeImages: List<CompleteImage>): List<CompleteImageId>


    /**
     * Per-image import outcome: Valid holds the RawImage, while NotValid carries no reason.
     */
    sealed class ImageToImport {
        data class Valid(val rawImage: RawImage) : ImageToImport()
        data object NotValid : ImageToImport()
    }


    /**
     * Progress carries the two counts uploaded and toUpload, and Error keeps the pack id, which
     * Success does not.
     */
    sealed class AvatarUploadState {
        data object Nothing : AvatarUploadState()
        data class Progress(val uploaded: Int, val toUpload: Int) : AvatarUploadState()
        data object Success : AvatarUploadState()
        data class Error(val packId: AvatarPackId) : AvatarUploadState()
    }

    sealed interface AvatarImportState {
        data object Nothing : AvatarImportState
        data class Progress(val imported: Int, val toImport: Int) : AvatarImportState
        data class Success(val packId: AvatarPackId) : AvatarImportState
        /**
         * Single has no count and Plural carries one, so the two cases are distinct types.
         */
        sealed class NotEnoughPhoto : AvatarImportState {
            data object Single : NotEnoughPhoto()
            data class Plural(val count: Int) : NotEnoughPhoto()
        }

        sealed interface Error : AvatarImportState {
            /**
             * The message defaults to empty, and Small names the ImageSource concerned.
             */
            data class Unknown(val message: String = "") : Error
            data class Small(val imageSource: ImageSource) : Error
        }
    }
}
