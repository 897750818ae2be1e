/*
 * Koin module declarations that bind repository, provider and logger interfaces to their
 * implementations. repositoriesModule pulls in loggersModule through includes, then adds its own
 * definitions. It then calls the two Module extension helpers and RepositoriesModuleConfig on the
 * same receiver, so all of these bindings land in one module. Each get() inside a definition runs
 * only when that instance is first requested, so a missing binding surfaces at injection time
 * rather than while the module is built.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.providers.IProductKeysProvider
import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.analytics.trackers.special.ImpressionEventsTracker
import org.cyridex.aiart.datasources.IStringResourcesDataSourceProvider
import org.cyridex.aiart.datasources.di.loggerDataSourcesModuleDependencies
import org.cyridex.aiart.datasources.managers.INetworkStateDataSourcesManager
import org.cyridex.aiart.datasources.sources.local.billing_server.IBillingServerLocalDataSource
import org.cyridex.aiart.datasources.sources.local.logo.examples.ILogoExamplesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IDebugPrefsDataSource
import org.cyridex.aiart.repositories.api.AdsRepository
import org.cyridex.aiart.repositories.api.AnalyticsRepository
import org.cyridex.aiart.repositories.api.IAppStateRepository
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IBillingServerRepository
import org.cyridex.aiart.repositories.api.IDebugRepository
import org.cyridex.aiart.repositories.api.ILogoLocalExamplesRepository
import org.cyridex.aiart.repositories.api.IRepositoryRemoteErrorLogger
import org.cyridex.aiart.repositories.impl.AdsRepositoryImpl
import org.cyridex.aiart.repositories.impl.AnalyticsRepositoryImpl
import org.cyridex.aiart.repositories.impl.BillingRepositoryImp
import org.cyridex.aiart.repositories.impl.BillingServerRepositoryImpl
import org.cyridex.aiart.repositories.impl.DebugRepositoryImpl
import org.cyridex.aiart.repositories.impl.LogoLocalExamplesRepository
import org.cyridex.aiart.repositories.managers.IBillingConnectionRepositoryManager
import org.cyridex.aiart.repositories.managers.INetworkStateRepositoryManager
import org.cyridex.aiart.repositories.managers.NetworkStateDataSourcesManager
import org.cyridex.aiart.repositories.providers.IScopesRepositoryProvider
import org.cyridex.aiart.repositories.providers.IStringResourcesRepositoryProvider
import org.cyridex.aiart.repositories.providers.ProductKeysProvider
import org.cyridex.aiart.repositories.providers.StringResourcesDatasourceProvider
import org.cyridex.aiart.repositories.RepositoryRemoteErrorLoggerImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A getter rather than a stored value, so every read builds a new Module instance;
 * repositoriesModule reads it once each time it is itself built.
 */
internal val loggersModule: Module
    get() = module {
        loggerDataSourcesModuleDependencies()
        // factory hands every consumer a fresh logger wrapping whatever ICrashlyticsLogger the
        // container supplies.
        factory<IRepositoryRemoteErrorLogger> {
            RepositoryRemoteErrorLoggerImpl(
                crashlyticsLogger = get<IAnalytics.ICrashlyticsLogger>(),
            )
        }
    }

val repositoriesModule: Module
    get() = module {
        includes(loggersModule)
        factory<IDebugRepository> {
            DebugRepositoryImpl(
                debugPrefDataSource = get<IDebugPrefsDataSource>(),
            )
        }
        // single keeps one billing repository for the container's lifetime, so it holds on to the
        // one IDebugRepository created when it was first resolved, even though that binding is a
        // factory.
        single<IBillingRepository> {
            BillingRepositoryImp(
                scopesProvider = get<IScopesRepositoryProvider>(),
                appStateRepository = get<IAppStateRepository>(),
                billingConnectionManager = get<IBillingConnectionRepositoryManager>(),
                repositoryRemoteErrorLogger = get<IRepositoryRemoteErrorLogger>(),
                debugRepository = get<IDebugRepository>(),
                qonversionAnalytics = get<IAnalytics.IQonversion>(),
            )
        }
        // Resolved anew per injection; the only dependency is the local billing server data
        // source.
        factory<IBillingServerRepository> {
            BillingServerRepositoryImpl(
                billingServerLocalDataSource = get<IBillingServerLocalDataSource>(),
            )
        }
        single<AdsRepository> {
            AdsRepositoryImpl()
        }
        single<AnalyticsRepository> {
            AnalyticsRepositoryImpl(
                impressionEventsTracker = get<ImpressionEventsTracker>(),
            )
        }
        logoLocalExamplesModule()
        providersModule()
        // The full repository registrations come last, so their bindings are the ones kept.
        RepositoriesModuleConfig(this)
    }

/**
 * Registers into the receiver module instead of creating a separate one, so its definition shares
 * repositoriesModule's scope and ordering.
 */
internal fun Module.logoLocalExamplesModule() {
    single<ILogoLocalExamplesRepository> {
        LogoLocalExamplesRepository(
            localDataSource = get<ILogoExamplesLocalDataSource>(),
        )
    }
}

internal fun Module.providersModule() {
    factory<IStringResourcesDataSourceProvider> {
        StringResourcesDatasourceProvider(
            stringResourcesRepositoryProvider = get<IStringResourcesRepositoryProvider>(),
        )
    }
    // ProductKeysProvider is bound under two types; since both are factories, a class asking for
    // IProductKeysProvider and one asking for billing.BillingKeysProvider each get their own
    // instance, never a shared one.
    factory<IProductKeysProvider> {
        ProductKeysProvider()
    }
    factory<billing.BillingKeysProvider> {
        ProductKeysProvider()
    }
    // A manager from the repositories package is bound to the data-source-level interface,
    // wrapping the repository-level network state manager that the container must also provide.
    factory<INetworkStateDataSourcesManager> {
        NetworkStateDataSourcesManager(
            networkStateRepositoryManager = get<INetworkStateRepositoryManager>(),
        )
    }
}
