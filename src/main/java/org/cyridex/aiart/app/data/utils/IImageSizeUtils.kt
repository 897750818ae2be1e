/*
 * Contract for reading image dimensions from a stream, a file path or a decode source.
 */
package org.cyridex.aiart.app.data.utils

import android.util.Size
import java.io.InputStream
import org.cyridex.aiart.app.data.model.image.DecodeSource

interface IImageSizeUtils {
    fun getImageSize(inputStream: InputStream): Size
    fun getImageSize(path: String): Size
    fun getImageSize(decodeSource: DecodeSource): Size
}
