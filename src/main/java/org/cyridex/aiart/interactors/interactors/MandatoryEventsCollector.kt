/*
 * Ignores the emitted value and uses each emission only as a trigger to re-run the
 * mandatory-events check.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.FlowCollector

private class MandatoryEventsCollector(
    private val interactor: MandatoryEventsInteractor,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        interactor.checkMandatoryEvents()
    }
}
