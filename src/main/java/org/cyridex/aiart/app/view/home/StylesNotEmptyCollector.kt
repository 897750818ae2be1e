/*
 * Drops empty style lists and forwards each non-empty list unchanged to the wrapped collector,
 * suspending until that collector returns.
 */
package org.cyridex.aiart.app.view.home

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.DynamicStyle

internal class StylesNotEmptyCollector(
    private val collector: FlowCollector<List<DynamicStyle>>,
) : FlowCollector<List<DynamicStyle>> {
    override suspend fun emit(value: List<DynamicStyle>) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
