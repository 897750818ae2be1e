/*
 * Maps each upstream value to UserImageUi by casting it to DynamicImage, passing it through the
 * view model's toUi, and emitting the result downstream.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.dynamic.DynamicImage
import org.cyridex.aiart.presentation.features.generation_chat.chat.UserImageUi

class SpecialMap1Collector<T>(private val collector: FlowCollector<UserImageUi>, private val model: ChatPanelViewModel): FlowCollector<T> {
    override suspend fun emit(value: T){
        collector.emit(model.toUi(it = value as DynamicImage))
    }
}
