/*
 * Flow of UserImageUi built over a DynamicImage flow; each collect call collects the upstream
 * through a fresh mapping collector, so the mapping runs only while collected.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.dynamic.DynamicImage
import org.cyridex.aiart.presentation.features.generation_chat.chat.UserImageUi

class SpecialMap1Flow(private val upstream: Flow<DynamicImage>, private val model: ChatPanelViewModel): Flow<UserImageUi> {
    override suspend fun collect(collector: FlowCollector<UserImageUi>){
        upstream.collect(SpecialMap1Collector(collector, model))
    }
}
