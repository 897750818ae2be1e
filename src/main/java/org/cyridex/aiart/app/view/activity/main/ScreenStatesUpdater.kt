package org.cyridex.aiart.app.view.activity.main

import kotlinx.coroutines.flow.FlowCollector

class ScreenStatesUpdater(
    private val viewModel: MainActivityViewModel,
) : FlowCollector<MainActivityViewModel.ScreenStates> {

    override suspend fun emit(value: MainActivityViewModel.ScreenStates) {
        // Every combined emission is forwarded, with no filtering of repeats.
        viewModel.doUpdateStatusBarState(screenStates = value)
    }
}
