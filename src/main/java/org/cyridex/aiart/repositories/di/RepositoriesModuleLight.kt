/*
 * Assembles the light repositories Koin module from the example and provider declarations, the
 * light data sources module and the loggers module.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.di.dataSourcesModuleLight
import org.cyridex.aiart.repositories.api.ILimitedEventsRepository
import org.koin.dsl.module

val repositoriesModuleLight =
    module {
        logoLocalExamplesModule()
        providersModule()
        includes(dataSourcesModuleLight)
        includes(loggersModule)

        // As a factory, each request builds a new repository.
        factory<ILimitedEventsRepository>(definition = LimitedEventsRepositoryFactory)
    }
