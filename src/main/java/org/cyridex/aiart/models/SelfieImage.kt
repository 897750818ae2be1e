package org.cyridex.aiart.models

import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.models.dynamic.DynamicImage
import org.cyridex.aiart.models.generation.GenderType

/**
 * A cropped selfie photo with its original source and the chosen gender, sent back from the crop
 * screen.
 */
@Parcelize
data class SelfieImage(
    val image: DynamicImage,
    val source: ImageSource,
    val type: GenderType,
) : ImageGenerationResult
