/*
 * Declares a non-suspending Int flow together with an integer threshold property.
 */
package org.cyridex.aiart.usecases.cases.avatars

import kotlinx.coroutines.flow.Flow

interface IGetTotalAvatarPacksCountUseCase {
    operator fun invoke(): Flow<Int>
    val avatarPacksCountBeforeQuestionnaire: Int
}
