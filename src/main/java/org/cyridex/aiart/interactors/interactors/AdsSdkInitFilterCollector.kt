/*
 * Collector decorator that drops Undefined consent SDK init states and forwards Success or Error
 * unchanged to the wrapped downstream collector.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.FlowCollector

internal class AdsSdkInitFilterCollector(
    private val downstream: FlowCollector<IGdprInteractor.SdkInitState>,
) : FlowCollector<IGdprInteractor.SdkInitState> {

    override suspend fun emit(value: IGdprInteractor.SdkInitState) {
        if (value !is IGdprInteractor.SdkInitState.Undefined) {
            downstream.emit(value)
        }
    }
}
