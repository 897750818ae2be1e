/*
 * Declares the video operations the repositories use: reading a video's size, duration and
 * orientation, resizing with an optional time range and crop, and building a video from two
 * images. The resize and image calls suspend and return a path, or null.
 */
package org.cyridex.aiart.repositories.utils

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.util.Size

interface IVideoUtils {
    data class VideoMetadata(
        val width: Int,
        val height: Int,
        val durationMs: Long,
        val orientation: Int,
    )

    fun getVideoMetadata(videoUri: Uri): VideoMetadata?

    suspend fun resize(
        inputPath: String,
        outputPath: String,
        size: Size,
        startPosition: Long = -1,
        endPosition: Long = -1,
        cropSize: RectF? = null,
    ): String?

    /**
     * Returns the output path on completion, or null when it fails.
     */
    suspend fun createFromImages(
        inputPath: String,
        outputPath: String,
        imageFirst: Bitmap,
        imageSecond: Bitmap,
    ): String?
}
