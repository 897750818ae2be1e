/*
 * Stores, copies, trims and checks videos by combining a local file data source with video
 * utilities. Saving a result writes the video first, then takes a frame from the saved path and
 * stores it as a JPEG thumbnail. A failed video save returns null, and a failed frame keeps the
 * video with a null thumbnail. Resizing and checking each create a scratch MP4 in the CROPPED
 * folder and pass its path to the resizer. The two delete methods clear whole folders, so they
 * should run only when nothing still needs those files.
 */
package org.cyridex.aiart.repositories.impl

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.util.Size
import java.io.File
import java.io.IOException
import java.io.InputStream
import org.cyridex.aiart.datasources.sources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.models.image.CompressionParams
import org.cyridex.aiart.models.image.ImageFileDir
import org.cyridex.aiart.models.video.VideoFileDir
import org.cyridex.aiart.repositories.api.IVideoRepository
import org.cyridex.aiart.repositories.utils.IVideoUtils
import org.cyridex.aiart.repositories.utils.thumbnail

class VideoRepositoryImpl(
    private val filesLocalDataSource: IFilesLocalDataSource,
    private val videoUtils: IVideoUtils
) : IVideoRepository {

    @Throws(IOException::class)
    override suspend fun saveVideoToVideosResultWithThumbnailStorage(
        fileDir: VideoFileDir,
        inputStream: InputStream,
        postfixName: String?
    ): Pair<File, File?>? {
        val savedVideo = filesLocalDataSource.saveVideoToFile(
            fileDir = fileDir,
            inputStream = inputStream,
            postfixName = postfixName,
        ) ?: return null

        // The frame is taken from the saved file's path. The 720 by 1280 size is written inline
        // here, unlike the 390 by 390 companion constants used for copied videos.
        val thumbnail = savedVideo.absolutePath.thumbnail(
            720,
            1280,
            THUMBNAIL_TIME_POINT,
        ) ?: return savedVideo to null

        val savedThumbnail = filesLocalDataSource.saveBitmapToFile(
            fileDir = ImageFileDir.GENERATION_THUMBNAIL_VIDEO_RESULTS,
            bitmap = thumbnail,
            compressionParams = CompressionParams.JPEG,
            postfixName = postfixName
        )
        // The bitmap is recycled once saving has been attempted, whether or not it succeeded, so
        // it must not be used after this point.
        thumbnail.recycle()

        return savedVideo to savedThumbnail
    }

    override suspend fun copyVideoFromUri(uri: Uri, byFileDir: VideoFileDir): File? {
        return filesLocalDataSource.copyVideoToExternalFile(
            fileDir = byFileDir,
            uri = uri,
        )
    }

    override suspend fun resizeVideo(
        inputPath: String,
        size: Size,
        startPosition: Long,
        endPosition: Long,
        cropSize: RectF
    ): Boolean {
        val createInfo = filesLocalDataSource.createNewExternalVideoFile(
            fileDir = VideoFileDir.CROPPED,
            mimeType = "video/mp4"
        ) ?: return false

        val resizeVideoOutPutFileUri = createInfo.absolutePath

        val videoUri = videoUtils.resize(
            inputPath = inputPath,
            outputPath = resizeVideoOutPutFileUri,
            size = size,
            startPosition = startPosition,
            endPosition = endPosition,
            cropSize = cropSize
        )

        // A null result from the resizer counts as failure. On failure the scratch file stays in
        // CROPPED until that folder is cleared.
        val isResized = videoUri != null

        if (isResized) {
            filesLocalDataSource.copyFileToFile(inputPath, resizeVideoOutPutFileUri)
            filesLocalDataSource.removeFileByUri(resizeVideoOutPutFileUri)
        }

        return isResized
    }

    /**
     * Runs a trial resize to the given size with no trim or crop arguments and keeps only the
     * outcome; the output is deleted when the resize succeeds.
     */
    override suspend fun checkVideo(inputPath: String, size: Size): Boolean {
        val createInfo = filesLocalDataSource.createNewExternalVideoFile(
            fileDir = VideoFileDir.CROPPED,
            mimeType = "video/mp4"
        ) ?: return false

        val resizeVideoOutPutFileUri = createInfo.absolutePath

        val videoUri = videoUtils.resize(
            inputPath = inputPath,
            outputPath = resizeVideoOutPutFileUri,
            size = size,
        )

        val isResized = videoUri != null

        if (isResized) {
            filesLocalDataSource.removeFileByUri(resizeVideoOutPutFileUri)
        }

        return isResized
    }

    override suspend fun saveVideoToGallery(file: File, videoName: String?) {
        filesLocalDataSource.copyVideoToPublicVideosDir(
            videoFile = file,
            videoName = videoName
        )
    }

    override fun copyPayVideoWithThumbnailToExternalFile(fileDir: VideoFileDir, filePath: String): Pair<File, Bitmap?>? {
        val copyOnlyFile = filesLocalDataSource.copyOnlyOnceVideoToExternalFile(
            fileDir = fileDir,
            filePath = filePath
        ) ?: return null
        // Unlike the save path, this bitmap is returned rather than written or recycled, so the
        // caller owns it and gets null if no frame could be read.
        val bitmap = copyOnlyFile.absolutePath.thumbnail(
            THUMBNAIL_WIDTH,
            THUMBNAIL_HEIGHT,
            THUMBNAIL_TIME_POINT,
        )

        return copyOnlyFile to bitmap
    }

    override fun getVideoMetadata(videoUri: Uri): IVideoUtils.VideoMetadata? {
        return videoUtils.getVideoMetadata(videoUri)
    }

    override suspend fun deleteTemporaryVideoFiles() {
        filesLocalDataSource.removeFolder(VideoFileDir.FROM_GALLERY_BY_GENERATION_VIDEOS)
    }

    override suspend fun deleteTemporaryCroppedVideoFiles() {
        filesLocalDataSource.removeFolder(VideoFileDir.CROPPED)
    }

    companion object {
        private const val THUMBNAIL_WIDTH = 390
        private const val THUMBNAIL_HEIGHT = 390
        /**
         * Time point shared by both thumbnail paths; the 390 width and height are used only for
         * copied videos.
         */
        private const val THUMBNAIL_TIME_POINT = 10L
    }
}
