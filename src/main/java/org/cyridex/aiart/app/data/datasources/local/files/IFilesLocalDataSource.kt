/*
 * Declares the local image file operations. They decode bitmaps from URIs, streams, files and
 * Base64, and encode bitmaps and byte arrays to Base64. Others write compressed bitmaps into image
 * directories or copy images to public or external storage. The rest remove files and folders,
 * store downloaded preview streams as files, and add watermarks.
 */
package org.cyridex.aiart.app.data.datasources.local.files

import android.graphics.Bitmap
import android.net.Uri

import org.cyridex.aiart.app.data.model.image.CompressionParams

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

interface IFilesLocalDataSource {
    /**
     * Annotated so Java callers see FileNotFoundException as checked; callers also handle a null
     * bitmap.
     */
    @Throws(FileNotFoundException::class)
    fun bitmapFromUri(uri: Uri) : Bitmap?
    fun bitmapFromInputStream(inputStream: InputStream) : Bitmap?

    fun bitmapToBase64String(bitmap: Bitmap) : String
    fun base64StringToBitmap(base64String: String) : Bitmap
    fun saveBitmapToFileByShare(bitmap: Bitmap, compressionParams: CompressionParams): File
    fun saveBitmapToFile(fileDir: ImageFileDir, bitmap: Bitmap, compressionParams: CompressionParams, postfixName: String? = null): File
    fun byteArrayToBase64(byteArray: ByteArray): String?
    fun fileToBitmap(filePath: String): Bitmap?

    fun createNewExternalImageFile(
        fileDir: ImageFileDir,
        mimeType: String,
        postfixName: String? = null
    ): File
    fun copyImageToPublicImagesDir(file: File)
    fun copyImageWithWatermarkToPublicImagesDir(file: File)
    fun copyImageToExternalFile(
        fileDir: ImageFileDir,
        uri: Uri,
        mimeType: String
    ): File?

    fun removeFileByUri(uri: String)
    fun removeFolder(imageFileDir: ImageFileDir)

    /**
     * The three preview savers share one shape: a folder, a file name and the stream whose bytes
     * become the returned File.
     */
    fun saveDynamicStylePreviewFile(folderName: String, fileName: String, bytesStream: InputStream): File
    fun saveDynamicImagePreviewFile(folderName: String, fileName: String, bytesStream: InputStream): File
    fun saveDynamicPromptPreviewFile(folderName: String, fileName: String, bytesStream: InputStream): File

    fun addWatermarkByImage(file: File): File
}
