/*
 * Builds server time storage for Koin from the Android context that Koin was started with and a
 * cryptography helper; androidContext() throws if no context was registered.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.utils.IServerTimeStorage
import org.cyridex.aiart.api.utils.ServerTimeStorageImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServerTimeStorageDefinition : (Scope, ParametersHolder) -> IServerTimeStorage {
    override fun invoke(scope: Scope, params: ParametersHolder): IServerTimeStorage {
        return ServerTimeStorageImpl(
            context = scope.androidContext(),
            cryptography = scope.get(),
        )
    }
}
