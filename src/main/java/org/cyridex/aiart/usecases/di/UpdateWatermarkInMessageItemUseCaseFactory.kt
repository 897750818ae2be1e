/*
 * Builds the use case that updates the watermark in a message item. It receives the dispatcher
 * provider, the message repository and the favorites repository, all resolved from the Koin scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.cases.favorites.IUpdateWatermarkInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.UpdateWatermarkInMessageItemUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see UpdateWatermarkInMessageItemUseCase
 */
internal object UpdateWatermarkInMessageItemUseCaseFactory :
    (Scope, ParametersHolder) -> IUpdateWatermarkInMessageItemUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IUpdateWatermarkInMessageItemUseCase {
        // The wiring matches the two remove-watermark factories, yet each factory builds its
        // object independently. A constructor change in any one of these use cases means editing
        // only its own factory.
        return UpdateWatermarkInMessageItemUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            messageRepository = scope.get<IMessageRepository>(),
            favRepository = scope.get<IMessageFavoritesRepository>(),
        )
    }
}
