/*
 * Forwards each combined ScreenStates value to the view model so it updates the status bar state.
 */
package org.cyridex.aiart.app.view.activity.main

import kotlinx.coroutines.flow.FlowCollector

internal class ScreenStatesUpdater(
    private val viewModel: MainActivityViewModel,
) : FlowCollector<MainActivityViewModel.ScreenStates> {

    override suspend fun emit(value: MainActivityViewModel.ScreenStates) {
        viewModel.doUpdateStatusBarState(states = value)
    }
}
