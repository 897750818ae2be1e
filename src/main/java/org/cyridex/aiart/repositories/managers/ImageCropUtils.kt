/*
 * Decodes a square region of an image, from a file path or a stream, in its stored pixel layout.
 * It returns that region with a matrix mapping stored pixels to the EXIF-oriented view. A caller's
 * crop rectangle is in oriented coordinates, so it is mapped back through the inverted matrix,
 * clamped into the stored image and decoded at a power-of-two sample size. cropAndCompress runs
 * crop, which adds a uniform scale to that matrix, applies both in one bitmap transform and then
 * compresses the result to bytes.
 */
package org.cyridex.aiart.repositories.managers

import androidx.exifinterface.media.ExifInterface
import logging.Logger2
import logging.LoggerHolder
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import org.cyridex.aiart.models.image.DecodeSource
import org.cyridex.aiart.models.image.DecodedCropRegion
import org.cyridex.aiart.models.image.ImageCropCompressParams
import org.cyridex.aiart.models.image.SizeParams
import org.cyridex.aiart.repositories.utils.applyMatrixIfNotIdentity
import org.cyridex.aiart.repositories.utils.compressToBytesArray
import org.cyridex.aiart.repositories.utils.singleLine
import kotlin.math.max

class ImageCropUtils(private val imageSizeUtils: IImageSizeRepositoryUtils) : IImageCropUtils {

    /**
     * Image size and orientation are read before the decoder opens, because both are needed to map
     * the region into stored pixels and to choose the sample size.
     */
    override fun decodeCropRegion(
        decodeSource: DecodeSource,
        cropRegion: Rect?,
        minSize: Size?
    ): DecodedCropRegion {
        // A null region means a centre crop; a non-square region is rejected, since later steps
        // size and scale the result by a single side.
        if (cropRegion != null && cropRegion.width() != cropRegion.height()) {
            throw IllegalArgumentException("cropRegion parameter must be either null or a square rectangle")
        }

        // A stream source is read three times: for its size, for EXIF and by the decoder. Marking
        // here and resetting after each read rewinds it to the same start, provided no more than
        // MARK_READ_LIMIT bytes are consumed before each reset.
        mark(decodeSource)
        val originalSize = imageSizeUtils.getImageSize(decodeSource)
        reset(decodeSource)
        val orientation = getImageExifOrientation(decodeSource)
        reset(decodeSource)
        // The matrix maps stored pixel coordinates to the upright, EXIF-oriented image.
        val transformMatrix = getTransformationMatrixForExifOrientation(orientation, originalSize)

        // The inverse maps oriented coordinates back to stored pixels. For example, with ROTATE_90
        // on a 4000x3000 stored image, oriented (0,0,1000,1000) becomes stored (0,2000,1000,3000).
        val cropRegion = if (cropRegion != null) {
            cropRegion
                .applyInvertedMatrix(transformMatrix)
                .toSquareRectWithinImageBounds(originalSize)
        } else {
            // A centred square needs no mapping because rotations and flips keep it centred;
            // 4000x3000 gives (500,0,3500,3000).
            centeredSquareCropRegion(originalSize)
        }

        val options = BitmapFactory.Options()
        // Without a target size, the region is decoded at full resolution.
        options.inSampleSize = minSize?.let { calculateInSampleSize(toSize(cropRegion), it) } ?: 1

        val decoder = requireNotNull(getBitmapDecoderInstanceForSource(decodeSource))
        val bitmap = decoder.decodeRegion(cropRegion, options)
        decoder.recycle()
        // The same Matrix object is returned, and crop adds its scale to it in place.
        return DecodedCropRegion(bitmap!!, transformMatrix)
    }

