/*
 * Gets an image's dimensions as an android Size from a stream, a path string or a DecodeSource.
 */
package org.cyridex.aiart.interactors.managers

import android.util.Size
import java.io.InputStream
import org.cyridex.aiart.models.image.DecodeSource

interface IImageSizeUtils {
    fun getImageSize(inputStream: InputStream): Size
    fun getImageSize(path: String): Size
    fun getImageSize(decodeSource: DecodeSource): Size
}
