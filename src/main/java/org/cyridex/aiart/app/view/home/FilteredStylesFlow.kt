/*
 * Wraps an upstream flow of style lists so collectors receive only non-empty lists, by routing
 * each upstream emission through StylesNotEmptyCollector.
 */
package org.cyridex.aiart.app.view.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.DynamicStyle

internal class FilteredStylesFlow(private val upstream: Flow<List<DynamicStyle>>) : Flow<List<DynamicStyle>> {
    override suspend fun collect(collector: FlowCollector<List<DynamicStyle>>) {
        upstream.collect(StylesNotEmptyCollector(collector))
    }
}
