/*
 * Collects mandatory-event updates for the main view model: an event with onboarding completed
 * tracks the first main screen shown, then starts ad collection; others are ignored.
 */
package org.cyridex.aiart.app.view.activity.main

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.interactors.interactors.IMandatoryEventsInteractor

internal class MandatoryEventsCollector(
    private val viewModel: MainActivityViewModel,
) : FlowCollector<IMandatoryEventsInteractor.Event> {

    override suspend fun emit(value: IMandatoryEventsInteractor.Event) {
        if (value.isOnboardingCompleted) {
            viewModel.trackFirstMainScreenShown()
            viewModel.mandatoryEventsInteractor.doCollectAds()
        }
    }
}
