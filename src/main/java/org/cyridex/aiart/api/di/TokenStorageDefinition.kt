/*
 * Builds token storage for Koin from the registered Android context and a cryptography helper
 * resolved from the scope; resolution fails if Koin has no Android context.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.utils.ITokenStorage
import org.cyridex.aiart.api.utils.TokenStorageImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenStorageDefinition : (Scope, ParametersHolder) -> ITokenStorage {
    override fun invoke(scope: Scope, params: ParametersHolder): ITokenStorage {
        return TokenStorageImpl(
            context = scope.androidContext(),
            cryptography = scope.get(),
        )
    }
}
