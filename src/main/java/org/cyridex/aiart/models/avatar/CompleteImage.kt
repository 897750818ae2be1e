/*
 * Models one generated image in a pack: its remote URL, local paths and download state, and a File
 * built from whichever path is selected.
 */
package org.cyridex.aiart.models.avatar

import java.io.File

data class CompleteImage(
    val id: CompleteImageId = CompleteImageId(0),
    val packId: AvatarPackId,
    val url: CompleteImageUrl = CompleteImageUrl(""),
    val localPath: CompleteImageLocalPath = CompleteImageLocalPath(""),
    val localPathUpScaled: CompleteImageLocalPath? = null,
    val isUpScaledSelected: Boolean = false,
    val isDownloaded: Boolean = false,
) {
    /**
     * Whitespace-only paths count as blank, so such an image is unusable even when downloaded.
     */
    fun isAvailableToUse(): Boolean =
        !localPath.value.isBlank() && isDownloaded

    fun toSelectedFile() = File(selectedFilePatch.value)

    val selectedFilePatch: CompleteImageLocalPath
        get() = if (isUpScaledSelected) {
            // Falls back to the original path when upscaling is selected but no upscaled path
            // exists.
            localPathUpScaled ?: localPath
        } else {
            localPath
        }
}
