/*
 * Handles the app's image work by delegating to a files data source, an assets data source and a
 * crop utility, and wraps raw bitmaps into ImageBitmap on the way out. Images come in as URIs,
 * streams, base64 strings or paths and are decoded to bitmaps. They leave as files in ImageFileDir
 * folders, as copies in the public images directory, or as base64 strings. The class keeps no
 * state besides its three collaborators, and files in the temporary folders last only until
 * deleteTemporaryImageFiles runs.
 */
package org.cyridex.aiart.app.data.repository

import android.net.Uri
import java.io.File
import java.io.InputStream
import org.cyridex.aiart.app.data.datasources.local.assets.IAssetsLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.files.ImageFileDir
import org.cyridex.aiart.app.data.model.CropRegion
import org.cyridex.aiart.app.data.model.ImageBitmap
import org.cyridex.aiart.app.data.model.ImageSource
import org.cyridex.aiart.app.data.model.image.CompressionParams
import org.cyridex.aiart.app.data.model.image.ImageCropCompressParams
import org.cyridex.aiart.app.data.model.image.SizeParams
import org.cyridex.aiart.app.data.model.toRect
import org.cyridex.aiart.app.data.utils.IImageCropUtils
import org.cyridex.aiart.app.repository.IImageRepository
import org.cyridex.aiart.app.repository.IOnboardingImagesRepository

/**
 * Implements both the general image repository and the onboarding images repository, so one
 * instance can be bound to either interface.
 */
