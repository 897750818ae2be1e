/*
 * Declares the Koin factories for the interactor, use case and navigation remote loggers, each
 * wrapping the same crashlytics logger taken from the graph.
 */
package org.cyridex.aiart.app.di

import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.app.utils.logger.INavigationRemoteLogger
import org.cyridex.aiart.app.utils.logger.InteractorRemoteLoggerImpl
import org.cyridex.aiart.app.utils.logger.NavigationRemoteLoggerImpl
import org.cyridex.aiart.app.utils.logger.UseCaseRemoteLoggerImpl
import org.cyridex.aiart.interactors.interactors.IInteractorRemoteLogger
import org.cyridex.aiart.presentation.core.logger.ICoreLogger
import org.cyridex.aiart.usecases.cases.IUseCaseRemoteLogger
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

// A new module instance is built on every access
val loggersModule: Module
    get() = module {

        // As a factory, every request for this interface yields a fresh instance around whatever
        // crashlytics logger the graph supplies.
        factory<IInteractorRemoteLogger> {
            InteractorRemoteLoggerImpl(crashlyticsLogger = get<IAnalytics.ICrashlyticsLogger>())
        }

        factory<IUseCaseRemoteLogger> {
            UseCaseRemoteLoggerImpl(crashlyticsLogger = get<IAnalytics.ICrashlyticsLogger>())
        }

        // The binds call exposes this one definition under both logger interfaces as well as its
        // concrete type, and because it is a factory each lookup still creates a separate
        // instance.
        factory {
            NavigationRemoteLoggerImpl(crashlyticsLogger = get<IAnalytics.ICrashlyticsLogger>())
        }.binds(arrayOf(INavigationRemoteLogger::class, ICoreLogger::class))
    }
