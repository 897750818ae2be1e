/*
 * Wraps an upstream flow of image lists so collectors receive only non-empty lists, by routing
 * each upstream emission through InputImagesNotEmptyCollector.
 */
package org.cyridex.aiart.app.view.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.DynamicImage

internal class FilteredInputImagesFlow(private val upstream: Flow<List<DynamicImage>>) : Flow<List<DynamicImage>> {
    override suspend fun collect(collector: FlowCollector<List<DynamicImage>>) {
        upstream.collect(InputImagesNotEmptyCollector(collector))
    }
}
