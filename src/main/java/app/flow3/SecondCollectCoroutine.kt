/*
 * Collects source.flow through an ItemCollector holding a new list, target and 1.
 */
package app.flow3

import app.dispatch.MutableStateHolder

suspend fun collectSecond(source: CollectSource, target: MutableStateHolder) {
    val collected = mutableListOf<Any?>()
    source.flow.collect(ItemCollector(collected, target, 1))
}
