/*
 * Adds logging bindings to a Koin module. Both loggers wrap the same crashlytics logger taken from
 * the graph.
 */
package org.cyridex.aiart.datasources.di

import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.datasources.sources.IDataSourceRemoteLogger
import org.cyridex.aiart.datasources.utils.logger.DataSourceRemoteLoggerImpl
import org.cyridex.aiart.datasources.utils.logger.ResponseErrorLoggerImpl
import org.koin.core.module.Module

fun Module.loggerDataSourcesModuleDependencies() {
    // A factory creates a new remote logger on each injection.
    factory<IDataSourceRemoteLogger> {
        DataSourceRemoteLoggerImpl(get<IAnalytics.ICrashlyticsLogger>())
    }

    // In contrast, one response-error logger is shared across the graph.
    single<IResponseErrorLogger> {
        ResponseErrorLoggerImpl(get<IAnalytics.ICrashlyticsLogger>())
    }
}
