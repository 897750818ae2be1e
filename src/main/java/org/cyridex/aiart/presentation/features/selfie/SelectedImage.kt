/*
 * Pairs a chosen dynamic image with a separate image source used for video.
 */
package org.cyridex.aiart.presentation.features.selfie

import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.dynamic.DynamicImage

data class SelectedImage(
    val image: DynamicImage,
    val imageForVideo: ImageSource,
)