class ImageRepositoryImpl(
    private val assetsLocalDataSource: IAssetsLocalDataSource,
    private val filesLocalDataSource: IFilesLocalDataSource,
    private val imageCropUtils: IImageCropUtils,
) : IImageRepository,
    IOnboardingImagesRepository {

    override suspend fun addWatermarkByImage(file: File): File {
        return filesLocalDataSource.addWatermarkByImage(file)
    }

    override suspend fun base64StringToBitmap(base64Str: String): ImageBitmap? {
        return filesLocalDataSource.base64StringToBitmap(base64Str)?.let(::ImageBitmap)
    }

    override suspend fun copyImageFromUri(
        uri: Uri,
        byFileDir: ImageFileDir
    ): File {
        // Copies the URI content into the given folder, always labelled with the PNG MIME type
        // whatever the source format is.
        return filesLocalDataSource.copyImageToExternalFile(byFileDir, uri, MIME_TYPE)
    }

    override suspend fun deleteTemporaryImageFiles() {
        // Clears five temporary folders; GENERATION_AVATARS_RESULTS is not among them, so saved
        // avatars survive this call.
        with(filesLocalDataSource) {
            removeFolder(ImageFileDir.GENERATION_ARTS_RESULTS)
            removeFolder(ImageFileDir.FROM_CAMERA_BY_GENERATION_ARTS)
            removeFolder(ImageFileDir.FROM_GALLERY_BY_GENERATION_ARTS)
            removeFolder(ImageFileDir.SHARE)
            removeFolder(ImageFileDir.CROPPED)
        }
    }

    override suspend fun getBitmapFromInputStream(inputStream: InputStream): ImageBitmap {
        return ImageBitmap(filesLocalDataSource.bitmapFromInputStream(inputStream))
    }

    override suspend fun getImageBitmapFromUri(uri: Uri): ImageBitmap {
        return ImageBitmap(filesLocalDataSource.bitmapFromUri(uri))
    }

    override suspend fun getOnboardingImages(): List<ImageSource> {
        // The three onboarding step images come back in order 1, 2, 3 from the onboarding asset
        // folder.
        return listOf(
            assetsLocalDataSource.getAssetImage(FOLDER_NAME_ONBOARDING, FILE_STEP_1),
            assetsLocalDataSource.getAssetImage(FOLDER_NAME_ONBOARDING, FILE_STEP_2),
            assetsLocalDataSource.getAssetImage(FOLDER_NAME_ONBOARDING, FILE_STEP_3)
        )
    }

    override suspend fun imageConvertToBase64(path: String, cropRegion: CropRegion?): String? {
        val imageFile = File(path)
        // A missing file yields null before any decoding is attempted.
        if (!imageFile.exists()) {
            return null
        }

        return if (cropRegion != null) {
            // With a crop region the image is cropped, resized with a square side of 512 (already
            // a power of two, so the rounding keeps it) and encoded to PNG bytes, which are then
            // turned into base64.
            val result = imageCropUtils.cropAndCompress(
                filePath = path,
                cropRegion = cropRegion.toRect(),
                compressParams = ImageCropCompressParams(
                    resizeParams = SizeParams(
                        sizeSquare = IMAGE_SIDE_SIZE,
                        roundAsPowOf2 = true
                    ),
                    compressionParams = CompressionParams.PNG,
                    quality = 85,
                )
            )
            filesLocalDataSource.byteArrayToBase64(result)
        } else {
            // Without a crop region the whole file is decoded at full size, and a failed decode or
            // encode gives null.
            filesLocalDataSource
                .fileToBitmap(imageFile.absolutePath)
                ?.let { filesLocalDataSource.bitmapToBase64String(it) }
        }
    }

    /**
     * Cropped bitmaps go to the CROPPED folder as PNG, which deleteTemporaryImageFiles later
     * clears.
     */
    override suspend fun saveImageBitmap(croppedImage: ImageBitmap): File {
        return filesLocalDataSource.saveBitmapToFile(
            fileDir = ImageFileDir.CROPPED,
            bitmap = croppedImage.bitmap,
            compressionParams = CompressionParams.PNG
        )
    }

    override suspend fun saveImageBitmapToArtsResultStorage(
        imageBitmap: ImageBitmap,
        postfixName: String?
    ): File {
        // Art results are stored as JPEG in a folder that deleteTemporaryImageFiles also clears.
        return filesLocalDataSource.saveBitmapToFile(
            fileDir = ImageFileDir.GENERATION_ARTS_RESULTS,
            bitmap = imageBitmap.bitmap,
            compressionParams = CompressionParams.JPEG,
            postfixName = postfixName
        )
    }

    override suspend fun saveImageBitmapToAvatarsResultStorage(
        imageBitmap: ImageBitmap,
        postfixName: String?
    ): File {
        // Avatar results are stored as JPEG in a folder that temporary cleanup leaves in place.
        return filesLocalDataSource.saveBitmapToFile(
            fileDir = ImageFileDir.GENERATION_AVATARS_RESULTS,
            bitmap = imageBitmap.bitmap,
            compressionParams = CompressionParams.JPEG,
            postfixName = postfixName
        )
    }

    override suspend fun saveImageToGallery(file: File) {
        filesLocalDataSource.copyImageToPublicImagesDir(file)
    }

    override suspend fun saveImageToGalleryWithWatermark(file: File) {
        filesLocalDataSource.copyImageWithWatermarkToPublicImagesDir(file)
    }

    override suspend fun saveSimulateGenerationImageFile(path: String): File? {
        // Decodes the file, encodes it to base64 and decodes that again through
        // base64StringToBitmap, then saves the bitmap as an art result; if any of the three steps
        // fails it returns null and writes nothing.
        val bitmap = filesLocalDataSource.fileToBitmap(path) ?: return null
        val base64 = filesLocalDataSource.bitmapToBase64String(bitmap) ?: return null
        val generationBitmap = base64StringToBitmap(base64) ?: return null

        return saveImageBitmapToArtsResultStorage(generationBitmap)
    }

    companion object {

        private const val FOLDER_NAME_ONBOARDING = "onboarding"
        private const val FILE_STEP_1 = "onboarding_step_1.png"
        private const val FILE_STEP_2 = "onboarding_step_2.png"
        private const val FILE_STEP_3 = "onboarding_step_3.png"

        /**
         * Target side length passed to the crop resize in imageConvertToBase64.
         */
        private const val IMAGE_SIDE_SIZE = 512

        private const val MIME_TYPE = "image/png"
    }
}
