package org.cyridex.aiart.app.view.generate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.DynamicStyle

// Passes on only the non-empty lists of the source flow
internal class StylesFilterNotFlow(
    private val source: Flow<List<DynamicStyle>>
) : Flow<List<DynamicStyle>> {
    /**
     * Each collection wraps the given collector, so filtering restarts with every new collector.
     */
    override suspend fun collect(collector: FlowCollector<List<DynamicStyle>>) {
        source.collect(StylesFilterNotCollector(collector))
    }
}
