/*
 * Creates the message-favourites repository for Koin around a single favourites local data source
 * fetched from the requesting scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.impl.MessageFavoritesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageFavoritesRepositoryDefinition : Function2<Scope, ParametersHolder, IMessageFavoritesRepository> {
    /**
     * The lookup type comes from the favLocalDataSource constructor parameter.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IMessageFavoritesRepository {
        return MessageFavoritesRepositoryImpl(
            favLocalDataSource = scope.get()
        )
    }
}
