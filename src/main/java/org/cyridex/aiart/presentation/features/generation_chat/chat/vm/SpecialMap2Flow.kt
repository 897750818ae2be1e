/*
 * Flow of nullable MaskUi built over an ImageMaskOptions flow; each collect call collects the
 * upstream through a new SpecialMap2Collector, so nothing runs until collected.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.generation.ImageMaskOptions
import org.cyridex.aiart.presentation.features.generation_chat.chat.MaskUi

class SpecialMap2Flow(private val upstream: Flow<ImageMaskOptions>, private val model: ChatPanelViewModel): Flow<MaskUi?> {
    override suspend fun collect(collector: FlowCollector<MaskUi?>){
        upstream.collect(SpecialMap2Collector(collector, model))
    }
}
