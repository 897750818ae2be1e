/*
 * Declares a suspending call that marks the badge as shown.
 */
package org.cyridex.aiart.usecases.cases.badges

interface IBadgeMarkAsShownUseCase {

    suspend operator fun invoke()
}
