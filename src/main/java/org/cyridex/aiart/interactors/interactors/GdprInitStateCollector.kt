/*
 * Maps consent SDK init results to analytics events: Success reports that consent collection
 * finished, and Error reports that it was skipped.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.FlowCollector

private class GdprInitStateCollector(
    private val interactor: MandatoryEventsInteractor,
) : FlowCollector<IGdprInteractor.SdkInitState> {

    override suspend fun emit(value: IGdprInteractor.SdkInitState) {
        when (value) {
            IGdprInteractor.SdkInitState.Success -> {
                interactor.analyticsInteractor.onConsentCollectionFinished()
            }
            IGdprInteractor.SdkInitState.Error -> {
                interactor.analyticsInteractor.onConsentCollectionSkip()
            }
            // Undefined fires no event, so analytics waits for a resolved state.
            IGdprInteractor.SdkInitState.Undefined -> { }
        }
    }
}
