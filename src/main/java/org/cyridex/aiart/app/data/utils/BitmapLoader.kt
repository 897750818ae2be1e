/*
 * Loads images from URI strings through Glide synchronously and hands each bitmap to a
 * caller-supplied action, returning that action's result. The base64 path uses such an action to
 * center-crop, scale, compress and encode the image. The Glide target is cleared after the action
 * returns, so the loaded bitmap must not be kept beyond the action.
 */
package org.cyridex.aiart.app.data.utils

import com.bumptech.glide.request.FutureTarget
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.Glide
import java.util.concurrent.ExecutionException
import org.cyridex.aiart.app.data.model.image.CompressionParams

class BitmapLoader(private val context: Context) : IBitmapLoader {

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun <R> loadBitmapFromUri(
        uri: String,
        bitmapAction: (Bitmap) -> R
    ): R {
        val futureTarget = loadBitmapFromUri(uri)
        // get() blocks the calling thread until Glide finishes and throws the declared exceptions
        // on interruption or load failure.
        val result = bitmapAction(futureTarget.get())
        clearBitmapTarget(futureTarget)
        return result
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun loadBitmapToBase64(
        uri: String,
        width: Int,
        height: Int,
        compressionParams: CompressionParams,
        quality: Int
    ): String = loadBitmapFromUri(uri) { bitmap: Bitmap ->
        val scaledBitmap = bitmap
            .scaleCenteredInSize(
                width = width,
                height = height
            )
        val bytes = scaledBitmap
            .compressToBytesArray(
                compressionParams = compressionParams,
                quality = quality
            )
        // Only the scaled copy is recycled here; the Glide-owned source bitmap is released when
        // the target is cleared.
        scaledBitmap.recycle()
        // NO_WRAP keeps the encoded string free of line breaks.
        Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    private fun loadBitmapFromUri(uri: String): FutureTarget<Bitmap> =
        Glide.with(context)
            .asBitmap()
            .load(Uri.parse(uri))
            .submit()

    private fun clearBitmapTarget(target: Target<Bitmap>) =
        Glide.with(context)
            .clear(target)
}
