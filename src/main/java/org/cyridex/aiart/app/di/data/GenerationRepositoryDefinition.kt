/*
 * Assembles the generation repository for Koin from eight dependencies. These are five other
 * repositories (remote config, language, image, resources and dynamic styles), a remote generation
 * source and two preference sources. Because it depends on repositories built by sibling
 * definitions, such as the language, resources and dynamic styles ones, resolving it triggers
 * those definitions too.
 */
package org.cyridex.aiart.app.di.data

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.app.data.datasources.local.prefs.IGenerationParamsPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.IGenerationPrefsDataSource
import org.cyridex.aiart.app.data.datasources.remote.IGenerateRemoteDataSource
import org.cyridex.aiart.app.data.repository.GenerationRepositoryImpl
import org.cyridex.aiart.app.repository.IDynamicStylesRepository
import org.cyridex.aiart.app.repository.IGenerationRepository
import org.cyridex.aiart.app.repository.IImageRepository
import org.cyridex.aiart.app.repository.ILangRepository
import org.cyridex.aiart.app.repository.IRemoteConfigRepository
import org.cyridex.aiart.app.repository.IResourcesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GenerationRepositoryDefinition : Function2<Scope, ParametersHolder, IGenerationRepository> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IGenerationRepository =
        GenerationRepositoryImpl(
            scope.get<IRemoteConfigRepository>(),
            scope.get<ILangRepository>(),
            scope.get<IImageRepository>(),
            scope.get<IResourcesRepository>(),
            scope.get<IDynamicStylesRepository>(),
            scope.get<IGenerateRemoteDataSource>(),
            scope.get<IGenerationPrefsDataSource>(),
            scope.get<IGenerationParamsPrefsDataSource>(),
        )
}
