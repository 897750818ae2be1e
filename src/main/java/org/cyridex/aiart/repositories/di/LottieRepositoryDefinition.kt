/*
 * Supplies the Lottie repository, built over the assets local data source resolved from the Koin
 * scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.ILottieRepository
import org.cyridex.aiart.repositories.impl.LottieRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LottieRepositoryDefinition : Function2<Scope, ParametersHolder, ILottieRepository> {
    /**
     * A fresh instance is created on every invocation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ILottieRepository {
        return LottieRepositoryImpl(
            assetsLocalDataSource = scope.get()
        )
    }
}
