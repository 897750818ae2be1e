/*
 * For each emitted Boolean, copies every image in the model's _images with isWatermarked set to
 * that value.
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.flow.FlowCollector

class WatermarkStateCollector(
    private val model: ResultViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Reads the current value and emits a new list of copies, so an empty list stays empty.
        model._images.emit(model._images.value.map { it.copy(isWatermarked = value) })
    }
}
