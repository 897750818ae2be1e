/*
 * On each collection, collects the source SDK-init-state flow through AdsSdkInitFilterCollector,
 * so the caller's collector never receives Undefined states.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class AdsSdkInitFilteredFlow(
    private val source: Flow<IGdprInteractor.SdkInitState>,
) : Flow<IGdprInteractor.SdkInitState> {

    override suspend fun collect(collector: FlowCollector<IGdprInteractor.SdkInitState>) {
        source.collect(AdsSdkInitFilterCollector(collector))
    }
}
