/*
 * Declares a suspending one-shot read of whether the welcome avatars were shown.
 */
package org.cyridex.aiart.usecases.cases.avatars.welcome

interface IWelcomeAvatarsWasShownUseCase {

    suspend operator fun invoke(): Boolean
}
