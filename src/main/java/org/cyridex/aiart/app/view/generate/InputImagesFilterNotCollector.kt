/*
 * Forwards each list of images to the downstream collector only when the list holds at least one
 * image, and drops empty lists.
 */
package org.cyridex.aiart.app.view.generate

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.DynamicImage

internal class InputImagesFilterNotCollector(
    private val downstream: FlowCollector<List<DynamicImage>>,
) : FlowCollector<List<DynamicImage>> {
    override suspend fun emit(value: List<DynamicImage>) {
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
