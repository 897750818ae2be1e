/*
 * Moves image data between bitmaps, Base64 text, streams and files in the app's external files
 * area, and publishes finished images to the shared gallery. Most file paths come from
 * getPicturesExternalDir or privateDirectory, which create missing folders before a File is
 * returned, so callers can write straight away. A watermark export decodes a file, draws a bundled
 * mark onto it, saves a PNG in the SHARE folder and then copies that PNG to the public gallery.
 * Errors are mostly limited to logging FileNotFoundException; other I/O exceptions reach the
 * caller.
 */
package org.cyridex.aiart.app.data.datasources.local.files

import ai.generated.art.maker.image.picture.photo.generator.painting.R

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.webkit.MimeTypeMap

import androidx.annotation.RequiresApi
import androidx.core.net.toFile

import logger.AppLog

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.cyridex.aiart.app.data.model.image.CompressionParams
import org.cyridex.aiart.app.managers.IAssetsManager
import org.cyridex.aiart.presentation.uikit.util.getDp

/**
 * Context supplies the content resolver, resources and external files dir; assetsManager opens
 * streams for file-scheme URIs.
 */
class FilesLocalDataSource(
    private val context: Context,
    private val assetsManager: IAssetsManager,
) : IFilesLocalDataSource {

    /**
     * The source file is left unchanged: the mark goes onto a decoded copy, which is saved as a
     * new PNG. If the source cannot be decoded, nothing is copied.
     */
    override fun copyImageWithWatermarkToPublicImagesDir(file: File) {
        val fileWithWatermark = addWatermarkByImage(file) ?: return
        copyImageToPublicImagesDir(fileWithWatermark)
    }

    /**
     * Android Q and later must go through MediaStore with a relative path. Older versions write
     * the file under external storage and then register it.
     */
    override fun copyImageToPublicImagesDir(imageFile: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            copyImageToPublicImagesDirWithMediaStoreApi(imageFile)
        } else {
            copyImageToPublicImagesDirWithExternalFile(imageFile)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun copyImageToPublicImagesDirWithMediaStoreApi(file: File) {
        // DATE_ADDED is in seconds, hence the division of the millisecond clock by 1000.
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, IMAGE_MIME_TYPE)
            put(
                MediaStore.Images.Media.DATE_ADDED,
                System.currentTimeMillis() / 1000
            )
            put(MediaStore.Images.Media.RELATIVE_PATH, PUBLIC_IMAGE_DIR)
            // IS_PENDING hides the new row from other apps while its bytes are still being
            // written.
            put(MediaStore.Images.Media.IS_PENDING, true)
        }
        val uri = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
        if (uri != null) {
            AppLog.d("copyImageToPublicImagesDir: uri=$uri")
            try {
                // If openOutputStream returns null, no bytes are written, but the pending flag is
                // still cleared below.
                FileInputStream(file).use { inputStream ->
                    val outputStream = context.contentResolver.openOutputStream(uri)
                    outputStream?.use {
                        inputStream.copyTo(it, bufferSize = DEFAULT_BUFFER_SIZE)
                    }
                }
                // Clear the pending flag so the image becomes visible to other apps
                contentValues.clear()
                contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
                context.contentResolver.update(uri, contentValues, null, null)
            } catch (e: FileNotFoundException) {
                AppLog.e("copyImageToPublicImagesDir: uri=$uri", e)
            }
        } else {
            AppLog.d("copyImageToPublicImagesDir: uri=null")
        }
    }

    private fun copyImageToPublicImagesDirWithExternalFile(file: File) {
        // This builds the path <external storage>/DCIM/AiArt/<name>. An existing file with that
        // name is overwritten.
        val externalImageDir = File(
            Environment.getExternalStorageDirectory().toString() +
                    "/" + PUBLIC_IMAGE_DIR
        )
        if (!externalImageDir.exists()) {
            externalImageDir.mkdirs()
        }
        val externalImageFile = File(externalImageDir, file.name)
        try {
            AppLog.d("copyImageToPublicImagesDirWithExternalFile: externalImageFile=$externalImageFile")
            val inputStream = FileInputStream(file)
            inputStream.use {
                FileOutputStream(externalImageFile).use { outputStream ->
                    inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE)
                }
            }
            // The DATA column points MediaStore at the file just written, so the gallery can index
            // it.
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DATA, externalImageFile.absolutePath)
            }
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } catch (e: FileNotFoundException) {
            AppLog.e("copyImageToPublicImagesDirWithExternalFile: file=$externalImageFile", e)
        }
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect here. The whole encoded image is
     * held in memory before it is encoded as text.
     */
    override fun bitmapToBase64String(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        return byteArrayToBase64(byteArrayOutputStream.toByteArray())
    }

    override fun byteArrayToBase64(byteArray: ByteArray): String {
        // With Base64.DEFAULT, line breaks are inserted every 76 output characters.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * Malformed Base64 makes Base64.decode throw. Valid Base64 that is not an image makes
     * decodeByteArray return null.
     */
    override fun base64StringToBitmap(base64String: String): Bitmap? {
        val imageBytes = Base64.decode(base64String, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    override fun fileToBitmap(filePath: String): Bitmap? {
        // The copy is mutable and ARGB_8888, which lets addWatermarkByImage draw on it with a
        // Canvas.
        return BitmapFactory.decodeFile(filePath)?.copy(Bitmap.Config.ARGB_8888, true)
    }

    /**
     * The file's extension comes from mimeType. Schemes other than content and file give null and
     * create no file.
     */
    override fun copyImageToExternalFile(fileDir: ImageFileDir, uri: Uri, mimeType: String): File? {
        return try {
            val inputStream = when (uri.scheme) {
                SCHEME_CONTENT -> context.contentResolver.openInputStream(uri)
                SCHEME_FILE -> assetsManager.openFileInputStream(uri)
                else -> null
            }
            if (inputStream == null) {
                return null
            }
            val newFile = createNewExternalImageFile(fileDir, mimeType)
            newFile.outputStream().use { outputStream ->
                inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE)
            }
            newFile
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The name comes from getNewFile, so it always ends in ".png", even when compressionParams
     * picks another format.
     */
    override fun saveBitmapToFileByShare(bitmap: Bitmap, compressionParams: CompressionParams): File {
        val newFile = getNewFile(ImageFileDir.SHARE)
        newFile.outputStream().use { outputStream ->
            bitmap.compress(compressionParams.compressFormat, 100, outputStream)
        }
        return newFile
    }

    override fun bitmapFromUri(uri: Uri): Bitmap? {
        // Decoding returns null for non-image data, and then no copy is made.
        val inputStream = context.contentResolver.openInputStream(uri)
        val correctBitmap =
            BitmapFactory.decodeStream(inputStream)?.copy(Bitmap.Config.ARGB_8888, true)

        return correctBitmap
    }

    override fun bitmapFromInputStream(inputStream: InputStream): Bitmap? {
        val correctBitmap =
            BitmapFactory.decodeStream(inputStream)?.copy(Bitmap.Config.ARGB_8888, true)

        return correctBitmap
    }

    /**
     * The extension follows compressionParams.mediaType, and postfixName is appended to the
     * timestamped name. Quality is fixed at 100.
     */
    override fun saveBitmapToFile(
        fileDir: ImageFileDir,
        bitmap: Bitmap,
        compressionParams: CompressionParams,
        postfixName: String?,
    ): File {

        val newFile = createNewExternalImageFile(
            fileDir = fileDir,
            mimeType = compressionParams.mediaType,
            postfixName = postfixName,
        )

        newFile.outputStream().use { outputStream ->
            bitmap.compress(compressionParams.compressFormat, 100, outputStream)
        }
        return newFile
    }

    /**
     * The mark is placed at the bottom-right, inset by offset from both edges. For an image of
     * width W and a mark of width w, dx = W - (w + offset). If the image is smaller than the mark
     * plus the offset, dx or dy is negative and part of the mark falls outside the canvas.
     */
    override fun addWatermarkByImage(file: File): File? {
        val path = file.path
        val drawBitmap = fileToBitmap(path)
        if (drawBitmap != null) {
            val appMarkBitmap = BitmapFactory
                .decodeResource(
                    context.resources,
                    R.drawable.img_watermark_by_bitmap
                )
            val offset = 8.getDp()
            val dx = (drawBitmap.width - (appMarkBitmap.width + offset)).toFloat()
            val dy = (drawBitmap.height - (appMarkBitmap.height + offset)).toFloat()

            Canvas(drawBitmap).drawBitmap(appMarkBitmap, dx, dy, null)

            // The result goes to the SHARE folder as PNG, which is what
            // copyImageWithWatermarkToPublicImagesDir then publishes.
            val sharedOutputFile = saveBitmapToFileByShare(
                drawBitmap,
                CompressionParams.PNG
            )

            return sharedOutputFile
        } else {
            return null
        }
    }

    /**
     * The file is only named here, not created. For example, "image/png" with postfix "hd" gives
     * "AiArt_<millis>_hd.png". A null or unknown mimeType leaves the extension off.
     */
    override fun createNewExternalImageFile(
        fileDir: ImageFileDir,
        mimeType: String?,
        postfixName: String?,
    ): File {
        val picturesExternalDir = getPicturesExternalDir(fileDir)
        val extension = mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
        val mimeTypeWithoutPrefix = when {
            extension.isNullOrEmpty() -> ""
            else -> ".$extension"
        }
        // A blank postfix counts as absent, so no trailing underscore is added.
        val file = if (postfixName.isNullOrBlank()) {
            File(picturesExternalDir, IMAGE_NAME_PREFIX + System.currentTimeMillis() + mimeTypeWithoutPrefix)
        } else {
            File(picturesExternalDir, IMAGE_NAME_PREFIX + System.currentTimeMillis() + "_" + postfixName + mimeTypeWithoutPrefix)
        }
        AppLog.d("createNewExternalImageFile: ${file.absolutePath}")
        return file
    }

    /**
     * This deletes the folder and everything under it. The next getPicturesExternalDir call for
     * the same ImageFileDir recreates it empty.
     */
    override fun removeFolder(imgFileDir: ImageFileDir) {
        val externalDir = getPicturesExternalDir(imgFileDir)
        externalDir.deleteRecursively()
    }

    override fun removeFileByUri(uri: String) {
        // toFile works only for file-scheme URIs, so content URIs and other schemes are filtered
        // out first and silently ignored.
        val file = Uri.parse(uri).takeIf { it.scheme == SCHEME_FILE }?.toFile()
        if (file != null && file.exists()) {
            AppLog.d("removeFileByUri: $uri")
            file.delete()
        }
    }

    /**
     * Both streams are closed, even if the copy fails. An existing file with the same name is
     * truncated and overwritten.
     */
    override fun saveDynamicImagePreviewFile(folderName: String, fileName: String, bytesStream: InputStream): File {
        val file = getDynamicImagePreviewImageFile(folderName, fileName)
        file.outputStream().use { outputStream ->
            bytesStream.use { inputStream ->
                inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE)
            }
        }
        return file
    }

    /**
     * This works the same way as saveDynamicImagePreviewFile, but under the styles directory.
     */
    override fun saveDynamicStylePreviewFile(folderName: String, fileName: String, bytesStream: InputStream): File {
        val file = getDynamicStylePreviewImageFile(folderName, fileName)
        file.outputStream().use { outputStream ->
            bytesStream.use { inputStream ->
                inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE)
            }
        }
        return file
    }

    /**
     * This works the same way as saveDynamicImagePreviewFile, but under the prompt directory.
     */
    override fun saveDynamicPromptPreviewFile(folderName: String, fileName: String, bytesStream: InputStream): File {
        val file = getDynamicPromptPreviewImageFile(folderName, fileName)
        file.outputStream().use { outputStream ->
            bytesStream.use { inputStream ->
                inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE)
            }
        }
        return file
    }

    /**
     * The path resolves to <external files>/Pictures/AiArt/<directoryName>, with missing folders
     * created first.
     */
    private fun getPicturesExternalDir(fileDir: ImageFileDir): File {
        val filesDir = privateDirectory(Environment.DIRECTORY_PICTURES)
        val picturesExternalDir = File(filesDir, fileDir.directoryName)
        if (!picturesExternalDir.exists()) {
            picturesExternalDir.mkdirs()
        }
        return picturesExternalDir
    }

    private fun getDynamicStylePreviewImageFile(folderName: String, fileName: String): File {
        // The child path replaces APP_DIRECTORY, so style previews live in
        // Pictures/dynamic_styles/<folderName>, outside the AiArt folder.
        val stylesFolderName = "$STYLES_DIRECTORY/$folderName"
        val stylesDirectory = privateDirectory(Environment.DIRECTORY_PICTURES, stylesFolderName)
        if (!stylesDirectory.exists()) {
            stylesDirectory.mkdirs()
        }

        return File(stylesDirectory, fileName)
    }

    private fun getDynamicPromptPreviewImageFile(folderName: String, fileName: String): File {
        // Prompt previews are stored in Pictures/dynamic_prompt/<folderName>.
        val promptsFolderName = "$PROMPT_DIRECTORY/$folderName"
        val promptsDirectory = privateDirectory(Environment.DIRECTORY_PICTURES, promptsFolderName)
        if (!promptsDirectory.exists()) {
            promptsDirectory.mkdirs()
        }
        return File(promptsDirectory, fileName)
    }

    private fun getDynamicImagePreviewImageFile(folderName: String, fileName: String): File {
        // Image previews are stored in Pictures/dynamic_images/<folderName>.
        val imagesFolderName = "$IMAGES_DIRECTORY/$folderName"
        val imagesDirectory = privateDirectory(Environment.DIRECTORY_PICTURES, imagesFolderName)
        if (!imagesDirectory.exists()) {
            imagesDirectory.mkdirs()
        }
        return File(imagesDirectory, fileName)
    }

    /**
     * The child may contain slashes, giving nested folders below the app-specific external
     * directory for the given type.
     */
    private fun privateDirectory(directory: String, child: String = APP_DIRECTORY): File {
        val externalFilesDir = context.getExternalFilesDir(directory)
        return File(externalFilesDir, child)
    }

    private fun getNewFile(imgFileDir: ImageFileDir): File {
        // Locale.ROOT keeps the digits in the timestamp ASCII whatever the device language. The
        // name becomes "AiArtPictures_<timestamp>.png".
        val formatter = SimpleDateFormat(DATE_FORMAT, Locale.ROOT)
        val fileName = String.format(FILE_NAME_FORMAT, formatter.format(Calendar.getInstance().time))
        val externalDir = getPicturesExternalDir(imgFileDir)
        // getPicturesExternalDir has already created the folder, so this check normally finds it
        // present.
        if (!externalDir.exists()) {
            externalDir.mkdirs()
        }
        return File(externalDir, fileName)
    }

    private fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        val resizedBitmap = Bitmap.createBitmap(
            bm, 0, 0, width, height, matrix, false
        )
        return resizedBitmap
    }

    companion object {
        private const val APP_DIRECTORY = "AiArt"
        private const val IMAGES_DIRECTORY = "dynamic_images"
        private const val STYLES_DIRECTORY = "dynamic_styles"
        private const val PROMPT_DIRECTORY = "dynamic_prompt"

        /**
         * This is the relative path used by both gallery branches: as RELATIVE_PATH on Q and
         * later, and under external storage before that.
         */
        private const val PUBLIC_IMAGE_DIR = "DCIM/AiArt"
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        private const val FILE_NAME_FORMAT = "AiArtPictures_%s.png"
        /**
         * The prefix comes before the millisecond time in names built by
         * createNewExternalImageFile.
         */
        private const val IMAGE_NAME_PREFIX = "AiArt_"
        private const val IMAGE_MIME_TYPE = "image/*"

        /**
         * These are compared against Uri.scheme to choose how a URI is opened or whether it may be
         * deleted.
         */
        private const val SCHEME_CONTENT = "content"
        private const val SCHEME_FILE = "file"
    }
}
