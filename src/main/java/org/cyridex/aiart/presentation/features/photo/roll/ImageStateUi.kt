/*
 * Whether a croppable image is present, or none has been resolved yet.
 */
package org.cyridex.aiart.presentation.features.photo.roll

sealed interface ImageStateUi {
    data class Loaded(val cropParams: CropParams) : ImageStateUi
    data object Undefined : ImageStateUi
}
