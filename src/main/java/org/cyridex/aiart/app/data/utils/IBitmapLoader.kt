/*
 * Contract for loading images by URI string, either into a caller action whose result is returned
 * or as a scaled, compressed base64 string; both calls may throw on interruption or load failure.
 */
package org.cyridex.aiart.app.data.utils

import android.graphics.Bitmap
import java.util.concurrent.ExecutionException
import org.cyridex.aiart.app.data.model.image.CompressionParams

interface IBitmapLoader {

    @Throws(InterruptedException::class, ExecutionException::class)
    fun <R> loadBitmapFromUri(
        uri: String,
        bitmapAction: (Bitmap) -> R
    ): R

    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadBitmapToBase64(
        uri: String,
        width: Int,
        height: Int,
        compressionParams: CompressionParams,
        quality: Int
    ): String
}
