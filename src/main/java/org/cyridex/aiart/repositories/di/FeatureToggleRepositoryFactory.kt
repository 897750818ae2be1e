/*
 * Gives Koin a feature toggle repository that is built with no dependencies at all.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.IFeatureToggleRepository
import org.cyridex.aiart.repositories.impl.FeatureToggleRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both the scope and the parameters are ignored, so building it never triggers any other
 * resolution.
 */
internal val FeatureToggleRepositoryFactory: (Scope, ParametersHolder) -> IFeatureToggleRepository = { it, _ ->
    FeatureToggleRepositoryImpl()
}
