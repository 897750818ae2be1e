/*
 * Reports an image's stored pixel width and height from a path or stream by decoding only its
 * header. The overloads wrap their argument in a DecodeSource.
 */
package org.cyridex.aiart.app.data.utils

import android.graphics.BitmapFactory
import android.util.Size

import org.cyridex.aiart.app.data.model.image.DecodeSource

import java.io.InputStream

class ImageSizeUtils : IImageSizeUtils {

    override fun getImageSize(path: String): Size {
        return getImageSize(DecodeSource.Filepath(path))
    }

    override fun getImageSize(inputStream: InputStream): Size {
        return getImageSize(DecodeSource.InputStream(inputStream))
    }

    override fun getImageSize(decodeSource: DecodeSource): Size {
        val options = BitmapFactory.Options()
            .apply { inJustDecodeBounds = true }

        when (decodeSource) {
            is DecodeSource.Filepath -> BitmapFactory.decodeFile(decodeSource.filepath, options)
            is DecodeSource.InputStream -> BitmapFactory.decodeStream(decodeSource.inputStream, null, options)
        }

        // With inJustDecodeBounds no bitmap is allocated, only outWidth and outHeight are filled,
        // and these are −1 if decoding fails. The sizes ignore EXIF orientation.
        return Size(options.outWidth, options.outHeight)
    }
}
