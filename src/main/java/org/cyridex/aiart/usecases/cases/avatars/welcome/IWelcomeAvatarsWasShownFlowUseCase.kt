/*
 * Declares a call that exposes, as a Flow, whether the welcome avatars were shown.
 */
package org.cyridex.aiart.usecases.cases.avatars.welcome

import kotlinx.coroutines.flow.Flow

interface IWelcomeAvatarsWasShownFlowUseCase {

    operator fun invoke(): Flow<Boolean>
}
