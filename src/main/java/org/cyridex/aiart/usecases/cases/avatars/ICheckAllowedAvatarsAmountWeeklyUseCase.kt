/*
 * Declares a suspending call that takes no input and returns an integer.
 */
package org.cyridex.aiart.usecases.cases.avatars

interface ICheckAllowedAvatarsAmountWeeklyUseCase {
    suspend operator fun invoke(): Int
}
