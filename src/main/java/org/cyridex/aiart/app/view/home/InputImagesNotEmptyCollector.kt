/*
 * Drops empty image lists and forwards each non-empty list unchanged to the wrapped collector,
 * suspending until that collector returns.
 */
package org.cyridex.aiart.app.view.home

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.DynamicImage

internal class InputImagesNotEmptyCollector(
    private val collector: FlowCollector<List<DynamicImage>>,
) : FlowCollector<List<DynamicImage>> {
    override suspend fun emit(value: List<DynamicImage>) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
