/*
 * Declares a suspending read of the short-interval limitation flag as a Boolean.
 */
package org.cyridex.aiart.usecases.cases.avatars

interface IGetUseAvatarsLimitationShortIntervalUseCase {
    suspend operator fun invoke(): Boolean
}
