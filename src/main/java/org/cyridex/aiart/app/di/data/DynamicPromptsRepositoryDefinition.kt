/*
 * Builds the dynamic prompts repository for Koin from the prompt local data source and the files
 * data source, both fetched from the requesting scope.
 */
package org.cyridex.aiart.app.di.data

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.app.data.datasources.local.dynamic.prompts.IDynamicPromptLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.app.data.repository.DynamicPromptsRepositoryImpl
import org.cyridex.aiart.app.repository.IDynamicPromptsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DynamicPromptsRepositoryDefinition : Function2<Scope, ParametersHolder, IDynamicPromptsRepository> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IDynamicPromptsRepository = DynamicPromptsRepositoryImpl(
        scope.get<IDynamicPromptLocalDataSource>(),
        scope.get<IFilesLocalDataSource>(),
    )
}
