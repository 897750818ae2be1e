/*
 * Relays the repository's favorites stream, with its upstream work shifted to the IO dispatcher,
 * and hands removal-mark toggles to the repository from a coroutine launched on the IO scope.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository

class MessageFavoritesInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val scopesProvider: IScopesInteractorsProvider,
    private val favoritesRepository: IMessageFavoritesRepository,
) : IMessageFavoritesInteractor {

    override val favorites = favoritesRepository.favoritesFlow()
        .flowOn(dispatchersProvider.io)

    override fun doToggleMarkerForRemove(messageId: Long, position: Int) {
        // Fire-and-forget: this returns before the toggle runs, so callers get no result or error
        // back.
        scopesProvider.io.launch {
            favoritesRepository.toggleMarkForRemove(messageId, position)
        }
    }
}
