/*
 * Builds the use case that removes the watermark in favorites. All three dependencies are resolved
 * from the Koin scope: the dispatcher provider, the message repository and the favorites
 * repository.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.cases.favorites.IRemoveWatermarkInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.RemoveWatermarkInFavoritesUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see RemoveWatermarkInFavoritesUseCase
 */
internal object RemoveWatermarkInFavoritesUseCaseFactory :
    (Scope, ParametersHolder) -> IRemoveWatermarkInFavoritesUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IRemoveWatermarkInFavoritesUseCase {
        // The RemoveWatermarkInMessageItem and UpdateWatermarkInMessageItem factories resolve the
        // same three types. All three use cases therefore receive whatever the scope hands out for
        // IDispatchersUseCasesProvider, IMessageRepository and IMessageFavoritesRepository.
        return RemoveWatermarkInFavoritesUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            messageRepository = scope.get<IMessageRepository>(),
            favRepository = scope.get<IMessageFavoritesRepository>(),
        )
    }
}
