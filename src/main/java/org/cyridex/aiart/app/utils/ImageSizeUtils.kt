/*
 * Reads an image's pixel dimensions without decoding its pixels. The path and stream overloads
 * wrap their input in a DecodeSource and pass it to the third overload, which runs BitmapFactory
 * in bounds-only mode.
 */
package org.cyridex.aiart.app.utils

import android.graphics.BitmapFactory
import android.util.Size
import java.io.InputStream
import org.cyridex.aiart.interactors.managers.IImageSizeUtils
import org.cyridex.aiart.models.image.DecodeSource

class ImageSizeUtils : IImageSizeUtils {

    override fun getImageSize(path: String): Size {
        return getImageSize(DecodeSource.Filepath(path))
    }

    override fun getImageSize(inputStream: InputStream): Size {
        return getImageSize(DecodeSource.InputStream(inputStream))
    }

    override fun getImageSize(decodeSource: DecodeSource): Size {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        when (decodeSource) {
            is DecodeSource.Filepath -> BitmapFactory.decodeFile(decodeSource.filepath, options)
            is DecodeSource.InputStream -> BitmapFactory.decodeStream(decodeSource.inputStream, null, options)
        }

        // If decoding fails, BitmapFactory leaves outWidth and outHeight at -1, so callers get
        // Size(-1, -1).
        return Size(options.outWidth, options.outHeight)
    }

}
