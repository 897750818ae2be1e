/*
 * Returns the repository's flow of favorite counts. withContext only moves the call that builds
 * the flow onto io. Collecting it later runs in the collector's coroutine unless the flow sets its
 * own context.
 */
package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class GetCountFavoritesUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val favRepository: IMessageFavoritesRepository,
) : IGetCountFavoritesUseCase {
    override suspend fun invoke(): Flow<Int> = withContext(dispatchersProvider.io) {
        favRepository.countFlow()
    }
}
