/*
 * Writes each emitted category state straight into the view model's selfies state, so the latest
 * emission replaces the previous one.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.presentation.features.selfie.SelfiesStateUi

internal class SelfiesStateCollector(
    private val model: SelfieResultViewModel,
) : FlowCollector<SelfiesStateUi.SelfieCategories> {
    override suspend fun emit(value: SelfiesStateUi.SelfieCategories) {
        model._selfiesState.value = value
    }
}
