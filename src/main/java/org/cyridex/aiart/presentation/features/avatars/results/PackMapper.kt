/*
 * Maps an interactor pack result to the avatar tiles shown in the UI. A pack still in progress
 * gives no tiles. A fully downloaded pack gives one Downloaded tile per image. A partly downloaded
 * pack keeps the image order and puts an InProgress placeholder wherever an image is not yet
 * downloaded, with its id derived by buildFakeAvatar from the pack id and the image position.
 */
package org.cyridex.aiart.presentation.features.avatars.results

import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsPackInteractor
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi

/**
 * For a Pack the result has the same size and order as images.
 */
fun IAvatarsPackInteractor.PackData.toModelAvatars(): List<AvatarUi.Avatar> = when (this) {
    is IAvatarsPackInteractor.PackData.InProgress -> listOf()
    is IAvatarsPackInteractor.PackData.Pack -> when (downloadStatus) {
        // In this branch every image is downloaded, so each becomes Downloaded.
        IAvatarsPackInteractor.DownloadStatus.SUCCESS -> {
            images.mapIndexed { _, image ->
                AvatarUi.Avatar.Downloaded(
                    id = image.id.value,
                    packId = id.value,
                    image = image.localPath.value.toImageLocalUi(),
                    imageUpScaled = image.localPathUpScaled?.value.toImageLocalUi(),
                    isUpScaledSelected = image.isUpScaledSelected,
                )
            }
        }

        // The index is the image's position in the pack, so a missing image keeps the same
        // placeholder id across remaps as long as the order holds.
        IAvatarsPackInteractor.DownloadStatus.PARTIALLY -> {
            images.mapIndexed { index, image ->
                if (image.isDownloaded) {
                    // This mapping is the same as in the SUCCESS branch, so both need the same
                    // changes.
                    AvatarUi.Avatar.Downloaded(
                        id = image.id.value,
                        packId = id.value,
                        image = image.localPath.value.toImageLocalUi(),
                        imageUpScaled = image.localPathUpScaled?.value.toImageLocalUi(),
                        isUpScaledSelected = image.isUpScaledSelected,
                    )
                } else {
                    buildFakeAvatar(
                        packId = id.value,
                        index = index,
                    )
                }
            }
        }
    }
}

/**
 * List(fakeCount) gives positions 0 until fakeCount, so zero yields an empty list and a negative
 * count throws IllegalArgumentException.
 */
private fun buildFakeAvatars(
    packId: Long,
    fakeCount: Int,
): List<AvatarUi.Avatar> = List(fakeCount) { index ->
    buildFakeAvatar(packId, index)
}

/**
 * Example: packId 7 at index 0 gives 7 * -1 * 1000 * 1 = -7000, and index 2 gives -21000.
 */
private fun buildFakeAvatar(
    packId: Long,
    index: Int,
): AvatarUi.Avatar.InProgress = AvatarUi.Avatar.InProgress(
    id = packId * FAKE_IMAGE_ID * 1000 * (index + 1),
    packId = packId,
)

/**
 * Factor of -1 that makes placeholder ids negative when the pack id is positive.
 */
private const val FAKE_IMAGE_ID = -1L
