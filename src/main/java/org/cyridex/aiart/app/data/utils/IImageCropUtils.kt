/*
 * Contract for decoding a crop region of an image and for cropping and compressing a file into
 * bytes; the crop region and minimum size may be null.
 */
package org.cyridex.aiart.app.data.utils

import android.graphics.Rect
import android.util.Size
import org.cyridex.aiart.app.data.model.image.DecodeSource
import org.cyridex.aiart.app.data.model.image.DecodedCropRegion
import org.cyridex.aiart.app.data.model.image.ImageCropCompressParams

interface IImageCropUtils {
    fun decodeCropRegion(
        decodeSource: DecodeSource,
        cropRegion: Rect?,
        minSize: Size?
    ): DecodedCropRegion

    fun cropAndCompress(
        filePath: String,
        cropRegion: Rect?,
        compressParams: ImageCropCompressParams
    ): ByteArray
}
