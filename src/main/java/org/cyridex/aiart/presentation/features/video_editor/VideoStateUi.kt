/*
 * Screen states for the video list: the default state, or a list of video cards.
 */
package org.cyridex.aiart.presentation.features.video_editor

sealed interface VideoStateUi {
    data object Default : VideoStateUi

    data class Videos(val videos: List<VideoCardUi>) : VideoStateUi
}
