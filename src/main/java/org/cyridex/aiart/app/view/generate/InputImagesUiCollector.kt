/*
 * Stores each emitted image list in the view model's cache, records its size as the default cache
 * size, then builds and emits the input-images UI state from the current user image and selected
 * image.
 */
package org.cyridex.aiart.app.view.generate

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.DynamicImage

internal class InputImagesUiCollector(
    private val viewModel: GenerateViewModel,
) : FlowCollector<List<DynamicImage>> {
    override suspend fun emit(value: List<DynamicImage>) {
        viewModel.imagesCache.value = value
        viewModel.defaultImageCacheSize = value.size
        viewModel._inputImagesState.emit(
            viewModel.buildInputImagesUi(
                userImages = viewModel.userImage,
                selectedImage = viewModel.selectedImage,
            )
        )
    }
}
