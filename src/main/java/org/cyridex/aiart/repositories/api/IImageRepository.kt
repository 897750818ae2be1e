package org.cyridex.aiart.repositories.api

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import org.cyridex.aiart.models.CropRegion
import org.cyridex.aiart.models.ImageBitmap
import org.cyridex.aiart.models.image.ImageFileDir

/**
 * Saves, loads, copies, crops, watermarks and deletes image files in several storages.
 */
interface IImageRepository {

    /**
     * Side lengths in pixels, used as imageSideSize arguments.
     */
    companion object {
        const val IMAGE_SIDE_SIZE_512 = 512
        const val IMAGE_SIDE_SIZE_1280 = 1280
        const val IMAGE_SIDE_SIZE_1480 = 1480
        const val IMAGE_SIDE_SIZE_2048 = 2048
        const val IMAGE_SIDE_SIZE_1024 = 1024
    }

    /**
     * Saves an existing file to the gallery; no new file is returned.
     */
    suspend fun saveImageToGallery(file: File)
    suspend fun saveImageBitmapToArtsResultStorage(
        imageBitmap: ImageBitmap,
        postfixName: String? = null,
    ): File

    /**
     * A null imageSideSize leaves the side size unset.
     */
    suspend fun saveAvatarImageFromBitmapToFile(
        imageToSave: Bitmap,
        imageSideSize: Int?,
    ): File

    suspend fun saveImageBitmapToAvatarsResultStorage(
        imageBitmap: ImageBitmap,
        postfixName: String? = null,
    ): File

    /**
     * Save cropped bitmap to external file, reduce dimensions to imageSideSize(image sides ratio not changed),
     * and return a new File.
     */
    suspend fun saveImageBitmapWithCrop(
        filePath: String,
        cropRegion: CropRegion?,
        imageSideSize: Int,
    ): File?

    /**
     *  Save image bitmap from [filePath] to internal file after scale by [imageSideSize],
     *  and return a new File.
     */
    suspend fun saveImageBitmapWithCropAndRotationToImageRemoveObjectsStorage(
        filePath: String,
        imageSideSize: Int,
    ): File?

    /**
     * postfixName defaults to null in each save method that takes it.
     */
    suspend fun saveImageBitmapToBabyStorage(
        imageBitmap: ImageBitmap,
        postfixName: String? = null,
    ): File

    /**
     * Copy the image from passed [uri] to the storage of [byFileDir] and return a new File.
     */
    suspend fun copyImageFromUri(uri: Uri, byFileDir: ImageFileDir): File

    /**
     * Combines several image files and returns a new File with the result.
     */
    suspend fun combineImages(files: List<File>): File

    /**
     * Save [bitmap] to the image editor storage and return a new File.
     */
    suspend fun saveImageBitmapToImageEditorStorage(
        bitmap: Bitmap,
        postfixName: String? = null,
    ): File

    suspend fun saveImageBitmapToCropStorage(
        imageBitmap: ImageBitmap,
        postfixName: String? = null,
    ): File

    suspend fun saveImageBitmapToImageRemoveObjectsStorage(
        bitmap: Bitmap,
    ): File

    /**
     * Deletes the files kept in the image editor storage.
     */
    suspend fun deleteImageEditorFiles()

    suspend fun deleteFilesByPaths(files: List<String>)

    /**
     * imgWatermark is an Int resource id for the watermark image.
     */
    suspend fun saveImageToGalleryWithWatermark(file: File, imgWatermark: Int)
    suspend fun addWatermarkByImage(file: File, imgWatermark: Int): File

    /**
     * Throws FileNotFoundException when nothing can be opened at the uri.
     */
    @Throws(FileNotFoundException::class)
    suspend fun getImageBitmapFromUri(uri: Uri): ImageBitmap?

    suspend fun getBitmapFromInputStream(inputStream: InputStream): ImageBitmap?

    suspend fun getBitmapFromFilePath(filePath: String): ImageBitmap?

    /**
     * Reports failure through Result instead of throwing.
     */
    fun createEmptyFileForTakePicture(): Result<File>

    /**
     * Returns the path of the copy placed in the favorites storage.
     */
    suspend fun copyImageFileToFavoritesStorage(inputPath: String): String?

    /**
     * Returns the size of the generated art files, in megabytes.
     */
    suspend fun getGenerationArtsFilesSizeMb(): Long

    suspend fun deleteTemporaryImageFiles()
}
