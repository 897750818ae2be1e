package org.cyridex.aiart.presentation.features.image_remove_objects.result

import org.cyridex.aiart.presentation.uikit.util.ImageUi

/**
 * One result image as the result screen shows it.
 */
data class RemoveObjectImageUi(
    val image: ImageUi,
)
