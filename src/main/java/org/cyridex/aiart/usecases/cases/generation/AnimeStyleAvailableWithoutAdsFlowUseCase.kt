/*
 * Exposes whether the anime style can be used without ads as a live flow, derived from the
 * repository's two flag flows.
 */
package org.cyridex.aiart.usecases.cases.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import org.cyridex.aiart.repositories.api.IUnlockStyleRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class AnimeStyleAvailableWithoutAdsFlowUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val unlockStyleRepository: IUnlockStyleRepository,
) : IAnimeStyleAvailableWithoutAdsFlowUseCase {

    override fun invoke(): Flow<Boolean> {
        val isUnlockedFlow = unlockStyleRepository.isAnimeStyleUnlockedFlow()
        val isWithoutAdsFlow = unlockStyleRepository.isAnimeStyleWithoutAdsFlow()
        // combine emits only after both flows have emitted once, then again on each change of
        // either flow. For example, unlocked true with without-ads false gives false. flowOn runs
        // upstream collection on the io dispatcher.
        return combine(isUnlockedFlow, isWithoutAdsFlow) { isUnlocked, isWithoutAds ->
            isUnlocked && isWithoutAds
        }.flowOn(dispatchersProvider.io)
    }
}
