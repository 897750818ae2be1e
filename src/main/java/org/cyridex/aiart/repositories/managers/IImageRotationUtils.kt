package org.cyridex.aiart.repositories.managers

import android.graphics.Bitmap
import org.cyridex.aiart.models.image.ImageCropCompressParams

interface IImageRotationUtils {
    /**
     * Rotates the image file with the given file path and compresses it using passed parameters.
     * The returned byte array can be used to write the file with rotated and compressed image to.
     *
     * @param filePath the filepath of the source image file
     * @param compressParams compression params of the rotated image
     * @return array of bytes containing the result of compressing the rotated bitmap
     */
    fun rotate(
        filePath: String,
        compressParams: ImageCropCompressParams,
    ): ByteArray

    /**
     * Decodes the image file with the given file path and rotates it, using EXIF metadata in file to get orientation parameter.
     * The returned bitmap can be used to get image pixels or save it to file after some processing.
     *
     * @param filePath the filepath of the source image file
     * @return rotated bitmap with an implicitly corrected EXIF orientation parameter
     */
    fun rotateBitmap(filePath: String): Bitmap
}
