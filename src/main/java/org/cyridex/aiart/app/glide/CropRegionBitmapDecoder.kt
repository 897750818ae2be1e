/*
 * Decodes an InputStream into a Bitmap through IImageCropUtils.decodeCropRegion, only for loads
 * that carry OPTION_CROP_REGION (set by the cropRegion request extension). The result has its
 * matrix applied and is wrapped so Glide can return it to the bitmap pool.
 */
package org.cyridex.aiart.app.glide

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import org.cyridex.aiart.models.image.DecodeSource
import org.cyridex.aiart.repositories.managers.IImageCropUtils
import java.io.InputStream

class CropRegionBitmapDecoder(
    private val bitmapPool: BitmapPool,
    private val imageCropUtils: IImageCropUtils
) : ResourceDecoder<InputStream, Bitmap> {

    override fun handles(source: InputStream, options: Options): Boolean {
        // This checks only that the option is present, so a container holding a null rect is still
        // decoded here, with a null crop region.
        return options.get(OPTION_CROP_REGION) != null
    }

    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options
    ): Resource<Bitmap>? {
        // The non-null assertion relies on handles having returned true for these options.
        val cropRegion: Rect? = options.get(OPTION_CROP_REGION)!!.cropRegion
        // Int.MIN_VALUE is Glide's original-size marker, so a request for 300x200 gives Size(300,
        // 200), while an original-size request passes no minimum size.
        val desiredSize =
            if (width == Int.MIN_VALUE || height == Int.MIN_VALUE) null else Size(width, height)

        val bitmap = imageCropUtils.decodeCropRegion(
            decodeSource = DecodeSource.InputStream(source),
            cropRegion = cropRegion,
            minSize = desiredSize
        ).applyMatrix()

        return BitmapResource.obtain(bitmap, bitmapPool)
    }

    companion object {
        private const val KEY_OPTION_CROP_REGION = "CropRegionBitmapDecoder.CROP_REGION"
        /**
         * The crop region is written into the disk cache key, so loads that differ only in crop
         * region do not share cache entries.
         */
        val OPTION_CROP_REGION = Option.disk<CropRegionContainer>(
            KEY_OPTION_CROP_REGION,
            Option.CacheKeyUpdater { keyBytes, value, messageDigest ->
                messageDigest.update(keyBytes)
                // The rect is hashed as its flattened text, for example "0 0 100 50". A null rect
                // hashes as "null", so all null-rect loads share one key.
                messageDigest.update(
                    (value.cropRegion?.flattenToString() ?: "null").toByteArray(Charsets.UTF_8)
                )
            }
        )
    }
}
