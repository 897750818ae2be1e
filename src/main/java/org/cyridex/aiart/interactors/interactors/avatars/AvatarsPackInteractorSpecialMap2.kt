/*
 * Exposes an untyped upstream flow as a Flow<Any?>: each collect runs the upstream once, feeding a
 * collector wrapped around the caller's.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvatarsPackInteractorSpecialMap2(
    private val upstream: Flow<*>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(AvatarsPackInteractorSpecialMap2Collector(collector))
    }
}
