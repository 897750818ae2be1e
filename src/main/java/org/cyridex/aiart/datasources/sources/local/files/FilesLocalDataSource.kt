/*
 * Manages the app's media files on Android: it decodes and encodes bitmaps, resizes, watermarks
 * and joins images, and writes images and videos into app-specific external storage. Most save
 * paths first resolve a folder under the app's external files directory through privateDirectory
 * and getPicturesExternalDir or getMoviesExternalDir. That folder is Pictures or Movies, then
 * AiArt, then a per-feature subfolder. The code then builds or creates a file there and copies a
 * stream or a compressed bitmap into it. Copies into the shared gallery go through MediaStore: an
 * entry is inserted as pending, the bytes are copied, and the pending flag is cleared. Many
 * failures come back as a null File rather than an exception.
 */
package org.cyridex.aiart.datasources.sources.local.files

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Calendar
import kotlin.math.round
import kotlin.math.roundToInt
import logging.Logger
import org.cyridex.aiart.datasources.managers.IAssetsManager
import org.cyridex.aiart.models.image.CompressionParams
import org.cyridex.aiart.models.image.ImageFileDir
import org.cyridex.aiart.models.video.VideoFileDir

/**
 * Holds no mutable state of its own; every path is derived on each call from context and the
 * companion constants, so calls may come in any order.
 */
