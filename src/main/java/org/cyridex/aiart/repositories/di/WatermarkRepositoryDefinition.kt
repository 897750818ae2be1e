/*
 * Provides the watermark repository, backed only by the watermark preferences data source taken
 * from the Koin scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.IWatermarkRepository
import org.cyridex.aiart.repositories.impl.WatermarkRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WatermarkRepositoryDefinition : Function2<Scope, ParametersHolder, IWatermarkRepository> {
    /**
     * This object fits Koin's definition shape because a lambda type with a Scope receiver and a
     * ParametersHolder argument is the same type as Function2 of those two.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IWatermarkRepository {
        return WatermarkRepositoryImpl(watermarkPrefsDataSource = scope.get())
    }
}
