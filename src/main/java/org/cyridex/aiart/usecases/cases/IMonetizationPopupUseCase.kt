/*
 * Contract that decides whether to show a monetization alert or nothing.
 */
package org.cyridex.aiart.usecases.cases

interface IMonetizationPopupUseCase {

    enum class NeedSomeShowed {
        MONETIZATION_ALERT,
        NOTHING,
    }

    suspend operator fun invoke(): NeedSomeShowed
}
