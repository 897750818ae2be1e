package org.cyridex.aiart.presentation.features.image_remove_objects.editing

import org.cyridex.aiart.models.ImageSource

sealed interface ScreenStateUi {
    /**
     * Default state.
     * Do nothing.
     */
    object Undefined : ScreenStateUi

    /**
     * State while there is no image to show yet or the image is being processed.
     */
    object Loading : ScreenStateUi

    /**
     * State when the current image is shown.
     */
    data class Success(
        val currentImage: ImageSource.Local,
        val undoEnabled: Boolean,
        val redoEnabled: Boolean,
    ) : ScreenStateUi
}
