/*
 * Hands each newly emitted image to the view model's updateInputImages, one image per call.
 */
package org.cyridex.aiart.app.view.generate

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.DynamicImage

internal class NewInputImagesCollector(
    private val viewModel: GenerateViewModel,
) : FlowCollector<DynamicImage> {
    override suspend fun emit(value: DynamicImage) {
        viewModel.updateInputImages(value)
    }
}
