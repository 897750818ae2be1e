/*
 * Passes each app-setup value to the interactor's update, then cancels the stored collection job,
 * if any, to stop collecting.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.FlowCollector

private class AppSetupStateSubscriber(
    private val interactor: MandatoryEventsInteractor,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        interactor.doUpdateAppSetup(value)
        interactor.jobCollectAppSetupState?.cancel()
    }
}