internal class FilesLocalDataSource(

    private val context: Context,
    private val assetsManager: IAssetsManager,

    ) : IFilesLocalDataSource {

    /**
     * Returns null when the file cannot be decoded; otherwise it makes a mutable ARGB_8888 copy,
     * which addWatermarkByImage needs because a Canvas can only draw into a mutable bitmap.
     */
    override fun fileToBitmap(filePath: String): Bitmap? =
        BitmapFactory.decodeFile(filePath)
            ?.copy(Bitmap.Config.ARGB_8888, true)

    /**
     * Same decoding as fileToBitmap but from a stream; the stream is read but not closed here, so
     * the caller keeps ownership of it.
     */
    override fun bitmapFromInputStream(inputStream: InputStream): Bitmap? =
        BitmapFactory.decodeStream(inputStream)
            ?.copy(Bitmap.Config.ARGB_8888, true)

    /**
     * Compresses the whole bitmap into memory at quality 100 and wraps the bytes in a new stream,
     * so the image is held once as pixels and once as encoded bytes until the stream is dropped.
     */
    override fun bitmapToInputStream(
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat
    ): InputStream {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(compressFormat, 100, outputStream)

        return ByteArrayInputStream(outputStream.toByteArray())
    }

    /**
     * Opens the uri through the content resolver, so it works for content and file uris; a decode
     * failure gives null.
     */
    override fun bitmapFromUri(uri: Uri): Bitmap? {
        val inputStream = context.contentResolver.openInputStream(uri)
        return BitmapFactory.decodeStream(inputStream)
            ?.copy(Bitmap.Config.ARGB_8888, true)
    }

    /**
     * Chooses the source by uri scheme: content uris go through the content resolver, file uris
     * through assetsManager, and any other scheme returns null; any exception is printed and also
     * gives null.
     */
    override fun copyVideoToExternalFile(fileDir: VideoFileDir, uri: Uri): File? {
        return try {
        val inputStream = when (uri.scheme) {
            SCHEME_CONTENT -> context.contentResolver.openInputStream(uri)
            SCHEME_FILE -> assetsManager.openFileInputStream(uri)
            else -> null
        }

        inputStream ?: return null

        // The target is a new timestamped name in the VideoFileDir folder with the mp4 extension,
        // so repeated calls never overwrite earlier copies.
        createNewExternalVideoFile(fileDir, "video/mp4")?.let { output ->
            output.outputStream().use { inputStream.copyTo(it) }
            inputStream.close()

            output
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    }

    /**
     * Copies an asset to Movies/AiArt/<fileDir>/<filePath>.mp4 only the first time; later calls
     * find the file and return it without reading the asset again.
     */
    override fun copyOnlyOnceVideoToExternalFile(fileDir: VideoFileDir, filePath: String): File? {
        val assetsInputStream = try {
            assetsManager.openFileInputStream(filePath)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        }

        try {
            // A missing asset was already turned into null above, so this exits before any folder
            // is created.
            assetsInputStream ?: return null
            getMoviesExternalDir(fileDir)?.let { dir ->
                val extensionFromMimeType =
                    MimeTypeMap.getSingleton().getExtensionFromMimeType("video/mp4")
                        .let { if (it.isNullOrEmpty()) "" else ".$it" }
                // filePath becomes the output file name as it stands, so a path with separators
                // places the copy in matching subfolders under dir.
                val outFile = File(dir, "$filePath$extensionFromMimeType")
                // An existing file counts as a finished copy and is returned as is, even if a
                // previous copy was cut short.
                if (outFile.exists()) {
                    return outFile
                }

                return outFile.outputStream().use {
                    assetsInputStream.copyTo(it)
                    assetsInputStream.close()

                    outFile
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Image twin of copyVideoToExternalFile: same scheme choice and error handling, but it writes
     * a new .jpg-named file in the ImageFileDir folder.
     */
    override fun copyImageToExternalFile(fileDir: ImageFileDir, uri: Uri): File? {
        return try {
        val inputStream = when (uri.scheme) {
            SCHEME_CONTENT -> context.contentResolver.openInputStream(uri)
            SCHEME_FILE -> assetsManager.openFileInputStream(uri)
            else -> null
        }

        inputStream ?: return null

        createNewExternalImageFile(fileDir, "image/jpeg")?.let { output ->
            output.outputStream().use { inputStream.copyTo(it) }
            inputStream.close()

            output
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    }

    /**
     * Deletes the whole feature folder under Pictures/AiArt with everything in it;
     * getPicturesExternalDir recreates the empty folder first if it was missing.
     */
    override fun removeFolder(imgFileDir: ImageFileDir) {
        getPicturesExternalDir(imgFileDir)?.let { dir ->
            dir.deleteRecursively()
        }
    }

    /**
     * Movies counterpart of the image removeFolder, with the same recreate-then-delete order.
     */
    override fun removeFolder(videoFileDir: VideoFileDir) {
        getMoviesExternalDir(videoFileDir)?.let { dir ->
            dir.deleteRecursively()
        }
    }

    /**
     * Writes the bitmap at quality 100 into a new timestamped file whose extension comes from
     * compressionParams.mediaType; it returns null only when the folder cannot be resolved.
     */
    override fun saveBitmapToFile(
        fileDir: ImageFileDir,
        bitmap: Bitmap,
        compressionParams: CompressionParams,
        postfixName: String?,
    ): File? = createNewExternalImageFile(
        fileDir = fileDir,
        mimeType = compressionParams.mediaType,
        postfixName = postfixName
    )?.let { outputFile ->
        FileOutputStream(outputFile).use {
            bitmap.compress(compressionParams.compressFormat, 100, it)
        }

        outputFile
    }

    /**
     * Writes into the SHARE folder at quality 85 under the name from getNewFileName, which always
     * ends in .jpg.
     */
    override fun saveBitmapToFileByShare(bitmap: Bitmap, compressionParams: CompressionParams): File? =
        getNewFile()?.let { outputFile ->
            FileOutputStream(outputFile).use {
                bitmap.compress(compressionParams.compressFormat, 85, it)
            }

            outputFile
        }

    /**
     * Copies the stream into a new timestamped mp4 file in the given folder and closes both the
     * stream and the file afterwards.
     */
    override fun saveVideoToFile(
        fileDir: VideoFileDir,
        inputStream: InputStream,
        postfixName: String?,
    ): File? =
        createNewExternalVideoFile(
            fileDir = fileDir,
            mimeType = "video/mp4",
            postfixName = postfixName
        )?.let { outputFile ->
            with(outputFile.outputStream()) {
                FileUtils.copy(inputStream, this)
                inputStream.close()
                close()
            }
            outputFile
        }

    /**
     * Only builds the File object; nothing is created on disk until a caller opens an output
     * stream on it. Example: mimeType "image/jpeg" with postfixName "edit" gives
     * AiArt_<millis>_edit.jpg, and a null or blank postfixName gives AiArt_<millis>.jpg.
     */
    override fun createNewExternalImageFile(
        fileDir: ImageFileDir,
        mimeType: String?,
        postfixName: String?,
    ): File? {
        val storageDir: File? = getPicturesExternalDir(fileDir)
        storageDir ?: return null

        // A null mimeType or one that MimeTypeMap does not know leaves the name without any
        // extension.
        val extension = mimeType
            ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            .let { if (it.isNullOrEmpty()) "" else ".$it" }

        val file = if (postfixName.isNullOrBlank()) {
            File(
                storageDir,
                IMAGE_NAME_PREFIX.plus(System.currentTimeMillis()).plus(extension)
            )
        } else {
            File(
                storageDir,
                IMAGE_NAME_PREFIX
                    .plus(System.currentTimeMillis())
                    .plus("_")
                    .plus(postfixName)
                    .plus(extension)
            )
        }

        Logger.debug(file.absolutePath)
        return file
    }

    /**
     * Same naming as createNewExternalImageFile but under the Movies folder. Two calls in the same
     * millisecond with the same postfix give the same name.
     */
    override fun createNewExternalVideoFile(
        fileDir: VideoFileDir,
        mimeType: String?,
        postfixName: String?,
    ): File? {
        val storageDir: File? = getMoviesExternalDir(fileDir)
        storageDir ?: return null

        val extension = mimeType
            ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            .let { if (it.isNullOrEmpty()) "" else ".$it" }

        val file = if (postfixName.isNullOrBlank()) {
            File(
                storageDir,
                VIDEO_NAME_PREFIX.plus(System.currentTimeMillis()).plus(extension)
            )
        } else {
            File(
                storageDir,
                VIDEO_NAME_PREFIX
                    .plus(System.currentTimeMillis())
                    .plus("_")
                    .plus(postfixName)
                    .plus(extension)
            )
        }

        Logger.debug(file.absolutePath)
        return file
    }

    /**
     * Any exception from createNewFile turns into null. When the file already exists,
     * createNewFile leaves it in place and the existing file is returned, so saveInputStream later
     * overwrites it.
     */
    private fun createNewFile(dir: File?, fileName: String): File? {
        if (dir == null) return null

        return try {
            File(dir, fileName).also {
                it.createNewFile()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Scales width and height on their own, so the aspect ratio is not kept. Example: 200x100 to
     * 100x100 gives scaleWidth 0.5 and scaleHeight 1.0. Filtering is off, so the result is not
     * smoothed.
     */
    override fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)

        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
    }

    /**
     * Stamps a drawable watermark into the bottom-right corner and saves the result as a new JPEG
     * in the SHARE folder; the original file is left unchanged. It returns null when the file
     * cannot be decoded.
     */
    override fun addWatermarkByImage(file: File, imgWatermark: Int): File? {
        // получение bitmap из image
        val bitmap = fileToBitmap(file.path)
        bitmap ?: return null

        // получение bitmap из drawable
        val watermark: Bitmap =
            BitmapFactory.decodeResource(
                context.resources,
                imgWatermark
            )

        // ширина водяного знака: 1/2.3 ширины изображения
        val percentWatermark = round(bitmap.width / 2.3).toInt()

        // изменяем размеры водяного знака
        val newWatermark: Bitmap = getResizedBitmapWithSaveProportions(watermark, percentWatermark)

        /** Получаем заданные позиции левого верхнего угла водяного знака */
        val centerX: Float = bitmap.width - (newWatermark.width + 0f)
        // Example: a 1000x800 image gives a watermark width of round(434.78) = 435. An 870x300
        // watermark then becomes 435x150, so it is drawn at (565, 650) and its right and bottom
        // edges meet the image edges.
        val centerY: Float = bitmap.height - (newWatermark.height + 0f)

        // наносим на исходное изображение (bitmap) водяной знак (newWatermark) в определенной позиции (centerX, centerY)
        val canvas = Canvas(bitmap)
        // Works only because fileToBitmap returned a mutable copy; the watermark has already been
        // recycled inside getResizedBitmapWithSaveProportions unless scaling returned the same
        // object.
        canvas.drawBitmap(newWatermark, centerX, centerY, null)
        // сохраняем битмап в файл

        return saveBitmapToFileByShare(bitmap, CompressionParams.JPEG)
    }

    /**
     * Overwrites output if it exists; a missing input file makes copyTo throw, and nothing here
     * catches it.
     */
    override fun copyFileToFile(input: String, output: String) {
        val inputFile = File(input)
        val outputFile = File(output)

        inputFile.copyTo(outputFile, true)
    }

    /**
     * Returns the total byte size of the feature folder's contents as computed by commons-io, or 0
     * when the path is null or not an existing directory.
     */
    override fun getSizeFolder(imgFileDir: ImageFileDir): Long {
        val file = getPicturesExternalDir(imgFileDir)

        return if (file != null && file.isDirectory && file.exists()) {
            org.apache.commons.io.FileUtils.sizeOfDirectory(file)
        } else {
            0L
        }
    }

    /**
     * Files that fail to decode are skipped silently; the rest are joined left to right in list
     * order and saved as JPEG in the BABY_MAKER folder.
     */
    override fun combineImages(files: List<File>): File? {
        val bitmaps = ArrayList<Bitmap>()
        files.forEach { file ->
            fileToBitmap(file.path)?.also { bitmap ->
                bitmaps.add(bitmap)
            }
        }

        // If no file decoded, the list is empty and combineBitmaps throws when it reads the first
        // element.
        val bitmap = combineBitmaps(bitmaps)
        return saveBitmapToFile(
            fileDir = ImageFileDir.BABY_MAKER,
            bitmap = bitmap,
            compressionParams = CompressionParams.JPEG
        )
    }

    /**
     * The canvas width is the sum of all widths and its height is the first bitmap's height.
     * Example: 300x400 and 500x400 give an 800x400 canvas with the second bitmap drawn at x = 300.
     * Any part of a taller bitmap below the first bitmap's height falls outside the canvas.
     */
    private fun combineBitmaps(
        images: List<Bitmap>,
    ): Bitmap {
        val width: Int = images.sumOf { it.width }
        val height: Int = images[0].height

        val combineBitmap = Bitmap
            .createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combineBitmap)
        var leftLimit = 0

        for (bitmap in images) {
            canvas.drawBitmap(bitmap, leftLimit.toFloat(), 0f, null)
            // Advancing by each bitmap's own width keeps the bitmaps edge to edge with no gap or
            // overlap.
            leftLimit += bitmap.width
        }

        return combineBitmap
    }

    /**
     * Scales so that the longer side becomes newSizeSide. Example: 600x1200 with 300 is portrait,
     * so the ratio is 0.25 and the result is 150x300. A square or landscape source fixes the width
     * instead.
     */
    override fun getResizedBitmapWithSaveProportions(sourceBitmap: Bitmap, newSizeSide: Int): Bitmap {

        // определяем доминирующую сторону и сторону, которую надо менять
        val newBitmap = when {
            sourceBitmap.height > sourceBitmap.width -> {
                val ratio: Float = newSizeSide.toFloat() / sourceBitmap.height
                val newWidth: Int = (sourceBitmap.width * ratio).roundToInt()

                // меняем ширину, высота константна
                Bitmap.createScaledBitmap(sourceBitmap, newWidth, newSizeSide, true)
            }
            else -> { // ширина > высоты или равны
                val ratio: Float = newSizeSide.toFloat() / sourceBitmap.width
                val newHeight: Int = (sourceBitmap.height * ratio).roundToInt()

                // меняем высоту, ширина константна
                Bitmap.createScaledBitmap(sourceBitmap, newSizeSide, newHeight, true)
            }
        }

        // createScaledBitmap may return the source itself when the size is unchanged, so it is
        // recycled only when a new bitmap was made. Callers must not use sourceBitmap after this
        // call.
        if (newBitmap != sourceBitmap) { sourceBitmap.recycle() }
        return newBitmap
    }

    /**
     * Scales so that the shorter side becomes newSizeSide. Example: 600x1200 with 300 gives a
     * ratio of 0.5 and a 300x600 result. Like the method above, it recycles the source.
     */
    override fun getResizedBitmapWithSaveProportionsByMinSide(sourceBitmap: Bitmap, newSizeSide: Int): Bitmap {
        // определяем доминирующую сторону и сторону, которую надо менять
        val newBitmap = when {
            sourceBitmap.height > sourceBitmap.width -> {
                // высота > ширины
                val ratio: Float = newSizeSide.toFloat() / sourceBitmap.width
                val newHeight: Int = (sourceBitmap.height * ratio).roundToInt()
                Bitmap.createScaledBitmap(sourceBitmap, newSizeSide, newHeight, true)
            }
            else -> { // ширина > высоты или равны
                val ratio: Float = newSizeSide.toFloat() / sourceBitmap.height
                val newWidth: Int = (sourceBitmap.width * ratio).roundToInt()
                Bitmap.createScaledBitmap(sourceBitmap, newWidth, newSizeSide, true)
            }
        }

        if (newBitmap != sourceBitmap) { sourceBitmap.recycle() }
        return newBitmap
    }

    /**
     * Only file-scheme uris are acted on; content or other uris do nothing. A file uri without a
     * path throws IllegalArgumentException.
     */
    override fun removeFileByUri(uri: String) {
        val imageUri = Uri.parse(uri).takeIf { it.scheme == ContentResolver.SCHEME_FILE }
        imageUri?.let {
            require(it.scheme == ContentResolver.SCHEME_FILE) { "Uri lacks 'file' scheme: $it" }
            val pathFile = it.path ?: throw IllegalArgumentException("Uri path is null: $it")
            val file = File(pathFile)
            if (file.exists()) {
                Logger.debug("imageFile.DELETE BY URI")
                file.delete()
            }
        }
    }

    /**
     * A directory is emptied first because File.delete cannot remove a non-empty directory. Errors
     * in either step are swallowed, and a failed delete goes unreported.
     */
    override fun removeFileByPath(path: String) {
        val file = File(path)
        try {
            if (file.isDirectory) {
                org.apache.commons.io.FileUtils.cleanDirectory(file)
            }
        } catch (e: Exception) {
        }
        try {
            file.delete()
        } catch (e: Exception) {
        }
    }

    /**
     * Chains the steps in order: watermark into a new SHARE file, then publish that file to the
     * gallery. If watermarking returns null, nothing is published.
     */
    override fun copyImageWithWatermarkToPublicImagesDir(file: File, imgWatermark: Int) {
        addWatermarkByImage(file, imgWatermark)?.let { fileWithWatermark ->
            copyImageToPublicImagesDir(fileWithWatermark)
        }
    }

    override fun copyImageToPublicImagesDir(imageFile: File) {
        copyImageToPublicImagesDirWithMediaStoreApi(imageFile)
    }

    override fun copyVideoToPublicVideosDir(videoFile: File, videoName: String?) {
        copyVideoToPublicVideosDirWithMediaStoreApi(videoFile, videoName)
    }

    /**
     * Saves into the CROPPED folder under a fresh AiArtPictures_<millis>.jpg name and closes
     * bytesStream.
     */
    override fun saveUserCoppedImageFile(bytesStream: InputStream): File? =
        getUserCoppedImageFile(getNewFileName())?.let {
            saveInputStream(it, bytesStream)
        }

    /**
     * Each save*PreviewFile method below writes to a fixed file name inside a caller-named
     * subfolder, so saving the same folderName and fileName again overwrites the earlier preview.
     */
    override fun saveAvatarImagePreviewFile(
        folderName: String,
        fileName: String,
        bytesStream: InputStream,
    ): File? =
        getAvatarPreviewImageFile(folderName, fileName)?.let { outputFile ->
            saveInputStream(outputFile, bytesStream)
        }

    override fun saveAvatarStylePreviewFile(
        folderName: String,
        fileName: String,
        bytesStream: InputStream
    ): File? =
        getAvatarStylePreviewImageFile(folderName, fileName)?.let { outputFile ->
            saveInputStream(outputFile, bytesStream)
        }

    override fun saveAvatarSmallPackStylePreviewFile(
        folderName: String,
        fileName: String,
        bytesStream: InputStream
    ): File? =
        getAvatarSmallPackStylePreviewImageFile(folderName, fileName)?.let { outputFile ->
            saveInputStream(outputFile, bytesStream)
        }

    override fun saveDynamicPromptPreviewFile(
        folderName: String,
        fileName: String,
        bytesStream: InputStream,
    ): File? =
        getDynamicPromptPreviewImageFile(folderName, fileName)?.let { outputFile ->
            saveInputStream(outputFile, bytesStream)
        }

    override fun saveStyleVideoExampleImagePreviewFile(
        folderName: String,
        fileName: String,
        bytesStream: InputStream,
    ): File? =
        getVideoStyleExamplesPreviewImageFile(folderName, fileName)
            ?.let { outputFile ->
                saveInputStream(outputFile, bytesStream)
            }

    /**
     * The only preview saved under Movies instead of Pictures.
     */
    override fun saveStyleVideoExampleVideoPreviewFile(
        folderName: String,
        fileName: String,
        bytesStream: InputStream,
    ): File? =
        getVideoStyleExamplesPreviewVideoFile(folderName, fileName)
            ?.let { outputFile ->
                saveInputStream(outputFile, bytesStream)
            }

    override fun saveDynamicStylePreviewFile(
        folderName: String,
        fileName: String,
        bytesStream: InputStream,
    ): File? =
        getDynamicStylePreviewImageFile(folderName, fileName)?.let { outputFile ->
            saveInputStream(outputFile, bytesStream)
        }

    override fun saveSelfiePreviewFile(
        folderName: String,
        fileName: String,
        bytesStream: InputStream
    ): File? =
        getSelfiePreviewImageFile(folderName, fileName)?.let { outputFile ->
            saveInputStream(outputFile, bytesStream)
        }


    /**
     * Needs the RELATIVE_PATH and IS_PENDING columns of MediaStore on Android 10 and later. The
     * entry is inserted as pending so other apps do not see a half-written image, and after the
     * copy the pending flag is cleared.
     */
    private fun copyImageToPublicImagesDirWithMediaStoreApi(imageFile: File) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.name)
            put(MediaStore.Images.Media.MIME_TYPE, IMAGE_MIME_TYPE)
            // DATE_ADDED is stored in seconds, hence the division of milliseconds by 1000.
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.Media.RELATIVE_PATH, PUBLIC_DIR)
            put(MediaStore.Images.Media.IS_PENDING, true)
        }

        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?.let { imageUri ->
                Logger.debug(imageUri.toString())
                try {
                    imageFile.inputStream().use { inputStream ->
                        context.contentResolver.openOutputStream(imageUri)!!
                            .use { outputStream ->
                                inputStream.copyTo(outputStream)
                            }
                    }
                    // The values are cleared so that the update changes only the pending flag and
                    // leaves the other inserted columns as they are.
                    values.clear()
                    values.put(MediaStore.Images.Media.IS_PENDING, false)
                    context.contentResolver.update(imageUri, values, null, null)

                } catch (e: FileNotFoundException) {

                    Logger.error(imageUri.toString(), e)
                }
            }
            ?: Logger.debug("MediaStore insert returned null")
    }

    /**
     * Video twin of the image MediaStore copy. When videoName is given, the display name becomes
     * videoName, the literal separator, the current millis and .mp4; otherwise the file's own name
     * is used.
     */
    private fun copyVideoToPublicVideosDirWithMediaStoreApi(videoFile: File, videoName: String?) {
        val name = videoName?.let {
            val extension =
                MimeTypeMap.getSingleton().getExtensionFromMimeType("video/mp4")
            "${it}" + "\\_" + "${System.currentTimeMillis()}.${extension}"
        }
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, name ?: videoFile.name)
            put(MediaStore.Video.Media.MIME_TYPE, VIDEO_MIME_TYPE)
            put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Video.Media.RELATIVE_PATH, PUBLIC_DIR)
            put(MediaStore.Video.Media.IS_PENDING, true)
        }

        context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            ?.let { imageUri ->
                Logger.debug(imageUri.toString())
                try {
                    videoFile.inputStream().use { inputStream ->
                        context.contentResolver.openOutputStream(imageUri)!!
                            .use { outputStream ->
                                inputStream.copyTo(outputStream)
                            }
                    }
                    values.clear()
                    values.put(MediaStore.Video.Media.IS_PENDING, false)
                    context.contentResolver.update(imageUri, values, null, null)

                } catch (e: FileNotFoundException) {

                    Logger.error(imageUri.toString(), e)
                }
            }
            ?: Logger.debug("MediaStore insert returned null")
    }


    /**
     * Resolves <app external files dir>/<directory>/<child>, where child defaults to AiArt and may
     * contain slashes, and creates any missing folders; the result of mkdirs is not checked.
     * Exceptions give null.
     */
    private fun privateDirectory(
        directory: String,
        child: String = APP_DIRECTORY
    ): File? = try {
        File(context.getExternalFilesDir(directory), child).also { dir ->
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Adds the feature folder from fileDir.directoryName under Pictures/AiArt and creates it if
     * missing, so callers get a ready folder or null.
     */
    private fun getPicturesExternalDir(fileDir: ImageFileDir): File? {
        val path = privateDirectory(
            directory = Environment.DIRECTORY_PICTURES
        )
        return try {
            File(path, fileDir.directoryName).also { dir ->
                if (!dir.exists()) {
                    dir.mkdirs()
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Movies counterpart of getPicturesExternalDir.
     */
    private fun getMoviesExternalDir(fileDir: VideoFileDir): File? {
        val path = privateDirectory(
            directory = Environment.DIRECTORY_MOVIES
        )
        return try {
            File(path, fileDir.directoryName).also { dir ->
                if (!dir.exists()) {
                    dir.mkdirs()
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Each preview getter below creates the file right away through createNewFile, inside
     * Pictures/AiArt/<feature dir>/<folderName>.
     */
    private fun getAvatarPreviewImageFile(
        folderName: String,
        fileName: String
    ): File? = privateDirectory(
        directory = Environment.DIRECTORY_PICTURES,
        child = "$AVATARS_EXAMPLES_DIRECTORY/$folderName"
    )?.let { path ->
        createNewFile(path, fileName)
    }

    private fun getAvatarStylePreviewImageFile(
        folderName: String,
        fileName: String
    ): File? = privateDirectory(
        directory = Environment.DIRECTORY_PICTURES,
        child = "$AVATAR_STYLES_DIRECTORY/$folderName"
    )?.let { path ->
        createNewFile(path, fileName)
    }

    private fun getAvatarSmallPackStylePreviewImageFile(
        folderName: String,
        fileName: String
    ): File? = privateDirectory(
        directory = Environment.DIRECTORY_PICTURES,
        child = "$AVATAR_SMALL_PACK_STYLES_DIRECTORY/$folderName"
    )?.let { path ->
        createNewFile(path, fileName)
    }

    private fun getDynamicPromptPreviewImageFile(folderName: String, fileName: String): File? =
        privateDirectory(
            directory = Environment.DIRECTORY_PICTURES,
            child = "$PROMPT_DIRECTORY/$folderName"
        )?.let { path ->
            createNewFile(path, fileName)
        }

    private fun getVideoStyleExamplesPreviewImageFile(
        folderName: String,
        fileName: String
    ): File? = privateDirectory(
        directory = Environment.DIRECTORY_PICTURES,
        child = "$VIDEO_STYLES_EXAMPLES_IMAGE_DIRECTORY/$folderName"
    )?.let { path ->
        createNewFile(path, fileName)
    }

    private fun getVideoStyleExamplesPreviewVideoFile(
        folderName: String,
        fileName: String
    ): File? = privateDirectory(
        directory = Environment.DIRECTORY_MOVIES,
        child = "$VIDEO_STYLES_EXAMPLES_VIDEO_DIRECTORY/$folderName"
    )?.let { path ->
        createNewFile(path, fileName)
    }

    private fun getDynamicStylePreviewImageFile(folderName: String, fileName: String): File? =
        privateDirectory(
            directory = Environment.DIRECTORY_PICTURES,
            child = "$STYLES_DIRECTORY/$folderName"
        )?.let { path ->
            createNewFile(path, fileName)
        }

    private fun getSelfiePreviewImageFile(
        folderName: String,
        fileName: String
    ): File? = privateDirectory(
        directory = Environment.DIRECTORY_PICTURES,
        child = "$SELFIE_DIRECTORY/$folderName"
    )?.let { path ->
        createNewFile(path, fileName)
    }

    private fun getUserCoppedImageFile(fileName: String): File? =
        getPicturesExternalDir(ImageFileDir.CROPPED)?.let { path ->
            createNewFile(path, fileName)
        }

    /**
     * Overwrites the file, closes both streams whether or not the copy succeeds, and returns the
     * same File.
     */
    private fun saveInputStream(file: File, bytesStream: InputStream): File {
        file.outputStream().use { outputStream ->
            bytesStream.use { inputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        return file
    }

    /**
     * The file is created on disk at once, in the SHARE folder unless another ImageFileDir is
     * passed.
     */
    private fun getNewFile(imgFileDir: ImageFileDir = ImageFileDir.SHARE): File? = getPicturesExternalDir(imgFileDir)?.let { path ->
            val fileName = getNewFileName()
            createNewFile(path, fileName)
        }


    /**
     * The name is unique only to the millisecond; two calls in the same millisecond resolve to the
     * same file.
     */
    private fun getNewFileName() = "AiArtPictures_%d.jpg".format(Calendar.getInstance().timeInMillis)

    companion object {
        private const val APP_DIRECTORY = "AiArt"
        // Gallery items land in DCIM/AiArt through MediaStore RELATIVE_PATH.
        private const val PUBLIC_DIR = "DCIM/$APP_DIRECTORY"

        private const val IMAGE_NAME_PREFIX = "AiArt_"
        private const val VIDEO_NAME_PREFIX = "AiArt_"

        // These wildcard types are what both MediaStore copies store as MIME_TYPE.
        private const val IMAGE_MIME_TYPE = "image/*"
        private const val VIDEO_MIME_TYPE = "video/*"

        // Subfolder names placed under Pictures/AiArt or Movies/AiArt by the preview getters.
        private const val PROMPT_DIRECTORY = "dynamic_prompt"
        private const val AVATARS_EXAMPLES_DIRECTORY = "avatars_examples"
        private const val AVATAR_STYLES_DIRECTORY = "avatar_styles"
        private const val AVATAR_SMALL_PACK_STYLES_DIRECTORY = "avatar_small_pack_styles"
        private const val VIDEO_STYLES_EXAMPLES_IMAGE_DIRECTORY = "video_styles_image_examples"
        private const val VIDEO_STYLES_EXAMPLES_VIDEO_DIRECTORY = "video_styles_video_examples"
        private const val STYLES_DIRECTORY = "dynamic_styles"
        private const val SELFIE_DIRECTORY = "selfie_styles"
        private const val FILE_NAME_FORMAT = "AiArtPictures_%d.jpg"

        // These match the scheme strings of content and file uris that the copy methods switch on.
        private const val SCHEME_CONTENT = "content"
        private const val SCHEME_FILE = "file"
    }
}
