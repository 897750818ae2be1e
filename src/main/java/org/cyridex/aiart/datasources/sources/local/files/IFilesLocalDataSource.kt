/*
 * Declares the local file contract for images and videos: copying, resizing and converting
 * bitmaps, saving streams and bitmaps into per-type folders, adding watermarks, publishing to
 * shared image and video directories, measuring and removing folders, and storing preview files
 * from byte streams. Implementations receive paths, content URIs, open streams or in-memory
 * bitmaps and hand back File objects, each nullable, so callers must handle the absent case. Two
 * members declare checked exceptions for Java callers; Kotlin callers are not forced to catch
 * them.
 */
package org.cyridex.aiart.datasources.sources.local.files

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import org.cyridex.aiart.models.image.CompressionParams
import org.cyridex.aiart.models.image.ImageFileDir
import org.cyridex.aiart.models.video.VideoFileDir

interface IFilesLocalDataSource {
    fun copyFileToFile(input: String, output: String)

    /**
     * Takes explicit width and height, unlike the next two, which take a single side length and
     * leave the other side to the implementation.
     */
    fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap
    fun getResizedBitmapWithSaveProportions(sourceBitmap: Bitmap, newSizeSide: Int): Bitmap
    fun getResizedBitmapWithSaveProportionsByMinSide(sourceBitmap: Bitmap, newSizeSide: Int): Bitmap

    fun getSizeFolder(imgFileDir: ImageFileDir): Long
    /**
     * Overloaded on the directory type, so image and video folders are removed through separate
     * methods.
     */
    fun removeFolder(imgFileDir: ImageFileDir)
    fun removeFolder(videoFileDir: VideoFileDir)
    fun removeFileByUri(uri: String)
    fun removeFileByPath(path: String)

    // image
    fun saveBitmapToFile(fileDir: ImageFileDir, bitmap: Bitmap, compressionParams: CompressionParams, postfixName: String? = null): File?
    fun saveBitmapToFileByShare(bitmap: Bitmap, compressionParams: CompressionParams): File?
    fun copyImageToExternalFile(fileDir: ImageFileDir, uri: Uri): File?
    fun createNewExternalImageFile(fileDir: ImageFileDir, mimeType: String?, postfixName: String? = null): File?
    fun copyImageToPublicImagesDir(imageFile: File)
    fun addWatermarkByImage(file: File, imgWatermark: Int): File?
    fun copyImageWithWatermarkToPublicImagesDir(file: File, imgWatermark: Int)

    // video
    fun copyOnlyOnceVideoToExternalFile(fileDir: VideoFileDir, filePath: String): File?
    fun copyVideoToExternalFile(fileDir: VideoFileDir, uri: Uri): File?
    @Throws(IOException::class)
    fun saveVideoToFile(fileDir: VideoFileDir, inputStream: InputStream, postfixName: String?): File?
    fun copyVideoToPublicVideosDir(videoFile: File, videoName: String? = null)
    fun createNewExternalVideoFile(fileDir: VideoFileDir, mimeType: String?, postfixName: String? = null): File?

    fun bitmapToInputStream(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat): InputStream

    /**
     * Declares FileNotFoundException for Java callers in addition to the nullable result, so
     * callers may need to handle both an exception and a null bitmap.
     */
    @Throws(FileNotFoundException::class)
    fun bitmapFromUri(uri: Uri): Bitmap?
    fun bitmapFromInputStream(inputStream: InputStream): Bitmap?

    fun fileToBitmap(filePath: String): Bitmap?

    fun saveSelfiePreviewFile(folderName: String, fileName: String, bytesStream: InputStream): File?

    fun saveDynamicStylePreviewFile(folderName: String, fileName: String, bytesStream: InputStream): File?

    fun saveStyleVideoExampleImagePreviewFile(folderName: String, fileName: String, bytesStream: InputStream): File?
    fun saveStyleVideoExampleVideoPreviewFile(folderName: String, fileName: String, bytesStream: InputStream): File?
    fun saveDynamicPromptPreviewFile(folderName: String, fileName: String, bytesStream: InputStream): File?

    fun saveAvatarStylePreviewFile(folderName: String, fileName: String, bytesStream: InputStream): File?
    fun saveAvatarImagePreviewFile(folderName: String, fileName: String, bytesStream: InputStream): File?
    fun  saveAvatarSmallPackStylePreviewFile(folderName: String, fileName: String, bytesStream: InputStream): File?

    fun saveUserCoppedImageFile(bytesStream: InputStream): File?
    fun combineImages(files: List<File>): File?
}
