/*
 * Pairs a VideoStatus with a path that is allowed to be null.
 */
package org.cyridex.aiart.models.videos

data class DownloadVideo(
    val status: VideoStatus,
    val path: String?,
)
