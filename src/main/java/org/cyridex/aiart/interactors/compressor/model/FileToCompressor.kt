package org.cyridex.aiart.interactors.compressor.model

import android.graphics.Bitmap
import java.io.File

/**
 * Width and height travel with the file but compressImageFile reads only file, quality and format.
 */
interface FileToCompressor {
    val file: File
    val quality: Int
    val width: Int
    val height: Int
    val compressFormat: Bitmap.CompressFormat
}
