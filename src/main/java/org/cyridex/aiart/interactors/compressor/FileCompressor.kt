/*
 * Compresses an image file with the Compressor library, scaling it toward the given size,
 * re-encoding it and writing the result back over the input file.
 */
package org.cyridex.aiart.interactors.compressor

import android.content.Context
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import org.cyridex.aiart.interactors.compressor.model.FileToCompressor
import java.io.File

class FileCompressor(
    private val appContext: Context
) : IFileCompressor {

    override suspend fun compressImageFile(fileToCompress: FileToCompressor): File {
        return Compressor.compress(appContext, fileToCompress.file) {
            default(
                width = fileToCompress.width,
                height = fileToCompress.height,
                format = fileToCompress.compressFormat,
                quality = fileToCompress.quality,
            )
            // Because the destination is the input file itself, the returned File holds the
            // compressed image at the original path.
            destination(fileToCompress.file)
        }
    }
}
