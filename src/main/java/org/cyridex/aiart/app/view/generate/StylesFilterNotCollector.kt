/*
 * Forwards each list of styles to the downstream collector only when the list holds at least one
 * style, and drops empty lists.
 */
package org.cyridex.aiart.app.view.generate

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.DynamicStyle

internal class StylesFilterNotCollector(
    private val downstream: FlowCollector<List<DynamicStyle>>,
) : FlowCollector<List<DynamicStyle>> {
    override suspend fun emit(value: List<DynamicStyle>) {
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
