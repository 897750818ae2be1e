/*
 * Turns the app-lifecycle and network flows of two managers into hot StateFlows that always hold a
 * current value. Each upstream value goes through an identity mapping and a log call, then stateIn
 * caches it in a private main-dispatcher scope. That scope starts collecting when the object is
 * built and is never cancelled in this class. Starting and stopping network monitoring is simply
 * forwarded to the network manager.
 */
package org.cyridex.aiart.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import org.cyridex.aiart.app.data.model.AppState
import org.cyridex.aiart.app.data.model.NetworkState
import org.cyridex.aiart.app.managers.IAppStateManager
import org.cyridex.aiart.app.managers.INetworkStateManager
import timber.log.Timber

class AppStateRepositoryImpl(
    appStateManager: IAppStateManager,
    private val networkStateManager: INetworkStateManager,
) : IAppStateRepository {

    /**
     * Under a SupervisorJob, a failure in one of the two collectors does not cancel the other.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Because sharing is eager, collection begins at construction. Readers see NOT_INITIALIZED
     * only until the manager emits its first value.
     */
    override val appStateUpdates: StateFlow<AppState> = appStateManager
        .appStateUpdates
        .map { it.toDomain() }
        .onEach {
            // Timber.tag applies only to the next log call on this thread, so it must stay
            // directly before Timber.e.
            Timber.tag("AppState")
            Timber.e(it.toString())
        }
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = AppState.NOT_INITIALIZED,
        )

    override fun startNetworkStateUpdates() {
        networkStateManager.startNetworkStateUpdates()
    }

    override fun stopNetworkStateUpdates() {
        networkStateManager.stopNetworkStateUpdates()
    }

    /**
     * Reports UNAVAILABLE until the network manager's flow delivers its first value. After that it
     * holds the latest state for late subscribers.
     */
    override val networkStateUpdates: StateFlow<NetworkState> = networkStateManager
        .networkStateUpdates
        .map { it.toDomain() }
        .onEach {
            Timber.tag("NetworkState")
            Timber.e(it.toString())
        }
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = NetworkState.UNAVAILABLE,
        )

    /**
     * Maps each constant to itself. As an expression, the when must be exhaustive, so adding an
     * AppState constant fails compilation here until it is handled.
     */
    private fun AppState.toDomain(): AppState {
        return when (this) {
            AppState.FOREGROUND -> AppState.FOREGROUND
            AppState.BACKGROUND -> AppState.BACKGROUND
            AppState.NOT_INITIALIZED -> AppState.NOT_INITIALIZED
            AppState.DESTROYED -> AppState.DESTROYED
        }
    }

    private fun NetworkState.toDomain(): NetworkState {
        return when (this) {
            NetworkState.AVAILABLE -> NetworkState.AVAILABLE
            NetworkState.UNAVAILABLE -> NetworkState.UNAVAILABLE
        }
    }
}
