/*
 * Streams the badge-visible flag from the first-launch repository, moving the upstream work onto
 * the provider's io dispatcher.
 */
package org.cyridex.aiart.usecases.cases.badges

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class BadgeVisibleFlowUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val firstLaunchRepository: IFirstLaunchRepository,
) : IBadgeVisibleFlowUseCase {

    /**
     * flowOn changes only the upstream context, so the collector keeps its own context.
     */
    override suspend operator fun invoke(): Flow<Boolean> = firstLaunchRepository
        .badgeVisibleFlow()
        .flowOn(dispatchersProvider.io)
}
