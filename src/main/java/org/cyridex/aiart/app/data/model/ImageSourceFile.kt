package org.cyridex.aiart.app.data.model

import java.io.File

/**
 * A picked image file and the part of it to use.
 */
data class ImageSourceFile(
    val filePath: String,
    val cropRegion: CropRegion? = null,
)

/**
 * Wraps filePath in a File without checking that it exists.
 */
val ImageSourceFile.file: File
    get() = File(filePath)
