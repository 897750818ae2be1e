/*
 * Routes image work to the local data sources: it copies, saves, loads and deletes image files,
 * crops and rotates images, and picks bundled asset images. Most save methods write a JPEG into a
 * folder fixed per use case and apply `!!` to the data source's result, so a null from the data
 * source reaches the caller as a NullPointerException. Several methods recycle the bitmap they are
 * given once they have derived a new one, so callers must not use a bitmap after passing it in.
 * Crop and rotation go through imageCropUtils and imageRotationUtils first, and their output goes
 * back to filesLocalDataSource to be written.
 */
package org.cyridex.aiart.repositories.impl

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import org.cyridex.aiart.datasources.sources.local.assets.IAssetsLocalDataSource
import org.cyridex.aiart.datasources.sources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.models.CropRegion
import org.cyridex.aiart.models.ImageBitmap
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.image.CompressionParams
import org.cyridex.aiart.models.image.ImageCropCompressParams
import org.cyridex.aiart.models.image.ImageFileDir
import org.cyridex.aiart.models.image.SizeParams
import org.cyridex.aiart.models.toRect
import org.cyridex.aiart.repositories.api.IFakeImagesRepository
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IOnboardingImagesRepository
import org.cyridex.aiart.repositories.managers.IImageCropUtils
import org.cyridex.aiart.repositories.managers.IImageRotationUtils

/**
 * One instance backs three repository interfaces, so the onboarding and fake-image lookups share
 * the same asset data source as the file operations.
 */
