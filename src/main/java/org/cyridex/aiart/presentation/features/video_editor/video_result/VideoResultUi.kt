/*
 * Immutable holder pairing a VideoId with a video string and a thumbnail that may be null.
 */
package org.cyridex.aiart.presentation.features.video_editor.video_result

import org.cyridex.aiart.models.videos.VideoId
import org.cyridex.aiart.presentation.uikit.util.ImageUi

data class VideoResultUi(
    val videoId: VideoId,
    val video: String,
    val thumbnailVideo: ImageUi?,
)
