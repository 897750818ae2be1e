/*
 * Converts between the domain video models and the database records VideoDb and RawVideoDb. Going
 * to the database, the value wrappers for ids, names and paths are unwrapped to raw values, and
 * the enums are mapped constant by constant with exhaustive when expressions. Going back, the raw
 * values are wrapped again, and a null remote path, local path or thumbnail is turned into an
 * empty string. So a row stored with a null localPath that is read and then saved again holds ""
 * instead of null.
 */
package org.cyridex.aiart.datasources.sources.local.videos

import org.cyridex.aiart.database.model.videos.RawVideoDb
import org.cyridex.aiart.database.model.videos.VideoDb
import org.cyridex.aiart.models.videos.CompleteVideoLocalPath
import org.cyridex.aiart.models.videos.CompleteVideoUrl
import org.cyridex.aiart.models.videos.RawVideo
import org.cyridex.aiart.models.videos.RawVideoId
import org.cyridex.aiart.models.videos.RawVideoPath
import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.models.videos.VideoId
import org.cyridex.aiart.models.videos.VideoName
import org.cyridex.aiart.models.videos.VideoRequestId

/**
 * Converts element by element with toVideoDomain, which keeps order and size, so an empty list
 * gives an empty list.
 */
fun List<VideoDb>.toDomain(): List<Video> {
    return map { videoDb -> videoDb.toVideoDomain() }
}

/**
 * Optional fields such as videoRequestId, videoName, className and skin stay null when absent.
 * remotePath and localPath are always written as their wrapped strings, which may be empty.
 */
fun Video.toVideoDb(): VideoDb {
    return VideoDb(
        id = id.value,
        videoRequestId = videoRequestId?.value,
        styleId = styleId,
        prompt = prompt,
        timestamp = timestamp,
        videoName = videoName?.value,
        className = className?.toDb(),
        skin = skin?.toDb(),
        remotePath = remotePath.value,
        localPath = localPath.value,
        isDownloaded = isDownloaded,
        videoThumbnailPath = videoThumbnailPath,
        status = status.toDb(),
        viewed = viewed,
        isFast = isFast
    )
}

/**
 * Turns domain status filters into the database enum form used by the status-based queries.
 */
fun List<Video.Status>.toVideoDbStatues(): List<VideoDb.Status> {
    return map(Video.Status::toDb)
}

fun List<VideoId>.toVideoIdsDb(): List<Long> {
    return map { videoId -> videoId.toVideoIdDb() }
}

/**
 * VideoId wraps a Long, so unwrapping it yields the database primary key type.
 */
fun VideoId.toVideoIdDb(): Long {
    return this.value
}

/**
 * This is the inverse of toVideoDb, with one difference: nullable database strings get
 * empty-string defaults here. For example, a null videoThumbnailPath becomes "", while a null
 * videoName stays null.
 */
fun VideoDb.toVideoDomain(): Video {
    return Video(
        id = id.toVideoId(),
        videoRequestId = videoRequestId?.toVideoRequestId(),
        styleId = styleId,
        prompt = prompt,
        timestamp = timestamp,
        videoName = videoName?.toVideoName(),
        className = className?.toDomain(),
        skin = skin?.toDomain(),
        remotePath = CompleteVideoUrl(remotePath.orEmpty()),
        localPath = CompleteVideoLocalPath(localPath.orEmpty()),
        isDownloaded = isDownloaded,
        videoThumbnailPath = videoThumbnailPath ?: "",
        status = status.toDomain(),
        viewed = viewed,
        isFast = isFast
    )
}

fun String.toVideoRequestId(): VideoRequestId {
    return VideoRequestId(this)
}

fun String.toVideoName(): VideoName {
    return VideoName(this)
}

/**
 * The when has no else branch, so adding a constant to VideoDb.Status fails compilation until it
 * is mapped here. The same holds for every other enum mapping in this file.
 */
