/*
 * Declares a suspending setter for the short-interval limitation Boolean flag.
 */
package org.cyridex.aiart.usecases.cases.avatars

interface ISetUseAvatarsLimitationShortIntervalUseCase {
    suspend operator fun invoke(value: Boolean)
}
