/*
 * Gives Koin a message repository built over one message local data source resolved from the
 * scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.repositories.impl.MessageRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageRepositoryDefinition : Function2<Scope, ParametersHolder, IMessageRepository> {
    /**
     * scope.get() throws if no matching data source is registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IMessageRepository {
        return MessageRepositoryImpl(
            messageLocalDataSource = scope.get()
        )
    }
}
