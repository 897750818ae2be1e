/*
 * Declares a suspending call that records the welcome avatars as shown.
 */
package org.cyridex.aiart.usecases.cases.avatars.welcome

interface IWelcomeAvatarsMarkAsShownUseCase {

    suspend operator fun invoke()
}