    /**
     * High-level responsibility: crop a square region of an image and compress it.
     *
     * Middle-level responsibility: invisible for API client region decoding and transformations.
     *
     * Low-level implementation: decoding bitmap bounds via imageSizeUtils, reading Exif orientation metadata,
     * applying transformation matrix for orientation,
     * compute inSampleSize, decodeRegion with options
     * */
    override fun cropAndCompress(
        filePath: String,
        cropRegion: Rect?,
        compressParams: ImageCropCompressParams
    ): ByteArray {
        val bitmap = crop(filePath, cropRegion, compressParams.resizeParams)
        // The bitmap is recycled right after compression, so only the byte array outlives this
        // call.
        val bytes = bitmap.compressToBytesArray(
            compressionParams = compressParams.compressionParams,
            quality = compressParams.quality
        )
        bitmap.recycle()

        return bytes
    }

    private fun getBitmapDecoderInstanceForSource(decodeSource: DecodeSource): BitmapRegionDecoder? = when (decodeSource) {
        is DecodeSource.Filepath -> {
            BitmapRegionDecoder
                .newInstance(decodeSource.filepath, false)
        }

        is DecodeSource.InputStream -> {
            BitmapRegionDecoder
                .newInstance(decodeSource.inputStream, false)
        }
    }

    private fun getImageExifOrientation(decodeSource: DecodeSource): Int {
        val exifReader = when (decodeSource) {
            is DecodeSource.Filepath -> ExifInterface(decodeSource.filepath)
            is DecodeSource.InputStream -> ExifInterface(decodeSource.inputStream)
        }
        // A missing tag yields ORIENTATION_UNDEFINED, which the matrix builder treats like NORMAL,
        // giving the identity matrix.
        return exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
    }

    /**
     * Doubles the sample size while the next halving still keeps both sides at or above the
     * target, returning the largest such power of two. For example, a 3000 side with target 512
     * checks 1500, then 750, then 375 < 512, so it returns 4 and decodes about 750 pixels.
     */
    private fun calculateInSampleSize(original: Size, target: Size): Int {
        var iterations = 1
        while (true) {
            if (original.width / (2 * iterations) < target.width
                || original.height / (2 * iterations) < target.height) {
                break
            }
            iterations *= 2
        }
        return iterations
    }

