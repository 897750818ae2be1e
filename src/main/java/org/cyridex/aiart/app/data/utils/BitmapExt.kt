/*
 * Bitmap helpers for square center-crop scaling, encoding to bytes with a timed debug log, and
 * applying a matrix transform. scaleCenteredInSize takes the largest centered square before
 * scaling, so a square target size keeps the aspect ratio undistorted. compressToBytesArray sends
 * WEBP requests to the native encoder and every other format through the platform compress call.
 */
package org.cyridex.aiart.app.data.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.ByteArrayOutputStream
import kotlin.math.min
import org.cyridex.aiart.app.data.model.image.CompressionParams
import org.cyridex.aiart.app.view.util.NativeUtils
import org.cyridex.aiart.repositories.utils.singleLine
import timber.log.Timber

/**
 * This is only the buffer's starting capacity; larger encoded outputs still grow the stream.
 */
private const val DEFAULT_OUTPUT_STREAM_SIZE = 151200

/**
 * While true, WEBP never goes through Bitmap.compress, so the format's own compressFormat is
 * unused for it.
 */
private const val USE_BUILTIN_WEBP_ENCODER = true

private const val COMPRESS_TAG = "Bitmap.compress"

fun Bitmap.scaleCenteredInSize(
    width: Int,
    height: Int
): Bitmap {
    val minSize = min(this.width, this.height)
    // For a 400x300 bitmap, minSize is 300, xOffset 50 and yOffset 0, so the middle 300x300 square
    // is kept.
    val xOffset = (this.width - minSize) / 2
    val yOffset = (this.height - minSize) / 2
    val croppedBitmap = Bitmap.createBitmap(
        this,
        xOffset,
        yOffset,
        minSize,
        minSize
    )
    val scaledBitmap = Bitmap.createScaledBitmap(
        croppedBitmap,
        width,
        height,
        true
    )
    // The crop is intermediate and is recycled here when it is a separate bitmap; the receiver is
    // left untouched for the caller to manage.
    if (croppedBitmap !== this && croppedBitmap !== scaledBitmap) croppedBitmap.recycle()
    return scaledBitmap
}

fun Bitmap.compressToBytesArray(
    compressionParams: CompressionParams,
    quality: Int
): ByteArray {
    val start = System.currentTimeMillis()
    val byteArray = if (USE_BUILTIN_WEBP_ENCODER && compressionParams == CompressionParams.WEBP) {
        NativeUtils.encodeWebp(
            bitmap = this,
            quality = quality
        )
    } else {
        ByteArrayOutputStream(DEFAULT_OUTPUT_STREAM_SIZE).use { stream ->
            compress(compressionParams.compressFormat, quality, stream)
            stream.toByteArray()
        }
    }
    val end = System.currentTimeMillis()
    // Timber.tag applies only to the next log call, so it must stay directly before Timber.d.
    Timber.tag(COMPRESS_TAG)
    Timber.d(
        """
        compress
        compressionParams=$compressionParams
        quality=$quality
        encodingTime=${end - start}
    """.singleLine()
    )
    return byteArray
}

/**
 * When the matrix is not the identity, the receiver is recycled after the new bitmap is made, so
 * callers must switch to the returned bitmap; for the identity, the receiver itself is returned.
 */
fun Bitmap.applyMatrixIfNotIdentity(matrix: Matrix): Bitmap {
    return if (matrix.isIdentity) {
        this
    } else {
        transform(matrix).also { recycle() }
    }
}

fun Bitmap.transform(matrix: Matrix): Bitmap =
    Bitmap.createBitmap(
        this,
        0,
        0,
        width,
        height,
        matrix,
        true
    )
