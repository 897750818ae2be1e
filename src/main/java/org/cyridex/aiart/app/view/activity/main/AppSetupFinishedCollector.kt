package org.cyridex.aiart.app.view.activity.main

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class AppSetupFinishedCollector(
    private val viewModel: MainActivityViewModel,
) : FlowCollector<Boolean> {

    override suspend fun emit(isFinished: Boolean) {
        if (isFinished && !viewModel.mandatoryEventsInteractor.isOnboardingCompleted()) {
            // If AFTER app setup data is finished, onboarding is not shown yet, we
            // should display it here
            viewModel.navigateToOnboarding()
            // The one-second pause runs before the setup-finished flag is published, delaying
            // observers of that flag.
            delay(timeMillis = 1000)
        }

        // Set on every emission, including false, so the flag can also return to unfinished.
        viewModel._isAppSetupFinished.value = isFinished
    }
}
