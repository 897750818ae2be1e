/*
 * Hands each newly emitted input image straight to the view model's updateInputImages, with no
 * filtering or transformation.
 */
package org.cyridex.aiart.app.view.home

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.DynamicImage

internal class NewInputImageCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<DynamicImage> {
    override suspend fun emit(value: DynamicImage) {
        viewModel.updateInputImages(value)
    }
}
