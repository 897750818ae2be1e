/*
 * Builds the subscription-banner animation repository for Koin.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.app.data.repository.SubscriptionBannerAnimationRepositoryImpl
import org.cyridex.aiart.app.repository.ISubscriptionBannerAnimationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionBannerAnimationRepositoryDefinition :
    Function2<Scope, ParametersHolder, ISubscriptionBannerAnimationRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ISubscriptionBannerAnimationRepository {
        // The repository has no dependencies, so nothing is looked up in the scope and this call
        // cannot fail on a missing binding.
        return SubscriptionBannerAnimationRepositoryImpl()
    }
}
