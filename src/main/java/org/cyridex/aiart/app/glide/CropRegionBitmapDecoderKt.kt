package org.cyridex.aiart.app.glide

import android.graphics.Rect
import com.bumptech.glide.RequestBuilder

/**
 * Stores the rect even when null; the option's mere presence routes the load to
 * CropRegionBitmapDecoder.
 */
fun <T> RequestBuilder<T>.cropRegion(rect: Rect?): RequestBuilder<T> {
    options.set(CropRegionBitmapDecoder.OPTION_CROP_REGION, CropRegionContainer(rect))
    return this
}
