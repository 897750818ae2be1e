/*
 * Decodes an image, reads its EXIF orientation tag and builds a Matrix that turns the stored
 * pixels upright, so callers get a correctly oriented Bitmap or compressed bytes. The private
 * rotateBitmap makes three passes over one DecodeSource: a size lookup, an EXIF read and a full
 * decode. It rewinds stream sources between passes because each pass consumes the stream. It
 * returns the bitmap and matrix together in DecodedCropRegion, and the public methods apply the
 * matrix, with rotate then compressing and recycling the result.
 */
package org.cyridex.aiart.repositories.managers

import androidx.exifinterface.media.ExifInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Size
import org.cyridex.aiart.models.image.DecodeSource
import org.cyridex.aiart.models.image.DecodedCropRegion
import org.cyridex.aiart.models.image.ImageCropCompressParams
import org.cyridex.aiart.repositories.utils.applyMatrixIfNotIdentity
import org.cyridex.aiart.repositories.utils.compressToBytesArray

class ImageRotationUtils(
    private val imageSizeUtils: IImageSizeRepositoryUtils,
) : IImageRotationUtils {

    override fun rotateBitmap(filePath: String): Bitmap {
        val (bitmap, matrix) = rotateBitmap(DecodeSource.Filepath(filePath))
        return bitmap.applyMatrixIfNotIdentity(matrix)
    }

    private fun rotateBitmap(decodeSource: DecodeSource): DecodedCropRegion {
        // These are the stored, unrotated dimensions, and the matrix uses them as translation
        // offsets.
        val imageSize = imageSizeUtils.getImageSize(decodeSource)

        decodeSource.reset()
        val exifOrientation = getImageExifOrientation(decodeSource)
        decodeSource.reset()

        val transformationMatrix = getTransformationMatrixForExifOrientation(
            exifOrientation,
            imageSize,
        )

        // BitmapFactory yields null for data it cannot decode, and requireNotNull turns that into
        // an IllegalArgumentException.
        val bitmap = requireNotNull(getBitmapForSource(decodeSource))
        return DecodedCropRegion(bitmap, transformationMatrix)
    }

    private fun getBitmapForSource(decodeSource: DecodeSource): Bitmap? {
        return when (decodeSource) {
            is DecodeSource.Filepath -> {
                BitmapFactory.decodeFile(decodeSource.filepath)
            }

            is DecodeSource.InputStream -> {
                BitmapFactory.decodeStream(decodeSource.inputStream)
            }
        }
    }

    private fun getImageExifOrientation(decodeSource: DecodeSource): Int {
        val exif = when (decodeSource) {
            is DecodeSource.Filepath -> ExifInterface(decodeSource.filepath)
            is DecodeSource.InputStream -> ExifInterface(decodeSource.inputStream)
        }
        // A missing tag gives ORIENTATION_UNDEFINED, which no case below matches, so the matrix
        // stays identity.
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
    }

    private fun getTransformationMatrixForExifOrientation(
        orientation: Int,
        nonOrientedImageSize: Size,
    ): Matrix {
        val matrix = Matrix()
        // Each case mirrors or rotates about the origin, then translates back into positive
        // coordinates. For example, with orientation 6 on a 4000x3000 image, rotating 90 maps
        // corner (0,3000) to (-3000,0), and shifting by the height 3000 puts it at (0,0), giving a
        // 3000x4000 result.
        when (orientation) {
            2 -> {
                matrix.postScale(-1.0f, 1.0f)
                matrix.postTranslate(nonOrientedImageSize.width.toFloat(), 0.0f)
            }

            3 -> {
                matrix.postRotate(180.0f)
                matrix.postTranslate(
                    nonOrientedImageSize.width.toFloat(),
                    nonOrientedImageSize.height.toFloat(),
                )
            }

            4 -> {
                matrix.postScale(1.0f, -1.0f)
                matrix.postTranslate(0.0f, nonOrientedImageSize.height.toFloat())
            }

            // Rotating and then mirroring maps (x,y) to (y,x), a transpose that already lands in
            // positive coordinates, so no translation is added.
            5 -> {
                matrix.postRotate(90.0f)
                matrix.postScale(-1.0f, 1.0f)
            }

            6 -> {
                matrix.postRotate(90.0f)
                matrix.postTranslate(nonOrientedImageSize.height.toFloat(), 0.0f)
            }

            7 -> {
                matrix.postRotate(-90.0f)
                matrix.postScale(-1.0f, 1.0f)
                matrix.postTranslate(
                    nonOrientedImageSize.height.toFloat(),
                    nonOrientedImageSize.width.toFloat(),
                )
            }

            8 -> {
                matrix.postRotate(270.0f)
                matrix.postTranslate(0.0f, nonOrientedImageSize.width.toFloat())
            }
        }
        return matrix
    }

    private fun DecodeSource.reset() {
        // Filepath sources reopen the file on each read, so only streams need rewinding.
        if (this is DecodeSource.InputStream) {
            inputStream.reset()
        }
    }

    override fun rotate(
        filePath: String,
        compressParams: ImageCropCompressParams,
    ): ByteArray {
        val bitmap = rotateBitmap(filePath)
        val bytes = bitmap.compressToBytesArray(
            compressParams.compressionParams,
            compressParams.quality,
        )
        // This frees the pixel memory once the bytes exist, so the bitmap must not be used
        // afterwards.
        bitmap.recycle()
        return bytes
    }
}
