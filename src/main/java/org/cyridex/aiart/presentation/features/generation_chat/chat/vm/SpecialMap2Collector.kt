/*
 * Maps each upstream value to a MaskUi, which may be null, by casting it to ImageMaskOptions and
 * emitting the view model's toUi result downstream.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.generation.ImageMaskOptions
import org.cyridex.aiart.presentation.features.generation_chat.chat.MaskUi

class SpecialMap2Collector<T>(private val collector: FlowCollector<MaskUi?>, private val model: ChatPanelViewModel): FlowCollector<T> {
    override suspend fun emit(value: T){
        collector.emit(model.toUi(it = value as ImageMaskOptions))
    }
}
