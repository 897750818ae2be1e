/*
 * Clears the without-ads flag for the anime style. Because of this, the combined availability flow
 * emits false whatever the unlocked flag holds.
 */
package org.cyridex.aiart.usecases.cases.generation

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IUnlockStyleRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class AnimeStyleMarkNotAvailableWithoutAdsUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val unlockStyleRepository: IUnlockStyleRepository,
) : IAnimeStyleMarkNotAvailableWithoutAdsUseCase {

    override suspend operator fun invoke() {
        // Runs the write on the io dispatcher and suspends the caller until it finishes.
        withContext(dispatchersProvider.io) {
            unlockStyleRepository.setAnimeStyleWithoutAds(false)
        }
    }
}
