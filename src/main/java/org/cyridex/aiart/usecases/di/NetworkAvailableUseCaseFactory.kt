/*
 * Builds the network-availability use case from the Android Context registered in the Koin scope.
 */
package org.cyridex.aiart.usecases.di

import android.content.Context
import org.cyridex.aiart.usecases.cases.INetworkAvailableUseCase
import org.cyridex.aiart.usecases.cases.NetworkAvailableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see NetworkAvailableUseCase
 */
internal object NetworkAvailableUseCaseFactory : (Scope, ParametersHolder) -> INetworkAvailableUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): INetworkAvailableUseCase {
        // The Context comes from the scope, so the Koin setup must provide a Context definition or
        // this lookup throws.
        return NetworkAvailableUseCase(
            context = scope.get<Context>()
        )
    }
}
