/*
 * Reads the weekly allowed avatars amount from remote config on the IO dispatcher and returns it
 * unchanged, with no checks or defaults applied here.
 */
package org.cyridex.aiart.usecases.cases.avatars

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class CheckAllowedAvatarsAmountWeeklyUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val remoteConfigRepository: IRemoteConfigRepository,
) : ICheckAllowedAvatarsAmountWeeklyUseCase {

    override suspend fun invoke(): Int {
        return withContext(dispatchersProvider.io) {
            remoteConfigRepository.avatarsAmountWeekly
        }
    }
}