fun VideoDb.Status.toDomain(): Video.Status {
    return when (this) {
        VideoDb.Status.NOT_PROCESSED -> Video.Status.NOT_PROCESSED
        VideoDb.Status.UPLOAD_VIDEO_STARTED -> Video.Status.UPLOAD_VIDEO_STARTED
        VideoDb.Status.UPLOADED_VIDEO_SUCCESSFULLY -> Video.Status.UPLOADED_VIDEO_SUCCESSFULLY
        VideoDb.Status.SAVED_RESULTS -> Video.Status.SAVED_RESULTS
        VideoDb.Status.DOWNLOAD_VIDEO -> Video.Status.DOWNLOAD_VIDEO
        VideoDb.Status.DOWNLOAD_VIDEO_SUCCESSFULLY -> Video.Status.DOWNLOAD_VIDEO_SUCCESSFULLY
        VideoDb.Status.TRASH -> Video.Status.TRASH
    }
}

/**
 * The id and the parent videoId are stored as plain Longs, and the raw row links to its video only
 * through that videoId.
 */
fun RawVideo.toRawVideoDb(): RawVideoDb {
    return RawVideoDb(
        id = id.value,
        videoId = videoId.value,
        path = path.value,
        isUploaded = isUploaded
    )
}

/**
 * Rewraps each column into its value class, with no defaults, because none of these columns is
 * treated as nullable.
 */
fun RawVideoDb.toRawVideoDomain(): RawVideo {
    return RawVideo(
        id = RawVideoId(id),
        videoId = VideoId(videoId),
        path = RawVideoPath(path),
        isUploaded = isUploaded
    )
}

/**
 * Private, so it is reachable only from this file's toVideoDomain, whereas the reverse Skin and
 * ClassName mappings are public.
 */
private fun VideoDb.Skin.toDomain(): Video.Skin {
    return when (this) {
        VideoDb.Skin.YELLOW -> Video.Skin.YELLOW
        VideoDb.Skin.WHITE -> Video.Skin.WHITE
        VideoDb.Skin.CHOCOLATE -> Video.Skin.CHOCOLATE
        VideoDb.Skin.BLACK -> Video.Skin.BLACK
    }
}

private fun VideoDb.ClassName.toDomain(): Video.ClassName {
    return when (this) {
        VideoDb.ClassName.WOMAN -> Video.ClassName.WOMAN
        VideoDb.ClassName.MAN -> Video.ClassName.MAN
    }
}

fun Long.toRawVideoId(): RawVideoId {
    return RawVideoId(this)
}

fun Long.toVideoId(): VideoId {
    return VideoId(this)
}

fun Video.ClassName.toDb(): VideoDb.ClassName {
    return when (this) {
        Video.ClassName.WOMAN -> VideoDb.ClassName.WOMAN
        Video.ClassName.MAN -> VideoDb.ClassName.MAN
    }
}

fun Video.Skin.toDb(): VideoDb.Skin {
    return when (this) {
        Video.Skin.YELLOW -> VideoDb.Skin.YELLOW
        Video.Skin.WHITE -> VideoDb.Skin.WHITE
        Video.Skin.CHOCOLATE -> VideoDb.Skin.CHOCOLATE
        Video.Skin.BLACK -> VideoDb.Skin.BLACK
    }
}

/**
 * Maps each constant to its same-named counterpart, so a status survives a save followed by a load
 * unchanged.
 */
fun Video.Status.toDb(): VideoDb.Status {
    return when (this) {
        Video.Status.NOT_PROCESSED -> VideoDb.Status.NOT_PROCESSED
        Video.Status.UPLOAD_VIDEO_STARTED -> VideoDb.Status.UPLOAD_VIDEO_STARTED
        Video.Status.UPLOADED_VIDEO_SUCCESSFULLY -> VideoDb.Status.UPLOADED_VIDEO_SUCCESSFULLY
        Video.Status.SAVED_RESULTS -> VideoDb.Status.SAVED_RESULTS
        Video.Status.DOWNLOAD_VIDEO -> VideoDb.Status.DOWNLOAD_VIDEO
        Video.Status.DOWNLOAD_VIDEO_SUCCESSFULLY -> VideoDb.Status.DOWNLOAD_VIDEO_SUCCESSFULLY
        Video.Status.TRASH -> VideoDb.Status.TRASH
    }
}
