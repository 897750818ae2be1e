/*
 * Declares the video copy, save, resize, check, gallery export and temporary-file cleanup
 * operations behind one repository. All but copyPayVideoWithThumbnailToExternalFile and
 * getVideoMetadata are suspend functions, so callers must invoke those from a coroutine.
 */
package org.cyridex.aiart.repositories.api

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.util.Size
import java.io.File
import java.io.IOException
import java.io.InputStream
import org.cyridex.aiart.models.video.VideoFileDir
import org.cyridex.aiart.repositories.utils.IVideoUtils

interface IVideoRepository {
    /**
     * A null File means the copy produced no result.
     */
    suspend fun copyVideoFromUri(uri: Uri, byFileDir: VideoFileDir): File?

    @Throws(IOException::class)
    suspend fun saveVideoToVideosResultWithThumbnailStorage(
        fileDir: VideoFileDir,
        inputStream: InputStream,
        postfixName: String?,
    ): Pair<File, File?>?

    suspend fun resizeVideo(
        inputPath: String,
        size: Size,
        startPosition: Long,
        endPosition: Long,
        cropSize: RectF,
    ): Boolean

    /**
     * Pairs the file with an optional Bitmap thumbnail, and the whole pair may also be null.
     */
    fun copyPayVideoWithThumbnailToExternalFile(
        fileDir: VideoFileDir,
        filePath: String,
    ): Pair<File, Bitmap?>?

    suspend fun deleteTemporaryVideoFiles()
    suspend fun deleteTemporaryCroppedVideoFiles()
    fun getVideoMetadata(videoUri: Uri): IVideoUtils.VideoMetadata?
    suspend fun checkVideo(inputPath: String, size: Size): Boolean
    suspend fun saveVideoToGallery(file: File, videoName: String? = null)

    companion object {
        // 720 wide by 1280 high gives a portrait 9:16 thumbnail frame.
        const val THUMBNAIL_VIDEO_WIDTH = 720
        const val THUMBNAIL_VIDEO_HEIGHT = 1280
        const val THUMBNAIL_TIME_POINT = 10L
    }
}
