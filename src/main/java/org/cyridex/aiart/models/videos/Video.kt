/*
 * Describes one video record: its style, optional prompt, thumbnail, remote and local paths,
 * download and viewed flags, and a lifecycle Status. The companion object groups statuses into
 * named lists.
 */
package org.cyridex.aiart.models.videos

import java.util.Calendar

data class Video(
    val id: VideoId = VideoId(0),
    val timestamp: Calendar,
    val styleId: String,
    val prompt: String?,
    val videoThumbnailPath: String = "",
    val remotePath: CompleteVideoUrl = CompleteVideoUrl(""),
    val localPath: CompleteVideoLocalPath = CompleteVideoLocalPath(""),
    val isDownloaded: Boolean = false,
    val videoRequestId: VideoRequestId? = null,
    val videoName: VideoName? = null,
    val className: ClassName? = null,
    val skin: Skin? = null,
    val viewed: Boolean = false,
    val isFast: Boolean = false,
    val status: Status
) {
    enum class Skin {
        YELLOW, WHITE, CHOCOLATE, BLACK
    }

    enum class ClassName {
        WOMAN, MAN
    }

    /**
     * Set once when the instance is built. Because it is declared in the body, it is left out of
     * equals, hashCode, toString and copy, but a copy with a new status recomputes it.
     */
    val isSuccessDownload: Boolean = status == Status.DOWNLOAD_VIDEO_SUCCESSFULLY

    companion object {
        val statusesAvailableForCreateNewVideo = listOf(
            Status.SAVED_RESULTS, Status.DOWNLOAD_VIDEO, Status.DOWNLOAD_VIDEO_SUCCESSFULLY
        )

        val isDownloadingStatus = listOf(Status.SAVED_RESULTS, Status.DOWNLOAD_VIDEO)

        val statusesForCleaningPackBeforeImporting = listOf(Status.NOT_PROCESSED, Status.UPLOAD_VIDEO_STARTED)

        val unavailableStatuses = listOf(Status.TRASH, Status.NOT_PROCESSED)
    }

    /**
     * Constants run in stage order: processing, upload, saved results, download, with TRASH last.
     */
    enum class Status {
        NOT_PROCESSED,

        UPLOAD_VIDEO_STARTED,
        UPLOADED_VIDEO_SUCCESSFULLY,

        SAVED_RESULTS,

        DOWNLOAD_VIDEO,
        DOWNLOAD_VIDEO_SUCCESSFULLY,

        TRASH
    }
}
