/*
 * Builds the styles repository from a remote style source, a local style source and a styles
 * preferences source, all resolved through the requesting Koin scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.IStylesRepository
import org.cyridex.aiart.repositories.impl.StylesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StylesRepositoryDefinition : Function2<Scope, ParametersHolder, IStylesRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): IStylesRepository {
        return StylesRepositoryImpl(
            styleRemoteDataSource = scope.get(),
            styleLocalDataSource = scope.get(),
            stylesPrefsDataSource = scope.get()
        )
    }
}
