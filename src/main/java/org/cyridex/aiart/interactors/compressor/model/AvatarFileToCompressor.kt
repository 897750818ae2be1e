/*
 * Holds avatar image settings for compression.
 */
package org.cyridex.aiart.interactors.compressor.model

import android.graphics.Bitmap
import java.io.File

/**
 * Unless overridden, avatars are encoded as JPEG at quality 80.
 */
data class AvatarFileToCompressor(
    override val file: File,
    override val width: Int,
    override val height: Int,
    override val quality: Int = 80,
    override val compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
) : FileToCompressor
