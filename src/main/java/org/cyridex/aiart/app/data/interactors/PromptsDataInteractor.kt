/*
 * Fetches dynamic prompts until one fetch succeeds, triggered by screen navigation and network
 * state. Construction launches an IO-dispatcher collector that combines the current screen with
 * network availability and runs the update routine on each true value. That routine reads a state
 * flow holding the last fetch result and calls the repository only while that result is a failure.
 * Categories come straight from the repository flow.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.cyridex.aiart.app.data.model.DynamicPromptCategoryWrapper
import org.cyridex.aiart.app.data.model.NetworkState
import org.cyridex.aiart.app.data.repository.IAppStateRepository
import org.cyridex.aiart.app.navigation.IScreenNavigationTracker
import org.cyridex.aiart.app.navigation.ScreenName
import org.cyridex.aiart.app.repository.IDynamicPromptsRepository

import kotlinx.coroutines.SupervisorJob

class PromptsDataInteractor(
    private val appStateRepository: IAppStateRepository,
    private val dynamicPromptsRepository: IDynamicPromptsRepository,
    private val trackerScreenNavigation: IScreenNavigationTracker
) : IPromptsDataInteractor {
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    // Starts as a failure so that the first trigger performs an update
    private val _promptsUpdatedState = MutableStateFlow<Result<Unit>>(
        Result.failure(
            Throwable("install value")
        )
    )

    /**
     * Passed through from the repository, so it neither waits for nor depends on the update
     * result.
     */
    override val categories: Flow<List<DynamicPromptCategoryWrapper>> =
        dynamicPromptsRepository.categoriesUpdate

    init {
        collectPrompts()
    }

    private fun collectPrompts() {
        scope.launch {
            // Emits only after both flows have emitted once, then on every new value from either;
            // for example, MAIN with no network still yields true.
            combine(
                trackerScreenNavigation.nowScreenFlow.map { screenName ->
                    ScreenName.ONBOARDING == screenName || ScreenName.MAIN == screenName
                },
                appStateRepository.networkStateUpdates.map { networkState ->
                    networkState == NetworkState.AVAILABLE
                }
            ) { isOnboardingOrMain, isNetworkAvailable ->
                isOnboardingOrMain || isNetworkAvailable
            }.collect { shouldUpdate ->
                if (shouldUpdate) {
                    doUpdateDynamicPrompts()
                }
            }
        }
    }

    // Updates only while no successful update has happened yet
    private suspend fun doUpdateDynamicPrompts() {
        // A failed fetch stores a failure, so the next true trigger retries; after a success every
        // trigger returns here.
        if (!_promptsUpdatedState.value.isFailure) {
            return
        }
        _promptsUpdatedState.emit(
            dynamicPromptsRepository.updateDynamicPrompts()
        )
    }
}
