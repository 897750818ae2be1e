/*
 * Builds the billing-server repository for Koin from WorkManager and the billing-server local data
 * source, both resolved out of the given scope.
 */
package org.cyridex.aiart.app.di.data

import androidx.work.WorkManager
import org.cyridex.aiart.app.data.datasources.local.billing_server.IBillingServerLocalDataSource
import org.cyridex.aiart.app.data.repository.BillingServerRepositoryImpl
import org.cyridex.aiart.app.repository.IBillingServerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object BillingServerRepositoryDefinition : Function2<Scope, ParametersHolder, IBillingServerRepository> {
    /**
     * holder is ignored, and WorkManager is the same type the auth definition also resolves, so
     * both repositories receive whatever that one registration supplies.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): IBillingServerRepository {
        return BillingServerRepositoryImpl(
            workManager = scope.get<WorkManager>(),
            billingServerLocalDataSource = scope.get<IBillingServerLocalDataSource>(),
        )
    }
}
