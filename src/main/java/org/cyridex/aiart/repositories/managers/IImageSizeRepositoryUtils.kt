/*
 * Reads image dimensions from a decode source, an open stream or a path.
 */
package org.cyridex.aiart.repositories.managers

import android.util.Size
import java.io.InputStream
import org.cyridex.aiart.models.image.DecodeSource

interface IImageSizeRepositoryUtils {
    fun getImageSize(decodeSource: DecodeSource): Size
    fun getImageSize(inputStream: InputStream): Size
    fun getImageSize(path: String): Size
}
