/*
 * Compresses an image file with the Compressor library, scaling and encoding it to the width,
 * height and format held in a FileToCompressor.
 */
package org.cyridex.aiart.app.compressor

import android.content.Context
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import java.io.File
import org.cyridex.aiart.interactors.compressor.model.FileToCompressor

class FileCompressor(private val appContext: Context): IFileCompressor {

    override suspend fun compressImageFile(fileToCompress: FileToCompressor): File {
        return Compressor.compress(appContext, fileToCompress.file) {
            default(fileToCompress.width, fileToCompress.height, fileToCompress.compressFormat)
            // Destination is the source file itself, so the compressed output replaces the
            // original image.
            destination(fileToCompress.file)
        }
    }
}
