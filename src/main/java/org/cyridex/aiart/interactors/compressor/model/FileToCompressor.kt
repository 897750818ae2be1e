package org.cyridex.aiart.interactors.compressor.model

import android.graphics.Bitmap
import java.io.File

/**
 * Width and height are the size that compressImageFile scales the image toward.
 */
interface FileToCompressor {
    val file: File
    val quality: Int
    val width: Int
    val height: Int
    val compressFormat: Bitmap.CompressFormat
}
