package org.cyridex.aiart.app.data.model.avatar

import java.io.File

/**
 * A generated avatar image of a pack; url and localPath default to empty strings, so a fresh
 * instance cannot be shared or saved.
 */
data class CompleteImage(

    val id: CompleteImageId = CompleteImageId(
        value = 0L,
    ),

    val packId: AvatarPackId,

    val url: CompleteImageUrl = CompleteImageUrl(""),

    val localPath: CompleteImageLocalPath = CompleteImageLocalPath(""),

    val isDownloaded: Boolean = false,
) {
    // An image is usable only once it is downloaded to a non-blank local path
    private fun isSuccess(): Boolean = localPath.value.isNotBlank() && isDownloaded

    /**
     * Sharing and saving use the same readiness test, so both change together.
     */
    val isCanShare: Boolean
        get() = isSuccess()

    val isCanSaveToGallery: Boolean
        get() = isSuccess()

    /**
     * Blank localPath yields a File with an empty path.
     */
    fun toFile(): File = File(localPath.value)
}
