/*
 * Loads an image from a path with Coil's shared image loader and returns it as a Bitmap, or null
 * when Coil reports an error.
 */
package org.cyridex.aiart.presentation.features.photo.roll.managers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import timber.log.Timber

class DownloadBitmapManger(private val context: Context) : IDownloadBitmapManager {
    override suspend fun downloadBitmapByPath(filePath: String): Bitmap? {
        val loader = context.imageLoader
        // Because hardware bitmaps are allowed, the result may be hardware-backed, so callers that
        // need pixel access must copy it first.
        val request =
            ImageRequest.Builder(context)
                .data(filePath)
                .allowHardware(true)
                .build()
        val result = loader.execute(request)
        return when (result) {
            is SuccessResult -> {
                (result.drawable as BitmapDrawable).bitmap
            }

            is ErrorResult -> {
                // The failure is logged and turned into null instead of being thrown to the
                // caller.
                Timber.e(result.throwable.toString())
                null
            }
        }
    }

}
