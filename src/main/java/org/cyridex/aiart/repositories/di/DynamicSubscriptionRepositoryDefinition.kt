/*
 * Answers Koin requests for IDynamicSubscriptionRepository with a DynamicBannerRepository, whose
 * only dependency is the banner preferences data source.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.IDynamicSubscriptionRepository
import org.cyridex.aiart.repositories.impl.DynamicBannerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DynamicSubscriptionRepositoryDefinition : Function2<Scope, ParametersHolder, IDynamicSubscriptionRepository> {
    /**
     * The concrete class returned here is what every caller of this definition receives, despite
     * the different interface name.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IDynamicSubscriptionRepository {
        return DynamicBannerRepository(
            dynamicBannerPrefsDataSource = scope.get()
        )
    }
}
