/*
 * Builds WeeklyAvatarsUseCase for Koin from the dispatcher provider, the avatars pack repository
 * and the billing repository, each resolved from the current scope by interface type.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.usecases.cases.subscriptions.IWeeklyAvatarsUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.WeeklyAvatarsUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.definition.Definition

internal object WeeklyAvatarsUseCaseDefinition {

    /**
     * In this package, only this definition injects IBillingRepository, so removing that binding
     * breaks this use case alone.
     */
    val definition: Definition<IWeeklyAvatarsUseCase> = {
        WeeklyAvatarsUseCase(
            dispatchersProvider = get<IDispatchersUseCasesProvider>(),
            avatarsPackRepository = get<IAvatarsPackRepository>(),
            billingRepository = get<IBillingRepository>(),
        )
    }
}
