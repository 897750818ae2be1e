/*
 * Writes anime-style flags to the repository inside coroutines launched on the provider's io
 * scope, so lock and unlock return before the writes finish and a caller cannot wait on them.
 * Reading the state goes straight to the repository's flow, so observers see each write once it
 * completes.
 */
package org.cyridex.aiart.interactors.interactors.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.repositories.api.IUnlockStyleRepository

class UnlockStyleInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val unlockStyleRepository: IUnlockStyleRepository,
) : IUnlockStyleInteractor {

    override fun doLockAnimeStyle() {
        scopesProvider.io.launch {
            unlockStyleRepository.setAnimeStyleUnlocked(false)
            // Locking also sets the without-ads flag to true, while unlocking leaves that flag
            // unchanged.
            unlockStyleRepository.setAnimeStyleWithoutAds(true)
        }
    }

    override fun doUnlockAnimeStyle() {
        scopesProvider.io.launch {
            unlockStyleRepository.setAnimeStyleUnlocked(true)
        }
    }

    override fun isAnimeStyleUnlockedFlow(): Flow<Boolean> {
        return unlockStyleRepository.isAnimeStyleUnlockedFlow()
    }
}
