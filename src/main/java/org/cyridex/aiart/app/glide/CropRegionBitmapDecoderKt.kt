package org.cyridex.aiart.app.glide

import android.graphics.Rect
import android.graphics.Bitmap
import com.bumptech.glide.RequestBuilder
import org.cyridex.aiart.models.image.DecodedCropRegion
import org.cyridex.aiart.repositories.utils.applyMatrixIfNotIdentity

/**
 * Stores the rect even when null; the option's mere presence routes the load to
 * CropRegionBitmapDecoder.
 */
fun <T> RequestBuilder<T>.cropRegion(rect: Rect?): RequestBuilder<T> {
    options.set(CropRegionBitmapDecoder.OPTION_CROP_REGION, CropRegionContainer(rect))
    return this
}

/**
 * Holds the crop region set by [cropRegion]; the rect may be null.
 */
data class CropRegionContainer(val cropRegion: Rect?)

/**
 * The decoded bitmap turned by its orientation matrix (the same bitmap when the matrix is the
 * identity).
 */
fun DecodedCropRegion.applyMatrix(): Bitmap = bitmap.applyMatrixIfNotIdentity(matrix)
