/*
 * Abstraction for compressing an image described by a FileToCompressor, suspending while it runs.
 */
package org.cyridex.aiart.interactors.compressor

import org.cyridex.aiart.interactors.compressor.model.FileToCompressor
import java.io.File

interface IFileCompressor {
    suspend fun compressImageFile(fileToCompress: FileToCompressor): File
}
