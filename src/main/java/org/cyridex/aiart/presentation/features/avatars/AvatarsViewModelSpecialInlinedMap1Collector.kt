package org.cyridex.aiart.presentation.features.avatars

import kotlinx.coroutines.flow.FlowCollector

// Forwards each value to the downstream collector negated.
class AvatarsViewModelSpecialInlinedMap1Collector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
   /**
    * Each incoming value is emitted once, inverted, in the same order.
    */
   public override suspend fun emit(value: Boolean) {
      downstream.emit(!value)
   }
}
