package org.cyridex.aiart.repositories.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Build
import java.io.ByteArrayOutputStream
import logging.LoggerHolder
import org.cyridex.aiart.models.image.CompressionParams
import logging.Logger2

/**
 * Initial buffer capacity only; the stream still grows past it if the encoded image is larger.
 */
private const val DEFAULT_OUTPUT_STREAM_SIZE = 21600 * 7
private const val COMPRESS_TAG = "Bitmap.compress"

/**
 * Any failure, such as an unreadable path, yields null instead of throwing, as does a file with no
 * frame at that time.
 */
internal fun String.thumbnail(
    viewWidth: Int,
    viewHeight: Int,
    timeMillis: Long,
) = runCatching {
    val retriever = android.media.MediaMetadataRetriever()
    retriever.setDataSource(this)

    val params = android.media.MediaMetadataRetriever.BitmapParams()
    params.setPreferredConfig(android.graphics.Bitmap.Config.ARGB_8888)
    var bitmap: android.graphics.Bitmap? = null
    // The overload that takes BitmapParams exists only from API 30, so older devices get the
    // retriever's default config.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The value is converted to the microseconds getFrameAtTime expects, and OPTION_CLOSEST_SYNC
        // returns the nearest sync frame, not an exact one.
        bitmap = retriever.getFrameAtTime(
            timeMillis * 1000,
            MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
            params,
        )
    } else {
        bitmap = retriever.getFrameAtTime(
            timeMillis * 1000,
            MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
        )
    }

    val thumbnail = bitmap?.let {
        ThumbnailUtils.extractThumbnail(bitmap, viewWidth, viewHeight)
    }
    retriever.close()
    return@runCatching thumbnail
}.getOrNull()

/**
 * Creates a squared centered part of the original Bitmap and rescales it to [width] and [height].
 */
fun Bitmap.scaleCenteredInSize(width: Int, height: Int): Bitmap {
    // The shorter side sets the square, so for 1920x1080 a 1080x1080 square is taken from x=420,
    // y=0.
    val size = minOf(getWidth(), getHeight())
    val croppedSquareBitmap = Bitmap.createBitmap(
        this,
        (getWidth() - size) / 2,
        (getHeight() - size) / 2,
        size,
        size,
    )
    val scaledBitmap = Bitmap.createScaledBitmap(croppedSquareBitmap, width, height, true)
    // The cropped copy is freed at once unless scaling returned it or it is the receiver itself;
    // only the scaled result is returned to the caller.
    if (scaledBitmap !== croppedSquareBitmap && croppedSquareBitmap !== this) {
        croppedSquareBitmap.recycle()
    }

    return scaledBitmap
}

/**
 * When a new bitmap is produced the receiver is recycled, so callers must use only the returned
 * value; otherwise the receiver itself comes back unchanged.
 */
fun Bitmap.applyMatrixIfNotIdentity(matrix: Matrix): Bitmap {
    if (!matrix.isIdentity) {
        return transform(matrix).also { recycle() }
    }
    return this
}

fun Bitmap.flipBitmapVertically(): Bitmap {
    val flipVerticalMatrix = Matrix().apply { postScale(1f, -1f) }
    // The receiver is recycled after copying, so it must not be used again.
    return Bitmap.createBitmap(
        this, 0, 0,
        this.width, this.height,
        flipVerticalMatrix, true
    ).also { recycle() }
}

fun Bitmap.compressToBytesArray(
    compressionParams: CompressionParams,
    quality: Int,
): ByteArray {
    val startTime = System.currentTimeMillis()
    val bytes = ByteArrayOutputStream(DEFAULT_OUTPUT_STREAM_SIZE).use {
        compress(compressionParams.compressFormat, quality, it)
        it.toByteArray()
    }
    val endTime = System.currentTimeMillis()
    LoggerHolder.instance.tag(COMPRESS_TAG)
    // Encoding summary for the compress log
    """
        compress
        compressionParams=$compressionParams
        quality=$quality
        encodingTime=${endTime - startTime}
    """.singleLine()
    Logger2.logTiming()
    return bytes
}

/**
 * Joins the trimmed, non-blank lines of the string with [separator].
 */
fun String.singleLine(separator: String = " "): String =
    lineSequence()
        .map { it.trim() }
        .filter { it.isNotBlank() }
        .joinToString(separator)

/**
 * Apply matrix transformations to the bitmap.
 */
fun Bitmap.transform(matrix: Matrix): Bitmap =
    Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
