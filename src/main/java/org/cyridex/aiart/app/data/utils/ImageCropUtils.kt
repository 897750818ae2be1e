/*
 * Decodes a square region of an image from a file path or stream, corrects for its EXIF
 * orientation, scales it to a target side and compresses it to bytes. cropAndCompress calls crop,
 * which calls decodeCropRegion. decodeCropRegion reads the image size, then the EXIF orientation,
 * then the pixels of the region, and returns the bitmap together with the orientation matrix. crop
 * adds a scale to that matrix and applies it. Streams are marked and rewound so each of the three
 * reads starts at the beginning.
 */
package org.cyridex.aiart.app.data.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size

import androidx.exifinterface.media.ExifInterface

import org.cyridex.aiart.app.data.model.image.DecodeSource
import org.cyridex.aiart.app.data.model.image.DecodedCropRegion
import org.cyridex.aiart.app.data.model.image.ImageCropCompressParams
import org.cyridex.aiart.app.data.model.image.SizeParams
import org.cyridex.aiart.presentation.uikit.util.applyInvertedMatrix
import org.cyridex.aiart.repositories.utils.singleLine
import org.cyridex.aiart.app.view.util.toSize
import org.cyridex.aiart.presentation.uikit.util.toSquareRectWithinImageBounds

import kotlin.math.min

import timber.log.Timber

class ImageCropUtils(private val imageSizeUtils: IImageSizeUtils) : IImageCropUtils {

    override fun cropAndCompress(
        filePath: String,
        cropRegion: Rect?,
        compressParams: ImageCropCompressParams,
    ): ByteArray {
        // The intermediate bitmap is recycled only after its bytes are produced, so it must not be
        // used after compression.
        val new = crop(filePath, cropRegion, compressParams.resizeParams)
        val result = new.compressToBytesArray(
            compressParams.compressionParams,
            compressParams.quality,
        )
        new.recycle()
        return result
    }

    private fun crop(
        path: String,
        cropRegion: Rect?,
        sizeParams: SizeParams,
    ): Bitmap {
        val before = System.currentTimeMillis()
        val (bitmap, matrix) = decodeCropRegion(
            decodeSource = DecodeSource.Filepath(path),
            cropRegion = cropRegion,
            minSize = Size(sizeParams.imageSide, sizeParams.imageSide),
        )
        val afterDecode = System.currentTimeMillis()

        // The decoded region is square, so its width alone sets the scale. With imageSide 1024 and
        // a 1500-wide bitmap, scale is 1024/1500 ≈ 0.683. Smaller bitmaps are enlarged only when
        // upscale is set. The scale is post-concatenated, so it acts after the orientation
        // transform.
        if (sizeParams.upscale || bitmap.width > sizeParams.imageSide) {
            val scale = sizeParams.imageSide.toFloat() / bitmap.width
            matrix.postScale(scale, scale)
        }
        val result = bitmap.applyMatrixIfNotIdentity(matrix)
        val afterScale = System.currentTimeMillis()

        // Timber applies the tag only to the next log call, which is the debug line below.
        Timber.tag(TAG)
        Timber.d("""
            crop
            sizeParams=$sizeParams
            decodingTime=${afterDecode - before}
            scaleTime=${afterScale - afterDecode}
            """.singleLine())

        return result
    }

    /**
     * cropRegion is given in displayed (EXIF-oriented) coordinates. It is mapped back through the
     * inverse orientation matrix into stored-pixel coordinates before decoding. A null cropRegion
     * selects the centred square of the stored image. The returned bitmap is still unrotated, and
     * the caller applies the returned matrix.
     */
    override fun decodeCropRegion(
        decodeSource: DecodeSource,
        cropRegion: Rect?,
        minSize: Size?,
    ): DecodedCropRegion {
        require(cropRegion == null || cropRegion.width() == cropRegion.height()) {
            "cropRegion parameter must be either null or a square rectangle"
        }

        // The order matters for InputStream sources: mark first, then reset after the size read
        // and again after the EXIF read, so the region decoder also starts at byte 0. This works
        // only on streams that support mark.
        mark(decodeSource)
        val imageSize = imageSizeUtils.getImageSize(decodeSource)
        reset(decodeSource)
        val orientation = getImageExifOrientation(decodeSource)
        reset(decodeSource)
        val exifOrientationTransform = getTransformationMatrixForExifOrientation(orientation, imageSize)
        val realCropRegion = if (cropRegion != null) {
            cropRegion
                .applyInvertedMatrix(exifOrientationTransform)
                .toSquareRectWithinImageBounds(imageSize)
        } else {
            imageSize.centeredSquareCropRegion()
        }
        val decodeOptions = BitmapFactory.Options().apply {
            // Subsampling is based on the region's size, not the whole image, so only the crop has
            // to stay at least minSize.
            inSampleSize = if (minSize != null) {
                calculateInSampleSize(realCropRegion.toSize(), minSize)
            } else {
                1
            }
        }
        // requireNotNull turns a failed decoder creation into an IllegalArgumentException.
        val bitmapRegionDecoder = requireNotNull(getBitmapDecoderInstanceForSource(decodeSource))

        val bitmap = bitmapRegionDecoder.decodeRegion(realCropRegion, decodeOptions)
        // The decoder is created per call and released right after its single decode.
        bitmapRegionDecoder.recycle()

        return DecodedCropRegion(bitmap, exifOrientationTransform)
    }

