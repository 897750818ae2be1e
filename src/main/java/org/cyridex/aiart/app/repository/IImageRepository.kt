/*
 * Contract for image handling: decoding bitmaps from streams, URIs or Base64, saving and copying
 * images to files, watermarking, Base64 encoding with optional cropping, and saving to the gallery
 * or result storage. Every method is suspend, and most return a nullable result that callers must
 * check.
 */
package org.cyridex.aiart.app.repository

import android.net.Uri
import org.cyridex.aiart.app.data.datasources.local.files.ImageFileDir
import org.cyridex.aiart.app.data.model.CropRegion
import org.cyridex.aiart.app.data.model.ImageBitmap
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

interface IImageRepository {

    suspend fun getBitmapFromInputStream(inputStream: InputStream): ImageBitmap?

    @Throws(FileNotFoundException::class)
    suspend fun getImageBitmapFromUri(uri: Uri): ImageBitmap?

    suspend fun base64StringToBitmap(base64Str: String): ImageBitmap?

    suspend fun saveImageBitmap(croppedImage: ImageBitmap): File?

    suspend fun copyImageFromUri(
        uri: Uri,
        byFileDir: ImageFileDir
    ): File?

    suspend fun saveSimulateGenerationImageFile(path: String): File?

    suspend fun addWatermarkByImage(file: File): File?

    suspend fun imageConvertToBase64(
        path: String,
        cropRegion: CropRegion?,
    ): String?

    suspend fun saveImageToGallery(file: File)

    /**
     * Like saveImageToGallery, this returns Unit, so the caller gets no File or success flag back
     * from either call.
     */
    suspend fun saveImageToGalleryWithWatermark(file: File)

    /**
     * postfixName defaults to null, so callers may omit it; saveImageBitmapToAvatarsResultStorage
     * has the same default.
     */
    suspend fun saveImageBitmapToArtsResultStorage(
        imageBitmap: ImageBitmap,
        postfixName: String? = null
    ): File?

    suspend fun saveImageBitmapToAvatarsResultStorage(
        imageBitmap: ImageBitmap,
        postfixName: String? = null
    ): File?

    suspend fun deleteTemporaryImageFiles()

}
