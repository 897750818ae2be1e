/*
 * Takes each image list and stores it in the view model's image cache, records its size as the
 * default cache size, then emits rebuilt input-image UI state from the current user and selected
 * images.
 */
package org.cyridex.aiart.app.view.home

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.DynamicImage

internal class InputImagesCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<List<DynamicImage>> {
    override suspend fun emit(value: List<DynamicImage>) {
        viewModel.imagesCache.value = value
        viewModel.defaultImageCacheSize = value.size
        viewModel._inputImagesUi.emit(
            viewModel.buildInputImagesUi(viewModel.userImage, viewModel.selectedImage),
        )
    }
}