    /**
     * Returns the largest power of two that keeps both sides, after integer division, at or above
     * minSize. For a 4000×4000 region and minSize 1024: 2 gives 2000, which is at least 1024, but
     * 4 gives 1000, which is below it, so the result is 2. A region already smaller than minSize
     * gets 1.
     */
    private fun calculateInSampleSize(size: Size, minSize: Size): Int {
        var inSampleSize = 1

        while (size.width / (inSampleSize * 2) >= minSize.width && size.height / (inSampleSize * 2) >= minSize.height) {
            inSampleSize *= 2
        }

        return inSampleSize
    }

    /**
     * For 4000×3000 the side is 3000, left (4000−3000)/2 = 500 and top 0, giving Rect(500, 0,
     * 3500, 3000).
     */
    private fun Size.centeredSquareCropRegion(): Rect {
        val sideLength = min(width, height)
        val left = (width - sideLength) / 2
        val top = (height - sideLength) / 2
        return Rect(left, top, left + sideLength, top + sideLength)
    }

    private fun getImageExifOrientation(source: DecodeSource): Int {
        val exif = when (source) {
            is DecodeSource.Filepath -> ExifInterface(source.filepath)
            is DecodeSource.InputStream -> ExifInterface(source.inputStream)
        }
        // A missing tag yields ORIENTATION_UNDEFINED, which matches no branch below, so the
        // transform stays identity.
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
    }

    /**
     * Builds a matrix that maps stored-pixel coordinates of a w×h image to displayed coordinates.
     * Each rotation or flip is followed by a translation that moves the result back to start at
     * the origin. For ROTATE_90, rotating maps (x, y) to (−y, x), and translating by h gives (h−y,
     * x), which spans h×w.
     */
    private fun getTransformationMatrixForExifOrientation(
        orientation: Int,
        nonOrientedImageSize: Size,
    ): Matrix {
        val orientationTransform = Matrix()

        // NORMAL and any other value leave the identity matrix.
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                orientationTransform.postScale(-1f, 1f)
                orientationTransform.postTranslate(
                    nonOrientedImageSize.width.toFloat(),
                    0f,
                )
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                orientationTransform.postRotate(180f)
                orientationTransform.postTranslate(
                    nonOrientedImageSize.width.toFloat(),
                    nonOrientedImageSize.height.toFloat(),
                )
            }
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                orientationTransform.postScale(1f, -1f)
                orientationTransform.postTranslate(
                    0f,
                    nonOrientedImageSize.height.toFloat(),
                )
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                orientationTransform.postRotate(90f)
                // Rotating by 90 and then mirroring x maps (x, y) straight to (y, x), so no
                // translation is needed.
                orientationTransform.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                orientationTransform.postRotate(90f)
                orientationTransform.postTranslate(
                    nonOrientedImageSize.height.toFloat(),
                    0f,
                )
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                orientationTransform.postRotate(-90f)
                orientationTransform.postScale(-1f, 1f)
                // Rotating by −90 and mirroring gives (−y, −x), and translating by (h, w) gives
                // (h−y, w−x).
                orientationTransform.postTranslate(
                    nonOrientedImageSize.height.toFloat(),
                    nonOrientedImageSize.width.toFloat(),
                )
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                // Rotating by 270 maps (x, y) to (y, −x), and translating by w gives (y, w−x).
                orientationTransform.postRotate(270f)
                orientationTransform.postTranslate(
                    0f,
                    nonOrientedImageSize.width.toFloat(),
                )
            }
        }

        return orientationTransform
    }

    private fun getBitmapDecoderInstanceForSource(decodeSource: DecodeSource): BitmapRegionDecoder? {
        return when (decodeSource) {
            is DecodeSource.Filepath -> BitmapRegionDecoder.newInstance(decodeSource.filepath, false)
            is DecodeSource.InputStream -> BitmapRegionDecoder.newInstance(decodeSource.inputStream, false)
        }
    }

    // Streams are marked so they can be rewound between the size, EXIF and region reads
    private fun mark(source: DecodeSource) {
        // Paths need no rewind, because each reader opens the file on its own.
        when (source) {
            is DecodeSource.Filepath -> Unit
            is DecodeSource.InputStream -> source.inputStream.mark(MARK_READ_LIMIT)
        }
    }

    private fun reset(source: DecodeSource) {
        when (source) {
            is DecodeSource.Filepath -> Unit
            is DecodeSource.InputStream -> source.inputStream.reset()
        }
    }

    companion object {
        private const val TAG = "ImageUtils"
        /**
         * The maximum number of bytes that may be read after mark while reset is still guaranteed
         * to work; the size and EXIF reads must stay within it.
         */
        private const val MARK_READ_LIMIT = 5 * 1024 * 1024
    }
}
