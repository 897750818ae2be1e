/*
 * Hides the badge by writing false to the repository's badge-visible flag on the provider's io
 * dispatcher.
 */
package org.cyridex.aiart.usecases.cases.badges

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class BadgeMarkAsShownUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val firstLaunchRepository: IFirstLaunchRepository,
) : IBadgeMarkAsShownUseCase {

    /**
     * Marking the badge as shown is stored as visibility false, not as a separate shown flag.
     */
    override suspend operator fun invoke() = withContext(dispatchersProvider.io) {
        firstLaunchRepository.setBadgeVisible(value = false)
    }
}
