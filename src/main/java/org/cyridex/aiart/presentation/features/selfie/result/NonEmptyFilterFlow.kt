/*
 * Wraps an upstream flow so every collection drops empty lists through NonEmptyFilterCollector
 * before the collector sees them.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyFilterFlow<T>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(NonEmptyFilterCollector(collector))
    }
}
