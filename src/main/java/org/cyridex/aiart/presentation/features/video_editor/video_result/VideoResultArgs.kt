/*
 * Parcelable argument holder that keeps only a VideoIdArg and rebuilds a VideoId from it.
 */
package org.cyridex.aiart.presentation.features.video_editor.video_result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.models.videos.VideoId
import unnamed.VideoIdArg

@Parcelize
data class VideoResultArgs(
    val videoIdArg: VideoIdArg,
) : Parcelable {
    /**
     * Builds a new VideoId from videoIdArg.videoId on every read and caches nothing.
     */
    val videoId: VideoId get() = VideoId(videoIdArg.videoId)
}
