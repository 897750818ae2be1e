/*
 * Declares a suspending call that returns a Flow of badge visibility.
 */
package org.cyridex.aiart.usecases.cases.badges

import kotlinx.coroutines.flow.Flow

interface IBadgeVisibleFlowUseCase {

    suspend operator fun invoke(): Flow<Boolean>
}
