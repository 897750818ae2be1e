/*
 * Creates the use case that removes the watermark in a single message item. It resolves the
 * dispatcher provider, the message repository and the favorites repository from the Koin scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.cases.favorites.IRemoveWatermarkInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.RemoveWatermarkInMessageItemUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see RemoveWatermarkInMessageItemUseCase
 */
internal object RemoveWatermarkInMessageItemUseCaseFactory :
    (Scope, ParametersHolder) -> IRemoveWatermarkInMessageItemUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IRemoveWatermarkInMessageItemUseCase {
        // The use case targets a message item, yet it receives the favorites repository as well as
        // the message repository. Construction fails with a Koin error if either repository is not
        // declared in the scope.
        return RemoveWatermarkInMessageItemUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            messageRepository = scope.get<IMessageRepository>(),
            favRepository = scope.get<IMessageFavoritesRepository>(),
        )
    }
}
