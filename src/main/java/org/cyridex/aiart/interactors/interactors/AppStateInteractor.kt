/*
 * Ties network and date state updates to app visibility. init starts one collection of the
 * repository's app-state flow on the IO scope. Each FOREGROUND value starts both repositories'
 * updates, and each BACKGROUND value stops them. The filter drops every other state before it
 * reaches the when.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.AppState
import org.cyridex.aiart.repositories.api.IAppStateRepository
import org.cyridex.aiart.repositories.api.IDateRepository

class AppStateInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val appStateRepository: IAppStateRepository,
    private val dateRepository: IDateRepository,
) : IAppStateInteractor {

    private fun onBackground() {
        appStateRepository.stopNetworkStateUpdates()
        dateRepository.stopDateStateUpdates()
    }

    private fun onForeground() {
        appStateRepository.startNetworkStateUpdates()
        dateRepository.startDateStateUpdates()
    }

    override fun init() {
        scopesProvider.io.launch {
            appStateRepository.appStateUpdates
                .filter { state ->
                    state == AppState.FOREGROUND ||
                            state == AppState.BACKGROUND
                }.collect { state ->
                    when (state) {
                        AppState.FOREGROUND -> onForeground()
                        AppState.BACKGROUND -> onBackground()
                        else -> Unit
                    }
                }
        }
    }
}
