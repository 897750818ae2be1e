/*
 * Builds the billing repository for Koin by resolving app state, the billing connection manager,
 * the remote error logger, the debug repository and the Qonversion analytics from the scope and
 * handing them to BillingRepositoryImp; the definition parameters in holder go unused.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.app.analytics.IQonversionAnalytics
import org.cyridex.aiart.app.data.repository.BillingRepositoryImp
import org.cyridex.aiart.app.data.repository.IAppStateRepository
import org.cyridex.aiart.app.data.repository.IRepositoryRemoteErrorLogger
import org.cyridex.aiart.app.managers.BillingConnectionManager
import org.cyridex.aiart.app.repository.IBillingRepository
import org.cyridex.aiart.app.repository.IDebugRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object BillingRepositoryDefinition : Function2<Scope, ParametersHolder, IBillingRepository> {
    /**
     * Resolution happens eagerly and in argument order, so a missing registration for any of the
     * five types aborts the whole call before BillingRepositoryImp is constructed.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): IBillingRepository {
        return BillingRepositoryImp(
            appStateRepository = scope.get<IAppStateRepository>(),
            billingConnectionManager = scope.get<BillingConnectionManager>(),
            repositoryRemoteErrorLogger = scope.get<IRepositoryRemoteErrorLogger>(),
            debugRepository = scope.get<IDebugRepository>(),
            qonversionAnalytics = scope.get<IQonversionAnalytics>(),
        )
    }
}
