/*
 * Provides Koin with the user info repository, which is backed by the user info preferences data
 * store resolved from the scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.prefs.IUserInfoPrefsDataStore
import org.cyridex.aiart.repositories.api.IUserInfoRepository
import org.cyridex.aiart.repositories.impl.UserInfoRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and a missing data store definition makes get throw.
 */
internal val UserInfoRepositoryFactory: (Scope, ParametersHolder) -> IUserInfoRepository = { it, _ ->
    UserInfoRepositoryImpl(it.get<IUserInfoPrefsDataStore>())
}
