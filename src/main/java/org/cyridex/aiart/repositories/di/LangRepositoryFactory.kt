/*
 * Provides Koin with the language repository, which is backed by a single language local data
 * source.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.lang.ILangLocalDataSource
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.impl.LangRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The source is resolved from the calling scope, and any injection parameters are discarded.
 */
internal val LangRepositoryFactory: (Scope, ParametersHolder) -> ILangRepository =
    { it, _ ->
        LangRepositoryImpl(it.get<ILangLocalDataSource>())
    }
