/*
 * Declares a suspending call that returns a Flow of Boolean values.
 */
package org.cyridex.aiart.usecases.cases.avatars

import kotlinx.coroutines.flow.Flow

interface IUpdateCreateNewAvatarAvailableFlowUseCase {
    suspend operator fun invoke(): Flow<Boolean>
}
