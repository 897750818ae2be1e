package org.cyridex.aiart.repositories.managers

import android.graphics.Rect
import android.util.Size
import org.cyridex.aiart.models.image.DecodeSource
import org.cyridex.aiart.models.image.DecodedCropRegion
import org.cyridex.aiart.models.image.ImageCropCompressParams

interface IImageCropUtils {
    /**
     * Crops the square region of the image file with the given file path.
     *
     * In case [cropRegion] is null the method assumes a central square region of the image file as the region to be cropped.
     * In case [cropRegion] region is not null it crops the square region corresponding to the provided [cropRegion].
     *
     * In both cases [compressParams] argument defines the final dimensions of the image as well as the compression format and quality.
     *
     * @param filePath the filepath of the source image file
     * @param cropRegion a square [Rect] corresponding to the crop region. Pass null to center crop.
     * @param compressParams compression params of the cropped image
     * @return array of bytes containing the result of compressing the cropped bitmap
     */
    fun cropAndCompress(
        filePath: String,
        cropRegion: Rect?,
        compressParams: ImageCropCompressParams,
    ): ByteArray

    /**
     * Decodes a square crop region, optionally subsampled so it stays at least minSize, and
     * returns the bitmap with its EXIF orientation matrix.
     */
    fun decodeCropRegion(
        decodeSource: DecodeSource,
        cropRegion: Rect?,
        minSize: Size?,
    ): DecodedCropRegion
}
