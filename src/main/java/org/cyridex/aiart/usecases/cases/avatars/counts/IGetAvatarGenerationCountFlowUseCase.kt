/*
 * Contract for a suspending call that returns a stream of counts.
 */
package org.cyridex.aiart.usecases.cases.avatars.counts

import kotlinx.coroutines.flow.Flow

interface IGetAvatarGenerationCountFlowUseCase {
    suspend operator fun invoke(): Flow<Int>
}
