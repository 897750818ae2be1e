/*
 * Performs save-to-gallery, share, upscale and upscale-selection actions on a pack's completed
 * avatar images, and reports outcomes as events on a shared flow. makeAvatarOption sends each
 * option to a private method that launches a coroutine in the io scope and returns at once, so
 * callers learn results only by collecting optionState. Each action loads the image or images from
 * the pack repository and checks isAvailableToUse. It then calls the image repository or the
 * upscale interactor and emits a state. Events are not replayed, so a collector must already be
 * subscribed to see an action's outcome.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.CompleteImageId
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsOptionsInteractor.AvatarOption
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsOptionsInteractor.AvatarOptionState
import org.cyridex.aiart.interactors.providers.IAppDataInteractorsProvider
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.ShareData
import org.cyridex.aiart.models.avatar.CompleteImageLocalPath
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.api.IImageRepository

internal class AvatarsOptionsInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val scopesProvider: IScopesInteractorsProvider,
    private val upScaleInteractor: IUpScaleInteractor,
    private val appDataProvider: IAppDataInteractorsProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
    private val imageRepository: IImageRepository,
) : IAvatarsOptionsInteractor {

    /**
     * Replay 0 with no extra buffer: emit suspends until every current collector has taken the
     * value, and with no collectors the value is simply dropped.
     */
    private val _optionState: MutableSharedFlow<AvatarOptionState> = MutableSharedFlow(0)

    override val optionState: SharedFlow<AvatarOptionState>
        get() = _optionState.asSharedFlow()

    /**
     * Each image that is not available emits Error, but the other images are still saved.
     * SaveToGallery follows once all saves finish, so a partly unavailable pack yields some Error
     * events and then SaveToGallery, and an empty pack yields only SaveToGallery.
     */
    private fun saveAllToGallery(id: Long) {
        scopesProvider.io.launch {
            // Saves every image of the pack in parallel on the io dispatcher
            coroutineScope {
                avatarsPackRepository
                    .getCompleteImagesByPackId(AvatarPackId(id))
                    .map { image ->
                        async(dispatchersProvider.io) {
                            if (image.isAvailableToUse()) {
                                val selectedFile = image.toSelectedFile()
                                imageRepository.saveImageToGallery(
                                    file = selectedFile,
                                )

                            } else {
                                _optionState.emit(AvatarOptionState.Error)
                            }
                        }
                    }
                    .awaitAll()
            }

            // Runs only after coroutineScope returns with every async save done. If any save
            // throws, coroutineScope cancels the rest and rethrows, so this emit is skipped.
            _optionState.emit(AvatarOptionState.SaveToGallery)
        }
    }

    /**
     * A missing image emits Error, but an image that is not available ends with no event.
     * shareToAnotherApp, by contrast, emits Error in both cases.
     */
    private fun saveToGallery(packId: Long, imageId: Long) {
        scopesProvider.io.launch {
            val image = avatarsPackRepository.getCompleteImageByPackIdAndImageId(
                id = AvatarPackId(packId),
                imageId = CompleteImageId(imageId)
            )
            if (image == null) {
                _optionState.emit(AvatarOptionState.Error)
                return@launch
            }
            if (!image.isAvailableToUse()) {
                return@launch
            }

            val selectedFile = image.toSelectedFile()

            imageRepository.saveImageToGallery(
                file = selectedFile,
            )

            _optionState.emit(AvatarOptionState.SaveToGallery)
        }
    }

    private fun shareToAnotherApp(packId: Long, imageId: Long) {
        scopesProvider.io.launch {
            val image = avatarsPackRepository.getCompleteImageByPackIdAndImageId(
                id = AvatarPackId(packId),
                imageId = CompleteImageId(imageId)
            )
            if (image != null) {
                if (image.isAvailableToUse()) {
                    val selectedFile = image.toSelectedFile()

                    // The share is not carried out here. The collector of the Share state gets the
                    // file, the JPEG type and the app authority, and does the hand-off.
                    val shareData = ShareData(
                        file = selectedFile,
                        mimeType = "image/jpeg",
                        authority = appDataProvider.appAuthority
                    )

                    _optionState.emit(AvatarOptionState.Share(shareData))

                } else {
                    _optionState.emit(AvatarOptionState.Error)
                }

            } else {
                _optionState.emit(AvatarOptionState.Error)
            }
        }
    }

    /**
     * A missing or unavailable image ends here with no event at all.
     */
    private fun upScale(packId: Long, imageId: Long) {
        scopesProvider.io.launch {
            val image = avatarsPackRepository.getCompleteImageByPackIdAndImageId(
                id = AvatarPackId(packId),
                imageId = CompleteImageId(imageId)
            )

            if (image == null || !image.isAvailableToUse()) {
                return@launch
            }

            // The stored local path string is what the upscaler receives, wrapped as a Local image
            // source.
            val hostPart = image.localPath.value

            upScaleInteractor.runUpscale2Image(
                IUpScaleInteractor.Type.AVATAR, ImageSource.Local(
                    localPath = hostPart
                )
            ).onFailure { error ->
                _optionState.emit(AvatarOptionState.UpScaleError)
                // onFailure is inline, so this label returns from the whole launch block.
                // onSuccess would not run on a failed result anyway.
                return@launch

            }.onSuccess { imageSource ->
                avatarsPackRepository.updateCompleteImageUpscale(
                    completeImageId = CompleteImageId(imageId),
                    packId = AvatarPackId(packId),
                    localPathUpScaled = imageSource.localPath,
                    isUpScaledSelected = true,
                )

                // The upscaled path is stored and marked as the selected version before UpScaled
                // is emitted. Collectors that read the repository after this event therefore see
                // the new state.
                _optionState.emit(AvatarOptionState.UpScaled)
            }
        }
    }

    /**
     * The new flag is the negation of the value just read, so a stored true becomes false. No
     * state is emitted, and a missing or unavailable image is left unchanged.
     */
    private fun upScaleToggle(packId: Long, imageId: Long) {
        scopesProvider.io.launch {
            val image = avatarsPackRepository.getCompleteImageByPackIdAndImageId(
                id = AvatarPackId(packId),
                imageId = CompleteImageId(imageId)
            )

            if (image != null) {
                if (image.isAvailableToUse()) {
                    avatarsPackRepository.updateCompleteImageUpscaleSelected(
                        completeImageId = CompleteImageId(imageId),
                        packId = AvatarPackId(packId),
                        isUpScaledSelected = !image.isUpScaledSelected,
                    )
                }
            }
        }
    }

    /**
     * Suspends only while dispatching: each branch launches a coroutine and returns Unit before
     * the action completes.
     */
    override suspend fun makeAvatarOption(option: AvatarOption) {
        return when (option) {
            is AvatarOption.SaveAllToGallery -> saveAllToGallery(option.id.value)
            is AvatarOption.Share -> shareToAnotherApp(option.packId.value, option.imageId.value)
            is AvatarOption.SaveToGallery -> saveToGallery(option.packId.value, option.imageId.value)
            is AvatarOption.Upscale -> upScale(option.packId.value, option.imageId.value)
            is AvatarOption.UpscaleToggle -> upScaleToggle(option.packId.value, option.imageId.value)
        }
    }
}
