/*
 * Wraps a boolean flow so that each collection passes upstream values through a negating
 * collector, and the downstream collector receives them inverted.
 */
package org.cyridex.aiart.presentation.features.avatars

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvatarsViewModelSpecialInlinedMap1(private val upstream: Flow<Boolean>) : Flow<Boolean> {
   override suspend fun collect(collector: FlowCollector<Boolean>) {
      upstream.collect(AvatarsViewModelSpecialInlinedMap1Collector<Boolean>(collector))
   }
}
