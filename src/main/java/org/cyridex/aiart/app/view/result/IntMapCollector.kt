/*
 * Passes each Number downstream as an Int through toInt, so 2.7 arrives as 2.
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.flow.FlowCollector

class IntMapCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        downstream.emit(value.toInt())
    }

}
