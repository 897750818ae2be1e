/*
 * Holds a video's address for display, with an optional thumbnail image that may be null.
 */
package org.cyridex.aiart.presentation.features.selfie.video

import org.cyridex.aiart.presentation.uikit.util.ImageUi

data class SelfieVideoUi(
    val video: String,
    val thumbnailVideo: ImageUi?,
)
