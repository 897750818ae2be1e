/*
 * Holds one generated image's file paths and display flags.
 */
package org.cyridex.aiart.models

data class GenerationFile(
    val id: ImageServerId,
    val name: String,
    val isBlur: Boolean,
    val filePath: String,
    val filePathUpScaled: String?,
    val isUpScaledSelected: Boolean,
    val isWatermarkRemoved: Boolean,
    val isWatermarkOn: Boolean,
    val isLike: Boolean,
) {
    /**
     * Falls back to filePath when no upscaled path exists, even if upscaled is selected.
     */
    val selectedFilePatch: String
        get() = if (isUpScaledSelected && filePathUpScaled != null) filePathUpScaled
        else filePath
}
