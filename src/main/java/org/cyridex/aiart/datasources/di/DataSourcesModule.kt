/*
 * Builds the Koin graph for data sources in two variants. The full and light variants register the
 * same error and asset managers and the same database module. They differ only in which API module
 * they include and which prefs, local and remote helpers add the rest of the bindings.
 */
package org.cyridex.aiart.datasources.di

import org.cyridex.aiart.api.di.apiModule
import org.cyridex.aiart.api.di.apiModuleLight
import org.cyridex.aiart.api.managers.IRemoteErrorManager
import org.cyridex.aiart.database.di.databaseModule
import org.cyridex.aiart.datasources.managers.AssetsManager
import org.cyridex.aiart.datasources.managers.IAssetsManager
import org.cyridex.aiart.datasources.managers.RemoteErrorManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Because this is a getter, each access builds a new Module instead of sharing one.
 */
val dataSourcesModule: Module
    get() = module {
        // A factory creates a new RemoteErrorManager on every injection, and its argument is
        // resolved from the graph by type.
        factory<IRemoteErrorManager> {
            RemoteErrorManager(get())
        }

        // A single holds one AssetsManager for the graph, built on the Android Application
        // context.
        single<IAssetsManager> {
            AssetsManager(androidApplication())
        }

        includes(apiModule)
        includes(databaseModule)

        // These extension helpers register their bindings straight into this module.
        prefsDataSourcesModuleDependencies()
        localDataSourcesModuleDependencies()
        remoteDataSourcesModuleDependencies()
    }

val dataSourcesModuleLight: Module
    get() = module {
        factory<IRemoteErrorManager> {
            RemoteErrorManager(get())
        }

        single<IAssetsManager> {
            AssetsManager(androidApplication())
        }

        includes(apiModuleLight)
        includes(databaseModule)

        prefsDataSourcesModuleDependenciesLight()
        localDataSourcesModuleDependenciesLight()
        remoteDataSourcesModuleDependenciesLight()
    }
