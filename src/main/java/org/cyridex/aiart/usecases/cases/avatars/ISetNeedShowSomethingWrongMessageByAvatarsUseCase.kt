/*
 * Declares a suspending setter that takes one Boolean and returns nothing.
 */
package org.cyridex.aiart.usecases.cases.avatars

interface ISetNeedShowSomethingWrongMessageByAvatarsUseCase {
    suspend operator fun invoke(value: Boolean)
}
