/*
 * Koin definition producing the language repository, which is built from the language local data
 * source looked up in the requesting scope.
 */
package org.cyridex.aiart.app.di.data

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.app.data.datasources.local.lang.ILangLocalDataSource
import org.cyridex.aiart.app.data.repository.LangRepositoryImpl
import org.cyridex.aiart.app.repository.ILangRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LangRepositoryDefinition : Function2<Scope, ParametersHolder, ILangRepository> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ILangRepository {
        // The generation repository definition also requests this repository.
        return LangRepositoryImpl(
            scope.get<ILangLocalDataSource>(),
        )
    }
}