class ImageRepositoryImpl(
    private val assetsLocalDataSource: IAssetsLocalDataSource,
    private val filesLocalDataSource: IFilesLocalDataSource,
    private val imageRotationUtils: IImageRotationUtils,
    private val imageCropUtils: IImageCropUtils,
) : IImageRepository,
    IOnboardingImagesRepository,
    IFakeImagesRepository {

    override suspend fun copyImageFromUri(uri: Uri, byFileDir: ImageFileDir): File {
        // A null from the copy becomes a NullPointerException here instead of a nullable result.
        return filesLocalDataSource.copyImageToExternalFile(byFileDir, uri)!!
    }

    override suspend fun saveImageToGallery(file: File) {
        filesLocalDataSource.copyImageToPublicImagesDir(file)
    }

    override suspend fun saveImageToGalleryWithWatermark(file: File, imgWatermark: Int) {
        filesLocalDataSource.copyImageWithWatermarkToPublicImagesDir(file, imgWatermark)
    }

    override suspend fun deleteTemporaryImageFiles() {
        // Only these four temporary folders are cleared; result folders survive, and IMAGE_EDITOR
        // has its own method below.
        filesLocalDataSource.removeFolder(ImageFileDir.FROM_CAMERA_BY_GENERATION_ARTS)
        filesLocalDataSource.removeFolder(ImageFileDir.FROM_GALLERY_BY_GENERATION_ARTS)
        filesLocalDataSource.removeFolder(ImageFileDir.SHARE)
        filesLocalDataSource.removeFolder(ImageFileDir.IMAGE_REMOVE_OBJECTS)
    }

    override suspend fun deleteImageEditorFiles() {
        filesLocalDataSource.removeFolder(ImageFileDir.IMAGE_EDITOR)
    }
    // <editor-fold desc="Save image">

    override fun createEmptyFileForTakePicture() = kotlin.runCatching {
        // The `!!` makes a null file fail inside the surrounding runCatching, so the caller
        // receives a failed Result rather than a thrown exception.
        filesLocalDataSource.createNewExternalImageFile(
            fileDir = ImageFileDir.FROM_CAMERA_BY_GENERATION_ARTS,
            mimeType = "image/jpeg",
        )!!
    }

    override suspend fun saveImageBitmapToCropStorage(imageBitmap: ImageBitmap, postfixName: String?): File {
        return filesLocalDataSource.saveBitmapToFile(
            fileDir = ImageFileDir.CROPPED,
            bitmap = imageBitmap.bitmap,
            compressionParams = CompressionParams.JPEG,
            postfixName = postfixName,
        )!!
    }

    override suspend fun saveImageBitmapToBabyStorage(imageBitmap: ImageBitmap, postfixName: String?): File {
        return filesLocalDataSource.saveBitmapToFile(
            fileDir = ImageFileDir.BABY_MAKER,
            bitmap = imageBitmap.bitmap,
            compressionParams = CompressionParams.JPEG,
            postfixName = postfixName,
        )!!
    }

    override suspend fun saveAvatarImageFromBitmapToFile(imageToSave: Bitmap, imageSideSize: Int?): File {
        val savedImage: File
        // A null side size saves the bitmap at its own size; otherwise the data source resizes it
        // by its smaller side, keeping the proportions, before it is saved.
        if (imageSideSize == null) {
            savedImage = filesLocalDataSource.saveBitmapToFile(
                fileDir = ImageFileDir.FROM_GALLERY_BY_GENERATION_AVATARS,
                bitmap = imageToSave,
                compressionParams = CompressionParams.JPEG,
            )!!
        } else {
            savedImage = filesLocalDataSource.saveBitmapToFile(
                fileDir = ImageFileDir.FROM_GALLERY_BY_GENERATION_AVATARS,
                bitmap = filesLocalDataSource.getResizedBitmapWithSaveProportionsByMinSide(
                    imageToSave,
                    imageSideSize,
                ),
                compressionParams = CompressionParams.JPEG,
            )!!
        }
        // The caller's bitmap is recycled after either branch has saved it, so it cannot be drawn
        // or reused afterwards.
        imageToSave.recycle()
        return savedImage
    }

    override suspend fun saveImageBitmapToArtsResultStorage(imageBitmap: ImageBitmap, postfixName: String?): File {
        return filesLocalDataSource.saveBitmapToFile(
            fileDir = ImageFileDir.GENERATION_ARTS_RESULTS,
            bitmap = imageBitmap.bitmap,
            compressionParams = CompressionParams.JPEG,
            postfixName = postfixName,
        )!!
    }

    override suspend fun saveImageBitmapToAvatarsResultStorage(imageBitmap: ImageBitmap, postfixName: String?): File {
        return filesLocalDataSource.saveBitmapToFile(
            fileDir = ImageFileDir.GENERATION_AVATARS_RESULTS,
            bitmap = imageBitmap.bitmap,
            compressionParams = CompressionParams.JPEG,
            postfixName = postfixName,
        )!!
    }

    override suspend fun saveImageBitmapToImageRemoveObjectsStorage(bitmap: Bitmap): File {
        // The image is scaled with its proportions kept, using 1480 as the side size, before it is
        // saved for object removal.
        val tmpBitmap = filesLocalDataSource.getResizedBitmapWithSaveProportions(
            sourceBitmap = bitmap,
            newSizeSide = 1480,
        )
        // The source is recycled before the save, so only the resized bitmap is written and the
        // caller's bitmap becomes unusable.
        bitmap.recycle()
        return filesLocalDataSource.saveBitmapToFile(
            fileDir = ImageFileDir.IMAGE_REMOVE_OBJECTS,
            bitmap = tmpBitmap,
            compressionParams = CompressionParams.JPEG,
        )!!
    }

    // </editor-fold>

    // <editor-fold desc="Load image from memory">
    override suspend fun getBitmapFromFilePath(filePath: String): ImageBitmap? =
        filesLocalDataSource.fileToBitmap(filePath)?.let { ImageBitmap(bitmap = it) }

    /**
     * Returns null when the data source cannot decode the stream, instead of wrapping an empty
     * bitmap.
     */
    override suspend fun getBitmapFromInputStream(inputStream: InputStream): ImageBitmap? =
        filesLocalDataSource.bitmapFromInputStream(inputStream)?.let { ImageBitmap(it) }

    /**
     * Besides returning null for an undecodable image, this may throw FileNotFoundException when
     * the URI cannot be opened.
     */
    @Throws(FileNotFoundException::class)
    override suspend fun getImageBitmapFromUri(uri: Uri): ImageBitmap? =
        filesLocalDataSource.bitmapFromUri(uri)?.let { ImageBitmap(it) }

    override suspend fun getGenerationArtsFilesSizeMb(): Long {
        // Only the arts results and the two arts input folders are counted; favorites and other
        // folders are left out.
        val resultsSize = filesLocalDataSource.getSizeFolder(ImageFileDir.GENERATION_ARTS_RESULTS)
        val fromCameraSize = filesLocalDataSource.getSizeFolder(ImageFileDir.FROM_CAMERA_BY_GENERATION_ARTS)
        val fromGallerySize = filesLocalDataSource.getSizeFolder(ImageFileDir.FROM_GALLERY_BY_GENERATION_ARTS)
        val totalSize = resultsSize + fromCameraSize + fromGallerySize
        // Long division drops the fraction, so a total of 3,000,000 gives 3,000,000 / 1,048,576 =
        // 2.86, returned as 2.
        return totalSize / SIZE_TO_MB
    }

    // </editor-fold>

    // <editor-fold desc="Onboarding images">
    override suspend fun getOnboardingImages(): List<ImageSource> {
        // The four steps are read in order, and the returned list keeps that order for display.
        val step1 = assetsLocalDataSource.getAssetImage(FOLDER_NAME_ONBOARDING, FILE_STEP_1)
        val step2 = assetsLocalDataSource.getAssetImage(FOLDER_NAME_ONBOARDING, FILE_STEP_2)
        val step3 = assetsLocalDataSource.getAssetImage(FOLDER_NAME_ONBOARDING, FILE_STEP_3)
        val step4 = assetsLocalDataSource.getAssetImage(FOLDER_NAME_ONBOARDING, FILE_STEP_4)

        return listOf(
            step1,
            step2,
            step3,
            step4,
        )
    }

    override suspend fun getFakeImages(count: Int): List<ImageSource> {
        // Builds the names img_fake_0.webp through img_fake_8.webp by formatting indexes 0 to 8.
        val allFileNames = List(FAKE_IMAGES_COUNT) { index ->
            FILE_IMG_FAKE.format(index)
        }

        val resultSet = mutableSetOf<ImageSource>()
        // Random picks repeat, so the loop keeps drawing until the set holds count distinct
        // ImageSource values; repeated picks are dropped by set equality.
        while (resultSet.size < count) {
            val fileName = allFileNames.random()
            val asset = assetsLocalDataSource.getAssetImage(FOLDER_NAME_FAKE_IMAGES, fileName)
            resultSet.add(asset)
        }

        // mutableSetOf keeps insertion order, so the list comes back in the order the images were
        // first drawn.
        return resultSet.toList()
    }
    // </editor-fold>

    override suspend fun addWatermarkByImage(
        file: File,
        imgWatermark: Int,
    ): File {
        return filesLocalDataSource.addWatermarkByImage(file, imgWatermark)!!
    }

    override suspend fun combineImages(
        files: List<File>,
    ): File {
        return filesLocalDataSource.combineImages(files)!!
    }

    override suspend fun saveImageBitmapWithCrop(
        filePath: String,
        cropRegion: CropRegion?,
        imageSideSize: Int,
    ): File? {
        // A missing source file returns null before any cropping work starts.
        if (File(filePath).exists().not()) return null
        // A null cropRegion also yields null, and nothing is written.
        return cropRegion?.let {
            // The crop is resized to imageSideSize and encoded as JPEG at full quality.
            val params = ImageCropCompressParams(
                resizeParams = SizeParams(imageSide = imageSideSize),
                compressionParams = CompressionParams.JPEG,
                quality = 100,
            )
            val croppedImageBytes = imageCropUtils.cropAndCompress(
                filePath = filePath,
                cropRegion = it.toRect(),
                compressParams = params,
            )
            // The cropped bytes are wrapped in an in-memory stream so the data source can write
            // them to the user crop file.
            filesLocalDataSource.saveUserCoppedImageFile(croppedImageBytes.inputStream())
        }
    }

    override suspend fun saveImageBitmapWithCropAndRotationToImageRemoveObjectsStorage(
        filePath: String,
        imageSideSize: Int,
    ): File? {
        if (File(filePath).exists().not()) return null

        val bitmap = imageRotationUtils.rotateBitmap(filePath)
        // A bitmap with a null config is copied as ARGB_8888; otherwise the copy keeps the
        // original config.
        val config = bitmap.config ?: Bitmap.Config.ARGB_8888
        // The mutable copy is what gets resized, recycled and saved below.
        val muttableBitmap = bitmap.copy(config, true)

        // Reuses the object-removal save path, so the 1480 resize and the recycle of the copy
        // apply here too.
        return saveImageBitmapToImageRemoveObjectsStorage(muttableBitmap)
    }

    override suspend fun saveImageBitmapToImageEditorStorage(bitmap: Bitmap, postfixName: String?): File {
        // The bitmap is resized to 1024 by 1024 before the editor save.
        val compressImage = filesLocalDataSource.getResizedBitmap(
            bm = bitmap,
            newWidth = 1024,
            newHeight = 1024,
        )
        // The input bitmap is recycled here, unless the resize hands it back as is (an immutable
        // 1024x1024 input) to be saved, so callers must not reuse it.
        if (compressImage != bitmap) bitmap.recycle()
        return filesLocalDataSource.saveBitmapToFile(
            fileDir = ImageFileDir.IMAGE_EDITOR,
            bitmap = compressImage,
            compressionParams = CompressionParams.JPEG,
            postfixName = postfixName,
        )!!
    }

    override suspend fun deleteFilesByPaths(files: List<String>) {
        // Paths are removed one by one in list order.
        files.forEach { filesLocalDataSource.removeFileByPath(it) }
    }

    override suspend fun copyImageFileToFavoritesStorage(inputPath: String): String? {
        // If no file can be created, no copy happens and null is returned.
        val file = filesLocalDataSource.createNewExternalImageFile(
            fileDir = ImageFileDir.GENERATION_ARTS_RESULTS_FAVORITE,
            mimeType = "image/jpeg",
        )
        file?.let {
            // The new favorites file is passed first and the source path second.
            filesLocalDataSource.copyFileToFile(it.absolutePath, inputPath)
        }
        return file?.absolutePath
    }

    companion object {
        private const val FOLDER_NAME_ONBOARDING = "onboarding"
        private const val FILE_STEP_1 = "onboarding_step_1.jpg"
        private const val FILE_STEP_2 = "onboarding_step_2.jpg"
        private const val FILE_STEP_3 = "onboarding_step_3.jpg"
        private const val FILE_STEP_4 = "onboarding_step_4.jpg"

        /**
         * Must match the number of img_fake_N.webp assets, since getFakeImages builds names for
         * indexes 0 to 8.
         */
        private const val FAKE_IMAGES_COUNT = 9
        private const val FOLDER_NAME_FAKE_IMAGES = "fake_images"
        private const val FILE_IMG_FAKE = "img_fake_%d.webp"

        /**
         * 1024 × 1024, the divisor used to turn the summed folder size into whole megabytes.
         */
        private const val SIZE_TO_MB = 1_048_576
    }
}