    /**
     * Each case rotates or flips, then translates so the result lands back at non-negative
     * coordinates; the ROTATE_90, ROTATE_270, TRANSPOSE and TRANSVERSE cases swap width and
     * height.
     */
    private fun getTransformationMatrixForExifOrientation(orientation: Int, nonOrientedImageSize: Size): Matrix {
        val matrix = Matrix()

        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_UNDEFINED -> {}
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> { // left-right flip
                matrix.postScale(-1f, 1f)
                matrix.postTranslate(nonOrientedImageSize.width.toFloat(), 0f)
            }
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> { // top-bottom flip
                matrix.postScale(1f, -1f)
                matrix.postTranslate(0f, nonOrientedImageSize.height.toFloat())
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> { // 90
                matrix.postRotate(90f)
                matrix.postTranslate(nonOrientedImageSize.height.toFloat(), 0f)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> { // 180
                matrix.postRotate(180f)
                matrix.postTranslate(
                    nonOrientedImageSize.width.toFloat(),
                    nonOrientedImageSize.height.toFloat()
                )
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> { // 270
                matrix.postRotate(270f)
                matrix.postTranslate(0f, nonOrientedImageSize.width.toFloat())
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> { // left-right flip + 270
                // Rotating by 90 and then mirroring maps (x, y) to (y, x), which is already
                // non-negative, so no translation is needed.
                matrix.postRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> { // left-right flip + 90
                matrix.postRotate(-90f)

                matrix.postScale(-1f, 1f)

                matrix.postTranslate(
                    nonOrientedImageSize.height.toFloat(),
                    nonOrientedImageSize.width.toFloat()
                )
            }
        }

        return matrix
    }

    private fun invert(matrix: Matrix): Matrix {
        val invertedMatrix = Matrix()
        if (!matrix.invert(invertedMatrix)) {
            throw IllegalStateException("matrix cannot be inverted")
        }
        return invertedMatrix
    }

    private fun Rect.applyInvertedMatrix(matrix: Matrix): RectF {
        return applyMatrix(invert(matrix))
    }

    private fun Rect.applyMatrix(matrix: Matrix): RectF {
        val transformedRegion = RectF(this)
        matrix.mapRect(transformedRegion)
        return transformedRegion
    }

    private fun toSize(rect: Rect): Size {
        return Size(
            rect.width(),
            rect.height()
        )
    }

    private fun getMinSide(rect: Rect): Int {
        return minOf(rect.width(), rect.height())
    }

    /**
     * Clamps left and top to 0 and shrinks the side until the square fits. A negative left shifts
     * the square right instead of trimming it. For example, (-10,3500,990,4500) on a 3000x4000
     * image becomes (0,3500,500,4000).
     */
    private fun keepSquareRectWithinImageBounds(rect: Rect, imageSize: Size): Rect {
        val left = max(rect.left, 0)
        val top = max(rect.top, 0)

        var size = getMinSide(rect)
        if (left + size > imageSize.width) {
            size = imageSize.width - left
        }
        if (top + size > imageSize.height) {
            size = imageSize.height - top
        }
        return Rect(left, top, left + size, top + size)
    }

    private fun centeredSquareCropRegion(imageSize: Size): Rect {
        val minSide = minOf(imageSize.width, imageSize.height)
        val left = (imageSize.width - minSide) / 2
        val top = (imageSize.height - minSide) / 2

        return Rect(left, top, left + minSide, top + minSide)
    }

    private fun RectF.toSquareRectWithinImageBounds(imageSize: Size): Rect {
        val rect = Rect()
        // roundOut expands to the enclosing integer rect, so fractional edges from the inverse
        // mapping widen the region rather than cut it.
        roundOut(rect)
        return keepSquareRectWithinImageBounds(rect, imageSize)
    }

    private fun mark(decodeSource: DecodeSource) {
        if (decodeSource is DecodeSource.InputStream) {
            // Only streams need rewinding; each file-path reader opens the file itself.
            decodeSource.inputStream.mark(MARK_READ_LIMIT)
        }
    }

    private fun reset(decodeSource: DecodeSource) {
        if (decodeSource is DecodeSource.InputStream) {
            decodeSource.inputStream.reset()
        }
    }

    /**
     * The sample size only brings the region near imageSide. The remaining factor is imageSide
     * divided by the decoded width, e.g. 512/750 ≈ 0.683. It is added after orientation so one
     * transform does both.
     */
    private fun crop(
        filePath: String,
        cropRegion: Rect?,
        sizeParams: SizeParams,
    ): Bitmap {
        val startDecodingTime = System.currentTimeMillis()
        val (decodedImageBitmap, transformMatrix) = decodeCropRegion(
            decodeSource = DecodeSource.Filepath(filePath),
            cropRegion = cropRegion,
            minSize = Size(sizeParams.imageSide, sizeParams.imageSide)
        )
        val endDecodingTime = System.currentTimeMillis()

        // Scale if needed
        if (sizeParams.upscale || decodedImageBitmap.width > sizeParams.imageSide) {
            val scale = sizeParams.imageSide.toFloat() / decodedImageBitmap.width
            transformMatrix.postScale(scale, scale)
        }
        val resizedImageBitmap = decodedImageBitmap.applyMatrixIfNotIdentity(transformMatrix)
        val endScalingTime = System.currentTimeMillis()

        // Timing details of the crop
        LoggerHolder.tag(TAG)
        """
            crop
            sizeParams=$sizeParams
            decodingTime=${endDecodingTime - startDecodingTime}
            scaleTime=${endScalingTime - endDecodingTime}
            """.singleLine()
        Logger2.log()

        return resizedImageBitmap
    }

    companion object {
        private const val TAG = "ImageUtils"
        /**
         * Under the InputStream mark contract, the size and EXIF reads must each stay within 5 MiB
         * of the mark for reset to be guaranteed.
         */
        private const val MARK_READ_LIMIT = 5 * 1024 * 1024
    }
}
