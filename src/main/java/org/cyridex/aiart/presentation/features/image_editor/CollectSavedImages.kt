/*
 * Collects the view model's saved-image flow through SavedImagesCollector, suspending while
 * collection runs.
 */
package org.cyridex.aiart.presentation.features.image_editor

internal suspend fun collectSavedImages(
    fragment: ImageEditorFragment
) {
    fragment.viewModel.savedImagesUrls.collect(SavedImagesCollector(fragment))
}
