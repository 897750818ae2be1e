/*
 * Suspending contract: compress a FileToCompressor's image and return the resulting file.
 */
package org.cyridex.aiart.app.compressor

import java.io.File
import org.cyridex.aiart.interactors.compressor.model.FileToCompressor

interface IFileCompressor {

    suspend fun compressImageFile(fileToCompress: FileToCompressor): File
}
