/*
 * Links a VideoId to a RawVideoPath and an upload flag; omitting id gives RawVideoId(0).
 */
package org.cyridex.aiart.models.videos

data class RawVideo(
    val id: RawVideoId = RawVideoId(0),
    val videoId: VideoId,
    val path: RawVideoPath,
    val isUploaded: Boolean,
)
