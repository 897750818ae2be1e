package org.cyridex.aiart.app.view.generate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.DynamicImage

// Passes on only the non-empty lists of the source flow
internal class InputImagesFilterNotFlow(
    private val source: Flow<List<DynamicImage>>
) : Flow<List<DynamicImage>> {
    /**
     * Each collection wraps the given collector, so filtering restarts with every new collector.
     */
    override suspend fun collect(collector: FlowCollector<List<DynamicImage>>) {
        source.collect(InputImagesFilterNotCollector(collector))
    }
}
