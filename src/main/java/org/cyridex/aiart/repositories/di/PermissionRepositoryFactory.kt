/*
 * Builds the permission repository for Koin from the Android Context.
 */
package org.cyridex.aiart.repositories.di

import android.content.Context
import org.cyridex.aiart.repositories.api.IPermissionRepository
import org.cyridex.aiart.repositories.impl.PermissionRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A Context definition must be resolvable from this scope, otherwise get throws; injection
 * parameters are ignored.
 */
internal val PermissionRepositoryFactory: (Scope, ParametersHolder) -> IPermissionRepository =
    { it, _ ->
        PermissionRepositoryImpl(it.get<Context>())
    }
