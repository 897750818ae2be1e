/*
 * Switches network and date state updates on when the app reaches the foreground and off when it
 * goes to the background. init subscribes to the repository's app-state stream on the main
 * dispatcher and routes each of the two states to a private handler acting on both repositories.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.model.AppState
import org.cyridex.aiart.app.data.repository.IAppStateRepository
import org.cyridex.aiart.app.repository.IDateRepository

class AppStateInteractor(
    private val appStateRepository: IAppStateRepository,
    private val dateRepository: IDateRepository,
) : IAppStateInteractor {

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun init() {
        // Each init call launches another collector, so handlers would then run once per call.
        scope.launch(Dispatchers.Main) {
            appStateRepository.appStateUpdates
                .filter { it == AppState.FOREGROUND || it == AppState.BACKGROUND }
                .collect {
                    when (it) {
                        AppState.FOREGROUND -> {
                            onForeground()
                        }
                        AppState.BACKGROUND -> {
                            onBackground()
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Mirror of onBackground: the same two repositories, started instead of stopped.
     */
    private fun onForeground() {
        appStateRepository.startNetworkStateUpdates()
        dateRepository.startDateStateUpdates()
    }

    private fun onBackground() {
        appStateRepository.stopNetworkStateUpdates()
        dateRepository.stopDateStateUpdates()
    }

}
